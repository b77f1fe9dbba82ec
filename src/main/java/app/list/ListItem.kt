package app.list

/** An item of a list screen; [id] tells the items apart when the list is updated. */
interface ListItem {
    val id: Long
}
