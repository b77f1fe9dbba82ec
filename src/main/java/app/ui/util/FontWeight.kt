/*
 * Four weight constants with no data or behaviour of their own.
 */
package app.ui.util

/** The asset typeface weights that the typography styles apply to a TextView. */
enum class FontWeight {
    REGULAR,
    MEDIUM,
    SEMI_BOLD,
    BOLD,
}
