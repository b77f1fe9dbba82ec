/*
 * Serializable product record with offer IDs and prices; each field has a default, so absent keys
 * still decode.
 */
package app.bean.wallet

import kotlinx.serialization.Serializable

@Serializable
data class ProductBean(
    val productID: String = "",
    val comboID: Long? = null,
    val offerID: String = "",
    val countdownOfferID: String? = null,
    val priceAmount: Long = 0,
    val rawPriceAmount: Long = 0,
    val currency: String = ""
)
