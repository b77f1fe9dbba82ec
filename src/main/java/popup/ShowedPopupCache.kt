package popup

import com.google.gson.annotations.SerializedName

/**
 * 已展示过的弹窗记录缓存
 */
data class ShowedPopupCache(
    /** 已展示的弹窗记录 */
    @SerializedName("records")
    val records: MutableList<ShowedPopupRecord> = mutableListOf()
)
