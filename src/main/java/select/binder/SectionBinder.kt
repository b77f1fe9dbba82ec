/*
 * Renders a section header row in a multi-type list. The binder inflates the section layout, and
 * the holder looks up the title and the right-side header view. Binding copies the title, shows or
 * hides the right header, and sets or clears its click handler.
 */
package select.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelneren.moss.business.creator.impl.R
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem

internal class SectionBinder : ItemBinder<SectionBinder.SectionItem, SectionBinder.SectionHolder>() {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SectionHolder {
        val view =
            inflater.inflate(R.layout.creator_select_create_type_section_item, parent, false)
        return SectionHolder(view)
    }

    override fun bindItem(
        holder: SectionHolder,
        item: SectionItem
    ) {
        holder.titleView.text = item.title
        holder.rightHeaderLayout.isVisible = item.isVisible
        // A handler is set only when the header is shown and a callback exists. Otherwise the
        // listener is cleared, so a reused holder never keeps the previous item's click action.
        when {
            item.isVisible && item.onClick != null -> holder.rightHeaderLayout.setOnClickListener {
                item.onClick.invoke()
            }

            else -> holder.rightHeaderLayout.setOnClickListener(null)
        }
    }

    class SectionHolder(itemView: View) : ItemViewHolder<SectionItem>(itemView) {
        val titleView: TextView =
            requireNotNull(itemView.findViewById(R.id.sectionTitleTv))
        val rightHeaderLayout: View =
            requireNotNull(itemView.findViewById(R.id.rightHeaderLyt))
    }

    class SectionItem(
        val title: String,
        val isVisible: Boolean = false,
        val onClick: (() -> Unit)? = null
    ) : ListItem {
        /**
         * The id is the title's hash, so two sections with equal titles share an id.
         */
        override val id: Long
            get() = title.hashCode().toLong()
    }
}
