/*
 * Gson-mapped sub-block tab whose list item id comes from hashing its blockId string.
 */
package feed.templates

import app.list.ListItem
import com.google.gson.annotations.SerializedName

/**
 * Template sub-block 数据模型。
 */
data class TopicSubBlockTab(
    @SerializedName("blockID")
    val blockId: String = "",
    @SerializedName("blockName")
    val blockName: String = ""
) : ListItem {
    override val id: Long
        get() = blockId.hashCode().toLong()
}
