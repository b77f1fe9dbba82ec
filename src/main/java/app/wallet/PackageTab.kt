/*
 * Holds one tab of PackageBean entries, read by Gson from JSON under the names given on each
 * field.
 */
package app.wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PackageBean

/**
 * Fields missing from the JSON keep these defaults, such as type -1 and an empty package list.
 */
data class PackageTab(
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: Int = -1,
    @SerializedName("packages") val packages: List<PackageBean> = emptyList(),
    @SerializedName("tag") val tag: String = "",
    @SerializedName("isDefault") val isDefault: Boolean = false
)
