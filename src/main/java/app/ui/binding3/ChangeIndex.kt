/*
 * Holds a mutable index plus a smoothScroll flag that defaults to off.
 */
package app.ui.binding3

data class ChangeIndex(
    var index: Int,
    val smoothScroll: Boolean = false,
)
