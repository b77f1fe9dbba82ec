package popup

import com.google.gson.annotations.SerializedName

/**
 * 已展示的弹窗记录
 */
data class ShowedPopupRecord(
    /** 弹窗类型 */
    @SerializedName("popupType")
    val popupType: Int = 0,

    /** 弹窗ID */
    @SerializedName("popupId")
    val popupId: Int = 0
)
