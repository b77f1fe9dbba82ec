/*
 * Lists the four sides of an anchor, in the order top, bottom, left, right.
 */
package app.guide

/** Which side of its anchor a guide popup shows on. */
enum class PopupDirection {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
}
