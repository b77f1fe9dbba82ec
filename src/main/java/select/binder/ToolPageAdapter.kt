/*
 * Supplies the pages of a ViewPager2. Each page is a RecyclerView built in code with a four-column
 * grid, and binding gives it a new MultiTypeAdapter holding that page's tool items.
 */
package select.binder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

internal class ToolPageAdapter(private val pages: List<List<SelectCreateTypeToolBinder.Item>>) :
    RecyclerView.Adapter<ToolPageAdapter.PageHolder>() {
    companion object {
        private const val SPAN_COUNT = 4
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            // ViewPager2 requires each page view to be MATCH_PARENT in both width and height.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        return PageHolder(recyclerView)
    }

    override fun onBindViewHolder(
        holder: PageHolder,
        position: Int
    ) {
        // A new adapter is built on every bind, so a recycled page shows only the items for its
        // new position.
        val pageAdapter = MultiTypeAdapter().apply {
            register(SelectCreateTypeToolBinder.Item::class.java, SelectCreateTypeToolBinder())
            // Stable ids come from each tool item's schema hash.
            setHasStableIds(true)
            items = pages[position]
        }
        holder.recyclerView.adapter = pageAdapter
    }

    override fun getItemCount(): Int = pages.size

    class PageHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)
}
