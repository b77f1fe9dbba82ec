/*
 * Returns a view's screen rectangle: the top-left corner comes from getLocationOnScreen, and the
 * right and bottom edges come from width and height multiplied by scaleX and scaleY, then rounded.
 */
package app.guide

import android.graphics.Rect
import android.view.View
import kotlin.math.roundToInt

fun getBoundsOnScreen(view: View): Rect {
    val location = intArrayOf(0, 0)
    view.getLocationOnScreen(location)
    return Rect(
        location[0],
        location[1],
        (location[0] + view.scaleX * view.width).roundToInt(),
        (location[1] + view.scaleY * view.height).roundToInt(),
    )
}
