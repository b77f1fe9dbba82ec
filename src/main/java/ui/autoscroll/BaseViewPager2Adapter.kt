/*
 * Supplies ViewPager2 pages by turning each item into a fragment through an optional factory, and
 * keys pages by item id so FragmentStateAdapter can match saved fragments to items.
 */
package ui.autoscroll

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ListItem

open class BaseViewPager2Adapter<T: ListItem>(
    fragment: Fragment,
    open var items: List<T>,
    val factory: ItemFactory<T>? = null
) : FragmentStateAdapter(fragment) {
    abstract class ItemFactory<T: ListItem> {
        abstract fun createItemFragment(item: T): Fragment
    }

    override fun createFragment(position: Int): Fragment {
        return try {
            // With no factory, or if creation throws (including for a bad position), an empty
            // Fragment is shown instead.
            factory?.createItemFragment(items[position]) ?: Fragment()
        }catch (e: Exception) {
            Fragment()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * containsItem compares against the item ids, so ids need to stay unique and stable across
     * list updates for pages to be kept.
     */
    override fun getItemId(position: Int): Long {
        return (items[position] as? ListItem)?.id ?: items[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id == itemId }
    }
}
