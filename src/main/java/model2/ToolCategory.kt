/*
 * Gson model for one tool category, exposing its id and title through getters; both default to
 * empty strings.
 */
package model2

import com.google.gson.annotations.SerializedName

/**
 * 工具分类数据模型
 */
data class ToolCategory(
    @SerializedName("id")
    private val id: String = "",
    @SerializedName("title")
    private val title: String = ""
) {
    fun getCategoryId(): String = this.id

    fun getCategoryTitle(): String = this.title
}
