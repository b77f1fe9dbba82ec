package app.wallet

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.wallet.PrivilegeDetailBean

/**
 * 用户已订阅的套餐
 * */
data class UserSubscription(
    // 标题 get
    @SerializedName("title")
    val title: String? = null,
    // 到期 get
    @SerializedName("endTime")
    val endTime: Long? = null,
    // 是否取消套餐 get
    @SerializedName("isCancel")
    val isCancel: Boolean? = null,
    // 下一个套餐
    @SerializedName("nextSubTitle")
    val nextSubTitle: String? = null,
    // next 开始时间
    @SerializedName("changeTime")
    val changeTime: Long? = null,
    @SerializedName("platform")
    val platform: Int? = null,
    // 包含的能力列表 get
    @SerializedName("privileges")
    val privileges: List<String>? = null,
    @SerializedName("privilegeDetailBean")
    val privilegeDetailBean: List<PrivilegeDetailBean>? = null
)
