/*
 * Holds the row data class and the click interface; subtitle may be null.
 */
package com.mm.uniapp.debug

/** The rows of the container's debug dialog. */
object DebugItemModel {
    data class DebugItemData(val title: String, val subtitle: String?)

    /** What a row does when it is clicked. */
    interface DebugItemHandler {
        fun onItemClick()
    }
}
