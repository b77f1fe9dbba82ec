/*
 * Shows the whole tool list as a single pager entry with a page indicator. Binding splits the
 * tools into pages of twelve and hands them to a new ToolPageAdapter. It then attaches the
 * indicator and shows it only when there is more than one page.
 */
package select.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.uikit.widget.PageIndicator
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import app.list.ListItem
import app.ui.util.attachViewPager

internal class ToolPagerBinder : ItemBinder<ToolPagerBinder.Item, ToolPagerBinder.PagerHolder>() {
    companion object {
        private const val PAGE_SIZE = 12
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): PagerHolder {
        val view =
            inflater.inflate(R.layout.creator_select_create_type_tool_pager_item, parent, false)
        return PagerHolder(view)
    }

    data class Item(val tools: List<SelectCreateTypeToolBinder.Item>) : ListItem {
        // Fixed id for the single pager entry
        override val id: Long
            get() = -13948324L
    }

    inner class PagerHolder(itemView: View) : ItemViewHolder<Item>(itemView) {
        val pager: ViewPager2 =
            requireNotNull(itemView.findViewById(R.id.toolViewPager))
        
        val indicator: PageIndicator =
            requireNotNull(itemView.findViewById(R.id.toolPageIndicator))

        override fun setItem(item: Item) {
            super.setItem(item)
            // For example, 25 tools become pages of 12, 12 and 1, which gives three pages and a
            // visible indicator. An empty list gives no pages and a hidden indicator.
            val pages = item.tools.chunked(PAGE_SIZE)
            pager.adapter = ToolPageAdapter(pages)
            // The indicator is attached after the adapter is set, so it is linked to the pager's
            // current pages.
            indicator.attachViewPager(pager)
            indicator.isVisible = pages.size > 1
            // The pager's first child is taken as its inner RecyclerView, and nested scrolling is
            // turned off on it. If that child is not a RecyclerView, the cast yields null and
            // nothing changes.
            val recyclerView = pager.getChildAt(0) as? RecyclerView
            recyclerView?.isNestedScrollingEnabled = false
        }
    }
}
