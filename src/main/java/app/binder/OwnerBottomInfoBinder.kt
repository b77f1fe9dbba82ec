/*
 * Binds a footer row that holds one line of text. createViewHolder builds a centered, full-width
 * TextView in code rather than from a layout file. bindItem lets the base class bind first, then
 * sets the model's text.
 */
package app.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ListState
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder

/** The line of owner information a list shows under its items (a footer row). */
class OwnerBottomInfoBinder : ItemBinder<OwnerBottomInfoBinder.OwnerBottomInfoModel, OwnerBottomInfoBinder.ViewHolder>() {

    class OwnerBottomInfoModel(val text: String) : ListState.FooterItem {
        /**
         * The id is the hash of the text, so footers with equal text share an id.
         */
        override val id: Long get() = text.hashCode().toLong()
    }

    /** A holder of this row; lists span it across every column. */
    interface OwnerBottomInfoContract

    class ViewHolder(val textView: TextView) : ItemViewHolder<OwnerBottomInfoModel>(textView), OwnerBottomInfoContract

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // RecyclerView layout params with match-parent width, so the centered text sits in the
            // middle of the list's width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ViewHolder(text)
    }

    override fun bindItem(holder: ViewHolder, item: OwnerBottomInfoModel) {
        // The base binding runs before the text is set.
        super.bindItem(holder, item)
        holder.textView.text = item.text
    }
}
