/*
 * Gson request body carrying one discount code under the key discountCode.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class ValidateAppDiscountCodeReq(
    @SerializedName("discountCode")
    val discountCode: String = ""
)
