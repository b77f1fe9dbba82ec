/*
 * Carries a payment reply read by Gson: charge, product and offer IDs plus two jump URLs, each
 * null when the JSON omits it.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class PayResp(
    @SerializedName("chargeID") val chargeID: String? = null,
    @SerializedName("productID") val productID: String? = null,
    @SerializedName("offerID") val offerID: String? = null,
    @SerializedName("aliJumpUrl") val aliJumpUrl: String? = null,
    @SerializedName("jumpUrl") val jumpUrl: String? = null
)
