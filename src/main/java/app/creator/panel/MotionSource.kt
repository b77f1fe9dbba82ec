/*
 * Two constants naming where a camera motion came from.
 */
package app.creator.panel

/** Where a camera motion comes from: a motion template, or motions picked one by one (free selection). */
enum class MotionSource {
    TEMPLATE,
    FREE,
}
