/*
 * Holds interface text and flags read from JSON by Gson and exposed only through the getters
 * below. Every constructor parameter has a default, so Kotlin generates a no-argument constructor,
 * and Gson leaves any missing key at its default.
 */
package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 界面配置
 */
data class UITextConfig(
    @SerializedName("startTime")
    private val startTime: Long = -1L,
    @SerializedName("endTime")
    private val endTime: Long = -1L,
    @SerializedName("assetUpgradeHint")
    private val assetUpgradeHint: String = "",
    @SerializedName("subscribeTabTag")
    private val subscribeTabTag: String = "",
    @SerializedName("homeSubscribeEntryTitle")
    private val homeSubscribeEntryTitle: String = "",
    @SerializedName("showToolBlockNewBadge")
    private val showToolBlockNewBadge: Boolean = false
) {
    fun getAssetUpgradeHintValue() = this.assetUpgradeHint
    /**
     * Returns -1 when the JSON omits endTime, as startTime does.
     */
    fun getEndTimeValue() = this.endTime
    fun getHomeSubscribeEntryTitleValue() = this.homeSubscribeEntryTitle
    fun isShowToolBlockNewBadgeValue() = this.showToolBlockNewBadge
    fun getStartTimeValue() = this.startTime
    fun getSubscribeTabTagValue() = this.subscribeTabTag
}
