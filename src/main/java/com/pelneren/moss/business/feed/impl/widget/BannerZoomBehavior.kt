/*
 * Tracks a pull distance and turns it into a scale on the app bar's first child. onNestedScroll
 * grows the pull from leftover downward touch scroll while the bar sits at offset 0.
 * onNestedPreScroll spends upward scroll on shrinking the banner before the bar may collapse, and
 * onStopNestedScroll ends the zoom state. zoom caches its target and fires zoomListener(true) once
 * per pull; the scale stays after release until resetScale is called.
 */
package com.pelneren.moss.business.feed.impl.widget

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * The home app bar's behavior with pull-to-zoom: pulling down while the bar is fully expanded
 * scales the bar's first child (the banner) up from its top, and [zoomListener] is told when a
 * pull starts (true) and when it ends (false); [resetScale] puts the banner back.
 */
class BannerZoomBehavior : AppBarLayout.Behavior() {

    var zoomListener: ((Boolean) -> Unit)? = null

    /**
     * Cached on the first zoom and never looked up again.
     */
    private var zoomTarget: View? = null
    /**
     * The current pull in pixels, kept within 0..MAX_PULL_PX; the scale is derived from it.
     */
    private var pulled = 0
    /**
     * True from the first positive pull until the touch scroll stops; zoomListener(true) fires
     * only when this changes from false to true.
     */
    private var zooming = false

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // dyUnconsumed < 0 is downward scroll the list could not use; only finger drags, not
        // flings, zoom, and only while the bar is fully expanded (offset 0).
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && topAndBottomOffset == 0) {
            // dyUnconsumed is negative, so subtracting it lengthens the pull: pulled 50 with
            // dyUnconsumed -20 gives 70.
            zoom(child, pulled - dyUnconsumed)
            // Marks the leftover as consumed, and the return skips the default handling of this
            // scroll.
            consumed[1] += dyUnconsumed
            return
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        if (zooming && dy > 0) {
            // Pushing up while zoomed shrinks the banner back before the bar collapses.
            val used = minOf(dy, pulled)
            // With pulled 120 and dy 50, used is 50, the pull drops to 70 and 50 px are consumed;
            // with dy 200 only 120 are consumed and the pull reaches 0.
            zoom(child, pulled - used)
            consumed[1] += used
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
        // Only a touch scroll ending clears the zoom state; the scale itself stays until
        // resetScale.
        if (zooming && type == ViewCompat.TYPE_TOUCH) {
            zooming = false
            zoomListener?.invoke(false)
        }
    }

    /**
     * Clears the pull and restores scale 1 on the cached target; zooming and the listener are left
     * untouched.
     */
    fun resetScale() {
        pulled = 0
        zoomTarget?.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }

    private fun zoom(appBar: AppBarLayout, distance: Int) {
        // The first child is looked up once and cached; with no child, nothing happens.
        val target = zoomTarget ?: appBar.getChildAt(0)?.also { zoomTarget = it } ?: return
        if (!zooming && distance > 0) {
            zooming = true
            zoomListener?.invoke(true)
        }
        // A distance of 600 is clamped to 400, and a negative distance to 0.
        pulled = distance.coerceIn(0, MAX_PULL_PX)
        // The scale grows with the pull relative to the target's height: a 400 px pull on an 800
        // px banner gives 1.5; a height of 0 is treated as 1 so the division stays finite.
        val scale = 1f + pulled.toFloat() / target.height.coerceAtLeast(1)
        // Pivot at the top centre, so the banner grows downward and evenly to both sides.
        target.pivotY = 0f
        target.pivotX = target.width / 2f
        target.scaleX = scale
        target.scaleY = scale
    }

    companion object {
        private const val MAX_PULL_PX = 400
    }
}
