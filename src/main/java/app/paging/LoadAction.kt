package app.paging

/**
 * Sealed set of list load actions, each with a name string; inserts carry a size and deletion
 * carries a position.
 */
sealed class LoadAction(val name: String) {
    data class InsertOldest(val size: Int) : LoadAction("insertOldest")

    data class InsertLatest(val size: Int) : LoadAction("insertLatest")

    object LoadLatest : LoadAction("loadLatest")

    object Refresh : LoadAction("refresh")
    object Idle : LoadAction("Idle")
    data class DeleteItem(val position: Int) : LoadAction("deleteItem")
}
