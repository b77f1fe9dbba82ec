/*
 * Holds one watermark removal rule, with its link, title and description, read from JSON by Gson;
 * any missing key leaves an empty string.
 */
package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 去水印规则
 */
data class WatermarkRemovalRulesBean(
    @SerializedName("ruleUrl")
    private val ruleUrl: String = "",
    @SerializedName("title")
    private val title: String = "",
    @SerializedName("description")
    private val description: String = ""
) {
    fun getDescriptionValue() = this.description
    fun getRuleUrlValue() = this.ruleUrl
    fun getTitleValue() = this.title
}
