/*
 * Turns raw touch events into a drag-to-dismiss gesture. The press position is kept between
 * events, each move sets the content's translation, and the release decides between dismissing and
 * animating back.
 */
package app.ui.dialog

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Drags a bottom sheet's [content] down with the finger; let go past a third of its height, the
 * [dialog] closes, otherwise the sheet springs back.
 */
class SwipeDismissTouchHandler(private val dialog: DialogFragment, private val content: View) {
    /**
     * The screen Y at the last press. rawY is screen-relative, so moving the content does not
     * shift the reference point.
     */
    private var downY = 0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.rawY
            // coerceAtLeast(0f) stops upward drags from lifting the sheet above its resting place.
            MotionEvent.ACTION_MOVE -> content.translationY = (event.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: with a content height of 900 px the threshold is 300, so a 350 px drag
                // dismisses and a 250 px drag springs back. ACTION_CANCEL is judged the same way
                // as a release.
                if (content.translationY > content.height / 3f) {
                    dialog.dismissAllowingStateLoss()
                } else {
                    content.animate().translationY(0f).start()
                }
            }
        }
        // Returning true consumes every event, which keeps the move and up events of the gesture
        // coming to this handler.
        return true
    }
}
