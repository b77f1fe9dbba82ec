/*
 * A category tab whose list id comes from its tabId hash, with constants naming its filter types.
 */
package tools

import androidx.annotation.StringRes
import app.list.ListItem

/** 工具分类 Tab 实体 */
public data class ToolCategoryTab(
    val tabId: String = "",
    @StringRes
    val tabNameResId: Int = 0,
    val filterType: Int = 0,
) : ListItem {
    /**
     * Equal tabIds give equal ids, but distinct tabIds could collide because hashCode is not
     * unique.
     */
    override val id: Long get() = tabId.hashCode().toLong()

    companion object {
        const val FILTER_ALL = 0
        const val FILTER_IMAGE = 1
        const val FILTER_VIDEO = 2
    }
}
