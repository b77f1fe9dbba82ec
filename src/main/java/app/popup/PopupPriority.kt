/*
 * Two ranks, NORMAL at 0 and HIGH at 1; fromValue maps an int back, so 1 gives HIGH and 5 gives
 * NORMAL.
 */
package app.popup

/** How a queued popup ranks: a higher [value] shows first. */
enum class PopupPriority(val value: Int) {
    NORMAL(0),
    HIGH(1);

    companion object {
        /** The priority of that value; NORMAL for a value that names none. */
        fun fromValue(value: Int): PopupPriority = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
