/*
 * Promo-code reply from Gson with the offered PackageBean list, the promo code, and an optional
 * receipt and country; the list and code default to empty.
 */
package app.wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PackageBean

data class PromoPackageResp(
    @SerializedName("packages") val packages: List<PackageBean> = emptyList(),
    @SerializedName("promoCode") val promoCode: String = "",
    @SerializedName("receipt") val receipt: String? = null,
    @SerializedName("country") val country: String? = null
)
