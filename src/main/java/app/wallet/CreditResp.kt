/*
 * Gson response wrapper whose combo list is null when the key is absent.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class CreditResp(
    @SerializedName("creditComboList")
    val creditComboList: List<CreditBean>? = null
)
