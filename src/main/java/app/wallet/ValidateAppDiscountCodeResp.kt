/*
 * Gson response with a bonus credit, zero when absent, and optional promoter information.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class ValidateAppDiscountCodeResp(
    @SerializedName("bonusCredit")
    val bonusCredit: Long = 0,
    @SerializedName("promoter")
    val promoter: PromoterInfo? = null
)
