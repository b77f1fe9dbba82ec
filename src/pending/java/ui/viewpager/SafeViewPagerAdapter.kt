/*
 * Supplies ViewPager pages from a list, building each page through an optional factory. A blank
 * Fragment is used when there is no factory or when creation throws. Page ids come from ListItem
 * ids, or from hash codes for other entries.
 */
package ui.viewpager

import androidx.fragment.app.Fragment
import app.list.ListItem
import ui.pager.FragmentPageAdapter

/**
 * ViewPager2 adapter that falls back to an empty Fragment when a page cannot be created.
 */
open class SafeViewPagerAdapter<T : ListItem>(
    fragment: Fragment,
    open var data: List<*>,
    val factory: PageFactory<T>? = null
) : FragmentPageAdapter(fragment) {

    abstract class PageFactory<T : ListItem> {
        abstract fun create(item: T): Fragment
    }

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return try {
            factory?.create(data[position] as T) ?: Fragment()
        } catch (_: Exception) {
            Fragment()
        }
    }

    override fun getItemId(position: Int): Long {
        // Entries that are not ListItem get their hashCode as id, and containsItem does not look
        // for these ids.
        return (data[position] as? ListItem)?.id ?: data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.filterIsInstance<ListItem>().any { it.id == itemId }
    }
}
