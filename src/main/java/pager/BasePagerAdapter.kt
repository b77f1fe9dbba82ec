/*
 * The adapter owns its list. Every submit replaces dataList's contents with the PagingData items
 * and then issues the notify call that matches the action. Any other action falls back to a full
 * refresh.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ListItem
import app.paging.LoadAction
import app.paging.PagingData

/**
 * One page fragment per item of [dataList]. Pages are keyed by the item's list id, so a page
 * keeps its fragment while items are inserted or removed around it. [submit] applies a
 * [PagingData] the way its load action says.
 */
abstract class BasePagerAdapter<T>(fragment: Fragment, val dataList: MutableList<T>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = dataList.size

    override fun getItemId(position: Int): Long = idOf(dataList[position])

    /**
     * FragmentStateAdapter asks this when deciding whether to keep a fragment; it scans the whole
     * list, so its cost grows with the list's size.
     */
    override fun containsItem(itemId: Long): Boolean = dataList.any { idOf(it) == itemId }

    /**
     * Items that are not ListItem use their hashCode, so two equal items share an id.
     */
    private fun idOf(item: T): Long = (item as? ListItem)?.id ?: item.hashCode().toLong()

    @Suppress("UNCHECKED_CAST")
    fun submit(data: PagingData) {
        val items = data.data as List<T>
        when (val action = data.type) {
            is LoadAction.InsertOldest -> {
                dataList.clear()
                dataList.addAll(items)
                // InsertOldest reports action.size new items at the front, while InsertLatest
                // reports them after the old end. With 10 items followed by 5 more, positions 10
                // to 14 are notified.
                notifyItemRangeInserted(0, action.size)
            }
            is LoadAction.InsertLatest -> {
                val start = dataList.size
                dataList.clear()
                dataList.addAll(items)
                notifyItemRangeInserted(start, action.size)
            }
            is LoadAction.DeleteItem -> {
                dataList.clear()
                dataList.addAll(items)
                notifyItemRemoved(action.position)
            }
            else -> {
                dataList.clear()
                dataList.addAll(items)
                notifyDataSetChanged()
            }
        }
        // Each load action is applied once; a rebind with the same data only refreshes.
        data.type = LoadAction.Idle
    }
}
