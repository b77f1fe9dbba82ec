/*
 * Footer rows are built in code with no layout file, as a centred TextView whose text is set on
 * each bind.
 */
package footer

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ListState
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

/** A line of text under a feed's cards (a footer row); staggered feeds span it across the row. */
class FooterItemBinder : ItemBinder<FooterItemBinder.Item, FooterItemBinder.ViewHolder>() {

    class Item(val text: String) : ListState.FooterItem {
        /**
         * Comes from the text's hash, so footers with the same text share an id.
         */
        override val id: Long get() = text.hashCode().toLong()
    }

    class ViewHolder(val textView: TextView) : ItemViewHolder<Item>(textView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // The view has no parent yet, so it gets RecyclerView.LayoutParams here; full width
            // lets the centred text sit in the middle of the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(text)
    }

    override fun bindItem(holder: ViewHolder, item: Item) {
        super.bindItem(holder, item)
        holder.textView.text = item.text
    }
}
