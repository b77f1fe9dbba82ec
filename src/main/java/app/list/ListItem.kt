/*
 * The least a list item must provide: only id has to be implemented, and itemKey defaults to an
 * empty string.
 */
package app.list

/** An item of a list screen; [id] tells the items apart when the list is updated. */
interface ListItem {
    val id: Long

    /** A key that names the item across lists; empty when the item has none. */
    fun itemKey(): String = ""
}
