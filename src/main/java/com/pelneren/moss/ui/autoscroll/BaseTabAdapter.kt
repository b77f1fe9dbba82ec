/*
 * A base class for ViewPager2 adapters that build one fragment per tab item.
 */
package com.pelneren.moss.ui.autoscroll

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ListItem

/** A pager of fragments, one per tab item; a tab keeps its page by the item's id. */
abstract class BaseTabAdapter<T : ListItem>(fragment: Fragment, val items: List<T>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = items.size

    /**
     * Page identity comes from the item's id, not its position. So a fragment saved for an item is
     * reused when the list is reordered, as long as ids are unique.
     */
    override fun getItemId(position: Int): Long = items[position].id

    /**
     * FragmentStateAdapter needs containsItem to agree with getItemId once ids are overridden.
     * That is how it tells whether a saved fragment's item is still in the list. This is a linear
     * scan.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { it.id == itemId }
}
