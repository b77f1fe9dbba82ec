/*
 * Wipes a cover view away from left to right to expose the view beneath it, with a divider riding
 * the wipe edge. start checks sizes, sets the starting clips and runs a 0-to-1 ValueAnimator. Each
 * update moves the clip bounds and the divider's translationX, and the end listener calls hideAll.
 * The single animator field ties these steps together: cancel or a new start clears it, so an end
 * event from an old animator is ignored, and cancel restores the covered state.
 */
package uikit.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 封面揭露动画器
 * [coverView] 封面
 * [revealedView] 封面下面的第一个布局
 * [optionalView] 可选布局，动画中只显示分割线右侧的部分
 * [dividerView] 分割线
 * [start] 的 onEnd 为动画完成时的回调
 */
class WiperRevealAnimator(
    private val coverView: View,
    private val revealedView: View,
    private val dividerView: View,
    private val optionalView: View? = null,
    private val backgroundColor: Int? = null,
    private val duration: Long = DEFAULT_DURATION,
    private val startDelay: Long = DEFAULT_START_DELAY,
    private val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
) {
    /**
     * Holds only the currently running animator, and is null when idle or cancelled.
     */
    private var animator: ValueAnimator? = null

    fun cancel() {
        val existingAnimator = animator
        if (existingAnimator != null) {
            // The field is cleared before cancel() so that the onAnimationEnd fired by cancelling
            // sees a mismatch and skips hideAll and onEnd.
            animator = null
            existingAnimator.cancel()
        }
        // Runs even when nothing was animating, so the views always return to the covered state.
        showCover()
    }

    /**
     * 隐藏封面、可选布局和分割线
     */
    fun hideAll() {
        coverView.clipBounds = null
        coverView.isGone = true
        revealedView.clipBounds = null
        optionalView?.let {
            it.clipBounds = null
            it.isGone = true
        }
        dividerView.translationX = 0f
        dividerView.isGone = true
    }

    /**
     * 显示封面
     */
    fun showCover() {
        coverView.clipBounds = null
        coverView.isVisible = true
        revealedView.clipBounds = null
        optionalView?.let {
            it.clipBounds = null
            it.isGone = true
        }
        dividerView.translationX = 0f
        dividerView.isGone = true
    }

    /**
     * Returns false without animating if any required size is zero or less; onEnd is then never
     * called, and the views are already in the covered state because cancel ran first.
     */
    fun start(onEnd: (() -> Unit)? = null): Boolean {
        cancel()

        val width = coverView.width
        val height = coverView.height
        val revealedHeightForClip = revealedView.height
        if (width <= 0 || height <= 0 || revealedHeightForClip <= 0) {
            return false
        }
        val optional = optionalView
        // The optional view blocks the start only when it is present and has zero width or zero
        // height.
        if (optional != null && optional.width == 0 || optional != null && optional.height == 0) {
            return false
        }

        // A zero-width clip keeps the revealed view hidden at first, so making it visible does not
        // flash it on screen.
        revealedView.clipBounds = Rect(0, 0, 0, revealedHeightForClip)
        revealedView.isVisible = true
        if (optional != null) {
            if (backgroundColor != null) {
                optional.setBackgroundColor(backgroundColor)
            }
            // The optional view starts fully shown across the cover width, and each update trims
            // it from the left.
            optional.clipBounds = Rect(0, 0, width, optional.height)
            optional.isVisible = true
        }
        dividerView.translationX = 0f
        dividerView.isVisible = true

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.startDelay = startDelay
        animator.interpolator = interpolator
        animator.addUpdateListener { updateReveal(width, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Ignores the end of a cancelled or replaced animator.
                if (this@WiperRevealAnimator.animator != animation) {
                    return
                }
                this@WiperRevealAnimator.animator = null
                hideAll()
                onEnd?.invoke()
            }
        })
        animator.start()
        this.animator = animator
        return true
    }

    private fun updateReveal(width: Int, animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        // With a width of 400 px at progress 0.25, position is 100: the cover keeps x 100..400,
        // the revealed view shows 0..100, and the divider shifts 100 px.
        val position = (progress * width).toInt()
        // 封面从左向右逐渐清除
        coverView.clipBounds = Rect(position, 0, coverView.width, coverView.height)
        // 露出的部分
        revealedView.clipBounds = Rect(0, 0, position.coerceAtMost(revealedView.width), revealedView.height)
        // 可选布局只保留分割线右侧的部分
        optionalView?.let { it.clipBounds = Rect(position.coerceAtMost(it.width), 0, it.width, it.height) }
        // 分割线
        dividerView.translationX = position.toFloat()
    }

    companion object {
        @Deprecated("用AppAnim的代替")
        const val DEFAULT_DURATION = 1500L
        @Deprecated("使用AppAnim的代替")
        const val DEFAULT_START_DELAY = 300L
    }
}
