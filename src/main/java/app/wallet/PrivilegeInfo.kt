/*
 * Describes one privilege group read by Gson: title, labels and tag text, a numeric privilegeType
 * and its PrivilegeBean list, each null when absent.
 */
package app.wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PrivilegeBean

data class PrivilegeInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("subLabel") val subLabel: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("privilegeType") val privilegeType: Int? = null,
    @SerializedName("privilegeList") val privilegeList: List<PrivilegeBean>? = null
)
