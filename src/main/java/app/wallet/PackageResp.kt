/*
 * Gson response with package tabs and receipt, both null when absent, and a page title that
 * defaults to empty.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class PackageResp(
    @SerializedName("packageTabs")
    val packageTabs: List<PackageTab>? = null,
    @SerializedName("receipt")
    val receipt: String? = null,
    @SerializedName("pageTitle")
    val pageTitle: String = ""
)
