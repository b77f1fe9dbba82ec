/*
 * Supplies the end-of-list row, inflating a configurable layout and filling its text view from a
 * configurable string resource.
 */
package app.ui.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import app.list.ListItem

/**
 * 没有更多的列表项显示样式
 */
class NoMoreItemsBinder(
    val layoutRes: Int = R.layout.common_list_no_more_items_layout,
    val textRes: Int = R.string.feed_end_tips
) : ItemBinder<NoMoreItemsBinder.NoMoreItemsItem, NoMoreItemsBinder.NoMoreItemsViewHolder>() {
    class NoMoreItemsItem : ListItem {
        /**
         * Every instance has the same fixed value, so all such rows share one id.
         */
        override val id: Long
            get() = -1308680492L * -1
    }

    class NoMoreItemsViewHolder(itemView: View) : ItemViewHolder<NoMoreItemsItem>(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): NoMoreItemsViewHolder {
        val v = inflater.inflate(layoutRes, parent, false)
        return NoMoreItemsViewHolder(v)
    }

    override fun bindItem(holder: NoMoreItemsViewHolder, item: NoMoreItemsItem) {
        val v = holder.itemView
        val tv = v.findViewById<TextView>(R.id.noMoreItemsContentTv)
        // The safe call lets a layout without noMoreItemsContentTv keep its own text; the string
        // is read from resources again on each bind.
        tv?.text = ResourceUtils.getStringRes(textRes)
    }
}
