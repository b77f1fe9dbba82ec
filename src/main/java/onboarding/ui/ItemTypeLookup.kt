package onboarding.ui

/**
 * Maps a list index to the content type of the item at that index.
 */
class ItemTypeLookup(
    private val retrieveEntry: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when idx is outside the list; a null item is passed on to
     * retrieveEntry as is.
     */
    override operator fun invoke(idx: Int): Any? {
        return retrieveEntry(items[idx])
    }
}
