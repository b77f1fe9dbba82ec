/*
 * The same id-keyed FragmentStateAdapter, with the list supplied by the subclass through dataList.
 */
package autoscroll

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ListItem

/**
 * A pager with one fragment per item of [dataList]; pages are kept by the items' ids, so a new
 * list with other items makes new pages.
 */
abstract class AutoScrollPagerAdapter<T : ListItem>(fragment: Fragment, data: List<T>) : FragmentStateAdapter(fragment) {

    abstract var dataList: List<T>

    override fun getItemCount(): Int = dataList.size

    /**
     * Each id must be unique within dataList, because pages are matched to items by id.
     */
    override fun getItemId(position: Int): Long = dataList[position].id

    override fun containsItem(itemId: Long): Boolean = dataList.any { it.id == itemId }
}
