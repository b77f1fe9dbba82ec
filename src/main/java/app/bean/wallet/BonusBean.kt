package app.bean.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 赠送额度及权益数据
@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.wallet.BonusBean")
data class BonusBean(
    @SerialName("credit") val credit: Long = 0,
    @SerialName("creditStr") val creditStr: String = "",
    @SerialName("creditDescs") val creditDescs: List<String> = emptyList(),
    @SerialName("privileges") val privileges: List<PrivilegeItemBean> = emptyList(),
)
