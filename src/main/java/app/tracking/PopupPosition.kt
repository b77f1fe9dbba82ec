/*
 * Lists placement choices, whose declaration order fixes their ordinals from DEFAULT at 0 to
 * RESULT_VERTICAL at 12.
 */
package app.tracking

/**
 * Where a floating window sits or snaps to: a fixed side, the nearer side on an axis (AUTO_*),
 * or, for the RESULT_* values, the side it moves to once a drag ends.
 */
enum class PopupPosition {
    DEFAULT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    AUTO_HORIZONTAL,
    AUTO_VERTICAL,
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
}
