/*
 * Keeps no list of its own: it reads and writes the base adapter's items.
 */
package ui.adapter

import com.drakeet.multitype.MultiTypeAdapter

/**
 * The MultiType adapter the lists and pagers of the panels use: binders are registered per item
 * class; [submitList] / [submitItems] hand it the rows (the caller notifies the change), and
 * [currentItems] gives the rows it shows.
 */
open class DebugAdapter : MultiTypeAdapter() {

    fun currentItems(): List<Any> = items

    fun submitList(list: List<Any>?) {
        // Null becomes an empty list, and no notify call is made here.
        items = list ?: emptyList()
    }

    fun submitItems(list: List<Any>?) = submitList(list)
}
