/*
 * A FragmentStateAdapter backed by a replaceable list and keyed by each ListItem's id.
 */
package autoscroll

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.ListItem

/**
 * A pager with one fragment per item of [data], which can be replaced ([setItems]); pages are kept
 * by the items' ids, so a new list with other items makes new pages.
 */
abstract class AutoScrollAdapter<T : ListItem>(fragment: Fragment, open var data: List<T>) : FragmentStateAdapter(fragment) {

    fun getItems(): List<T> = data

    fun setItems(items: List<T>) {
        // Replaces the list without notifying the adapter; the caller has to notify it.
        data = items
    }

    override fun getItemCount(): Int = data.size

    /**
     * Ids must be unique. containsItem checks by id, which lets the pager drop the fragments of
     * items that left the list.
     */
    override fun getItemId(position: Int): Long = data[position].id

    override fun containsItem(itemId: Long): Boolean = data.any { it.id == itemId }
}
