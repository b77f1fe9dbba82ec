/*
 * Serializable discount-code check result; bonus credit defaults to zero and promoter to null.
 */
package app.bean.wallet

import kotlinx.serialization.Serializable

/**
 * 校验折扣码响应
 */
@Serializable
data class ValidateAppDiscountCodeResp(
    val bonusCredit: Long = 0,
    val promoter: PromoterInfo? = null,
) {
    companion object
}
