/*
 * Serializable response holding packages, a promo code and a nullable receipt; absent fields take
 * defaults.
 */
package app.bean.wallet

import kotlinx.serialization.Serializable

/**
 * 营销包响应
 */
@Serializable
data class PromoPackageResp(
    val packages: List<PackageBean> = emptyList(),
    val promoCode: String = "",
    val receipt: String? = null,
) {
    companion object
}
