/*
 * Holds the purchase status code that Gson reads from the "status" key.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class PurchaseStatusResp(
    @SerializedName("status")
    val status: Int? = 0
)
