/*
 * Gson model for the tool list reply, mapping the JSON keys list and categories to private fields
 * read through the two getters.
 */
package model2

import com.google.gson.annotations.SerializedName

/**
 * 工具列表响应数据结构
 */
data class GetToolListResp(
    @SerializedName("list")
    private val list: List<ToolItem> = emptyList(),
    @SerializedName("categories")
    private val categories: List<ToolCategory> = emptyList()
) {

    fun getToolList(): List<ToolItem> = this.list

    fun getCategoryList(): List<ToolCategory> = this.categories
}
