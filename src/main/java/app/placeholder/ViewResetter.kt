/*
 * Returns a view to its untransformed state: full alpha, unit scale, zero translation and
 * rotation, and a pivot at its measured centre. It also clears its animator's start delay and
 * interpolator.
 */
package app.placeholder

import android.view.View

object ViewResetter {

    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleX = 1f
        v.scaleY = 1f
        v.translationX = 0f
        v.translationY = 0f
        v.rotationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        // Before the view is measured, its measured size is 0, so the pivot lands at 0,0.
        v.pivotX = v.measuredWidth / 2f
        v.pivotY = v.measuredHeight / 2f
        v.animate().setStartDelay(0).setInterpolator(null)
    }
}
