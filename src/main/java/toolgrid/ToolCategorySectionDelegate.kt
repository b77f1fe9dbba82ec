package toolgrid

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelneren.moss.business.detail.impl.R

import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

import app.list.ListItem

internal class ToolCategorySectionDelegate : ItemBinder<ToolCategorySectionDelegate.Item, ToolCategorySectionDelegate.SectionViewHolder>() {

    data class Item(
        val categoryId: String,
        val title: String
    ) : ListItem {
        /**
         * The id comes from the categoryId hash, so items with equal categoryIds always share an
         * id.
         */
        override val id: Long get() = categoryId.hashCode().toLong()
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SectionViewHolder {
        // attachToRoot is false because the list attaches the view itself.
        val view = inflater.inflate(R.layout.item_tool_category_section, parent, false)
        return SectionViewHolder(view)
    }

    class SectionViewHolder(itemView: View) : ItemViewHolder<Item>(itemView) {

        private val titleView: TextView = requireNotNull(itemView.findViewById(R.id.sectionTitle))

        override fun setItem(item: Item) {
            // Calls the base bind before the title is set.
            super.setItem(item)
            titleView.text = item.title
        }
    }
}
