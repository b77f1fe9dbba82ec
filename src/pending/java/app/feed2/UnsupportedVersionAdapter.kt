/*
 * Binds RecyclerView rows for sections whose content type is not supported. Each item carries only
 * its section index. Each view holder wraps a new UnsupportedClientVersionCardView, which is built
 * in code rather than inflated.
 */
package app.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelneren.moss.business.feed.impl.widget.UnsupportedClientVersionCardView
import adapter.ItemBinder
import adapter.ItemViewHolder
import app.list.ListItem

/**
 * 不支持版本适配器
 *
 * 用于在 RecyclerView 中显示不支持的内容类型标记
 */
class UnsupportedVersionAdapter: ItemBinder<UnsupportedVersionAdapter.UnsupportedVersionItem, UnsupportedVersionAdapter.UnsupportedVersionViewHolder>() {

    /**
     * 不支持版本列表项
     *
     * @param sectionIndex 不支持内容的 section 索引
     */
    class UnsupportedVersionItem(
        val sectionIndex: Int
    ) : ListItem {
        override fun getId(): Long {
            // The ID is a string hashCode widened to Long, so it stays in Int range. The same
            // section index always gives the same ID.
            return "unsupported_section_$sectionIndex".hashCode().toLong()
        }
    }

    class UnsupportedVersionViewHolder(val cardView: UnsupportedClientVersionCardView): ItemViewHolder<UnsupportedVersionItem>(cardView) {
        /**
         * Only the base binding runs. No item data is passed to the card view.
         */
        override fun bind(item: UnsupportedVersionItem) {
            super.bind(item)
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): UnsupportedVersionViewHolder {
        // 创建不支持版本卡片视图
        val view = UnsupportedClientVersionCardView(parent.context)
        return UnsupportedVersionViewHolder(view)
    }
}
