/*
 * Serializable holder for one privilege's description, defaulting to empty when the field is
 * absent.
 */
package app.bean.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.wallet.PrivilegeItemBean")
data class PrivilegeItemBean(
    @SerialName("desc") val desc: String = "",
)
