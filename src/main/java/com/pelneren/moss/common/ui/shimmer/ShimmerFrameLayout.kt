/*
 * Runs the shimmer animation only while the view is visible, attached to a window and, if a
 * lifecycle was found, at least RESUMED. Attaching looks up the view-tree lifecycle owner, keeps
 * its lifecycle and registers this view as its observer. Every attach, lifecycle event and
 * visibility change then re-checks shouldShimmer and starts or stops the animation. Detaching
 * stops it, unregisters the observer and clears the lifecycle.
 */
package com.pelneren.moss.common.ui.shimmer

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

class ShimmerFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : com.facebook.shimmer.ShimmerFrameLayout(context, attrs, defStyleAttr),
    LifecycleEventObserver {

    var lifecycle: Lifecycle? = null

    init {
        applyShimmerAttributes(attrs, defStyleAttr)
    }

    fun updateShimmerState() {
        if (shouldShimmer()) {
            startShimmer()
        } else {
            stopShimmer()
        }
    }

    fun applyShimmerAttributes(attrs: AttributeSet? = null, defStyleAttr: Int = 0) {

    }

    fun shouldShimmer(): Boolean {
        // notResumed is true only when a lifecycle exists and is below RESUMED; with no lifecycle,
        // null == false gives false, so the view may still shimmer.
        val notResumed = lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == false

        return visibility == VISIBLE && isAttachedToWindow && !notResumed
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = findViewTreeLifecycleOwner()
        this.lifecycle = owner?.lifecycle
        lifecycle?.addObserver(this)
        updateShimmerState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // isAttachedToWindow is still true here, so the shimmer is stopped directly before the
        // observer is removed.
        stopShimmer()
        lifecycle?.removeObserver(this)
        this.lifecycle = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        updateShimmerState()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateShimmerState()
    }

}
