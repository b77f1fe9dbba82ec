/*
 * Gson model of one credit combo, with each property read from the JSON key of the same name.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON keep these defaults.
 */
data class CreditBean(
    @SerializedName("productID")
    val productID: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("comboID")
    val comboID: Long? = null,
    @SerializedName("credit")
    val credit: Long? = null,
    @SerializedName("amount")
    val amount: Long? = null,
    @SerializedName("promotionLabel")
    val promotionLabel: String = "",
    @SerializedName("bonusID")
    val bonusID: String = "",
    @SerializedName("additionalCredit")
    val additionalCredit: Long? = null,
    @SerializedName("isDefault")
    val isDefault: Boolean = false
)
