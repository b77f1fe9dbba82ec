package app.popup

/**
 * A popup's priority in PopupManager's queue: the higher [value] shows first. The server's alert
 * configs give it as a number.
 */
enum class PopupPriority(val value: Int) {
    NORMAL(0),
    HIGH(1);

    companion object {
        /** An unknown number reads as NORMAL. */
        fun fromValue(value: Int): PopupPriority = entries.firstOrNull { it.value == value } ?: NORMAL
    }
}
