/*
 * Serializable request body carrying one discount code, empty by default.
 */
package app.bean.wallet

import kotlinx.serialization.Serializable

/**
 * 校验折扣码请求
 */
@Serializable
data class ValidateAppDiscountCodeReq(
    val discountCode: String = "",
) {
    companion object
}
