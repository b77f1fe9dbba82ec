package app.home.tabs

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

private const val PRESSED_SCALE = 0.9f
private const val PRESS_DURATION_MS = 100L

/** Shrinks the view a little while it is pressed; clicks still reach its click listener. */
@SuppressLint("ClickableViewAccessibility")
fun View.attachPressAnimation() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_DURATION_MS).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_DURATION_MS).start()
        }
        false
    }
}
