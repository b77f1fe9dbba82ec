/*
 * Describes the right-hand button on one tool's detail screen. Gson fills it from the annotated
 * JSON keys, and it is read through the getters below. Every field defaults to null, so each
 * getter can return null.
 */
package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 工具详情实体类
 */
data class ToolDetailConfig(
    @SerializedName(value = "toolID")
    private val toolID: String? = null,
    @SerializedName(value = "rightBtnText")
    private val rightBtnText: String? = null,
    @SerializedName(value = "rightBtnTextKey")
    private val rightBtnTextKey: String? = null,
    @SerializedName(value = "rightBtnSchema")
    private val rightBtnSchema: String? = null,
    @SerializedName(value = "rightBtnIcon")
    private val rightBtnIcon: String? = null
) {
    fun getRightBtnIconValue() = this.rightBtnIcon
    fun getRightBtnSchemaValue() = this.rightBtnSchema
    fun getRightBtnTextValue() = this.rightBtnText
    fun getRightBtnTextKeyValue() = this.rightBtnTextKey
    fun getToolIdValue() = this.toolID
}
