package home.tabs

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Create a pressDown animation for a [View].
 *
 * @param view The [View] to animate.
 * @return An [AnimatorSet] that can be used to animate the [View].
 */
internal fun createPressDownAnimator(view: View?): AnimatorSet {
    val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.95f)
    // Shrinks to 95% over 200 ms while the finger is down.
    scaleXAnimator.duration = 200

    val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.95f)
    scaleYAnimator.duration = 200

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)

    return animatorSet
}

/**
 * Create a pressUp animation for a [View].
 *
 * @param view The [View] to animate.
 * @return An [AnimatorSet] that can be used to animate the [View].
 */
internal fun createPressUpAnimator(view: View?): AnimatorSet {
    val scaleXAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.05f)
    scaleXAnimator1.duration = 200

    val scaleYAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.05f)
    scaleYAnimator1.duration = 200

    val scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1.0f)
    scaleXAnimator2.duration = 200

    val scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1.0f)
    scaleYAnimator2.duration = 200

    val animatorSet = AnimatorSet()
    // Scale X goes 0.95 to 1.05 then back to 1.0, taking 400 ms in all.
    animatorSet.playSequentially(scaleXAnimator1, scaleXAnimator2)
    // Runs the Y pair in the same set, so X and Y overshoot and settle together.
    animatorSet.playSequentially(scaleYAnimator1, scaleYAnimator2)

    return animatorSet
}

/**
 * Attach a pressAnimation to a [View]
 */
@SuppressLint("ClickableViewAccessibility")
internal fun View.attachPressAnimation() {
    this.setOnTouchListener { v, event ->
        onPressTouch(v, event)
    }
}

private fun onPressTouch(view: View?, event: MotionEvent): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> createPressDownAnimator(view).start()
        // Only down and up animate; a cancelled press leaves the view at the pressed scale.
        MotionEvent.ACTION_UP -> createPressUpAnimator(view).start()
    }
    // Returns false so the touch still reaches the view's own click handling.
    return false
}
