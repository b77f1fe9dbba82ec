package onboarding.ui

/**
 * Maps a list index to the key of the item at that index.
 */
class ItemKeyLookup(
    private val keyArgs: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when idx is outside the list; the key comes from whatever
     * the item holds, null included.
     */
    override operator fun invoke(idx: Int): Any? {
        return keyArgs(items[idx])
    }
}
