/*
 * Builds slide animators for a floating window. computeSlideBounds picks an off-screen start and
 * the window's current position as the end, along one axis. createSlideAnimator animates between
 * them, forward to enter and reversed to exit, and writes each frame into params.x or params.y. It
 * then pushes the new params through the WindowManager.
 */
package app.floating

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import app.callbacks.SideAnimator
import com.pelneren.moss.common.util.ResourceUtils
import app.tracking.PopupPosition

/**
 * 侧边滑动动画默认实现
 */
open class SideSlideAnimatorFactory : SideAnimator {

    override fun createEnterAnimation(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: PopupPosition
    ): Animator? = createSlideAnimator(view, params, windowManager, sidePattern, isEnter = true)

    override fun createExitAnimation(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: PopupPosition
    ): Animator? = createSlideAnimator(view, params, windowManager, sidePattern, isEnter = false)

    fun createSlideAnimator(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: PopupPosition, isEnter: Boolean
    ): Animator {
        val (start, end, isLeft) = computeSlideBounds(view, params, windowManager, sidePattern)
        // Enter runs from off-screen to the current position, and exit runs back. For example,
        // enter goes from -200 to 100 when the window sits at x = 100 and view.right = 200.
        val animator = ValueAnimator.ofInt(if (isEnter) start else end, if (isEnter) end else start)
        animator.addUpdateListener { anim ->
            try {
                val value = anim.animatedValue as Int
                // The third value of the triple picks the axis: true moves x, false moves y.
                if (isLeft) params.x = value else params.y = value
                windowManager.updateViewLayout(view, params)
            } catch (_: Exception) {
                // Any exception while applying a frame cancels the animator, so no further frames
                // try to update the window.
                animator.cancel()
            }
        }
        return animator
    }

    fun getScreenOffset(view: View, params: WindowManager.LayoutParams): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // When the view's on-screen y equals params.y, the status bar height is returned. The
        // bottom start point is then pushed lower by that amount.
        return if (location[1] == params.y) ResourceUtils.statusBarHeight(view.context) else 0
    }

    fun computeSlideBounds(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: PopupPosition
    ): Triple<Int, Int, Boolean> {
        val screen = Rect().also { windowManager.defaultDisplay.getRectSize(it) }
        val leftDist = params.x
        // view.right serves as the window's width. With a screen right of 1080, x = 100 and
        // view.right = 200, rightDist is 780.
        val rightDist = screen.right - (params.x + view.right)
        val topDist = params.y
        val bottomDist = screen.bottom - (params.y + view.bottom)
        val minX = minOf(leftDist, rightDist)
        val minY = minOf(topDist, bottomDist)

        return when (sidePattern) {
            PopupPosition.LEFT, PopupPosition.RESULT_LEFT ->
                Triple(-view.right, params.x, true)
            PopupPosition.RIGHT, PopupPosition.RESULT_RIGHT ->
                Triple(screen.right, params.x, true)
            PopupPosition.TOP, PopupPosition.RESULT_TOP ->
                Triple(-view.bottom, params.y, false)
            PopupPosition.BOTTOM, PopupPosition.RESULT_BOTTOM ->
                Triple(getScreenOffset(view, params) + screen.bottom, params.y, false)
            // The nearer horizontal edge wins. On a tie, when leftDist equals rightDist, the
            // window slides from the right.
            PopupPosition.DEFAULT, PopupPosition.AUTO_HORIZONTAL, PopupPosition.RESULT_HORIZONTAL ->
                if (leftDist < rightDist) Triple(-view.right, params.x, true)
                else Triple(screen.right, params.x, true)
            PopupPosition.AUTO_VERTICAL, PopupPosition.RESULT_VERTICAL ->
                if (topDist < bottomDist) Triple(-view.bottom, params.y, false)
                else Triple(getScreenOffset(view, params) + screen.bottom, params.y, false)
            else ->
                if (minX <= minY) {
                    if (leftDist < rightDist) Triple(-view.right, params.x, true)
                    else Triple(screen.right, params.x, true)
                } else {
                    if (topDist < bottomDist) Triple(-view.bottom, params.y, false)
                    else Triple(getScreenOffset(view, params) + screen.bottom, params.y, false)
                }
        }
    }
}
