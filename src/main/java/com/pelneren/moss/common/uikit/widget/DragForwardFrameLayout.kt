/*
 * Lets a downward drag inside this frame be handed to an ancestor through the NestedScrolling
 * protocol, for example so a parent can move or collapse while a list inside stays put.
 * onInterceptTouchEvent records the down point and takes over the gesture once the finger has
 * moved down past the touch slop, mostly vertically, over a point where no child can still scroll
 * toward its top. onTouchEvent then turns each move into a vertical delta, offers it to the parent
 * as a pre-scroll and passes the unconsumed rest on as a nested scroll, keeping sub-pixel
 * remainders in lastY. The downX, downY, lastY and dragging fields are shared by both touch
 * methods, and every NestedScrollingChild3 method delegates to a NestedScrollingChildHelper.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import kotlin.math.abs

/**
 * A [FrameLayout] that implements [NestedScrollingChild3] so that downward
 * drag gestures are forwarded to an ancestor [NestedScrollingParent3] via the
 * standard NestedScrolling protocol.
 *
 * ## Usage
 *
 * ```xml
 * <com.pelneren.moss.common.uikit.widget.DragForwardFrameLayout
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent">
 *     <MyRecyclerView android:layout_width="match_parent"
 *                    android:layout_height="match_parent" />
 * </com.pelneren.moss.common.uikit.widget.DragForwardFrameLayout>
 * ```
 */
class DragForwardFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    // NestedScrollingChild3 helper
    private val childHelper = NestedScrollingChildHelper(this).apply {
        // The helper dispatches only while nested scrolling is enabled; its dispatch calls return
        // false otherwise.
        isNestedScrollingEnabled = true
    }

    // Touch tracking for intercept decision
    private var downX = 0f
    private var downY = 0f
    /**
     * lastY is the finger position already reported to the parent, not the last raw event
     * position.
     */
    private var lastY = 0f
    /**
     * dragging is set by whichever touch method starts the nested scroll first and is cleared on
     * up or cancel.
     */
    private var dragging = false

    /**
     * The slop is in pixels, scaled for the device density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // Reusable arrays for nested scrolling
    private val scrollConsumed = IntArray(2)
    /**
     * Both arrays are cleared and reused on every move so no allocation happens per event.
     */
    private val scrollOffset = IntArray(2)

    // ====== Touch handling ======

    // True when the finger has moved down past the touch slop, mostly vertically
    fun isDownwardDrag(event: MotionEvent): Boolean {
        // With a slop of 24 px and a down point at y 100, a move to y 140 (dy 40) passes if dx is
        // 20 (40 > 30) and fails if dx is 30 (40 < 45); any upward move gives a negative dy and
        // fails.
        val dx = abs(event.x - downX)
        val dy = event.y - downY
        return dy > touchSlop && dy > dx * DRAG_ANGLE_RATIO
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A child under the finger that can still scroll toward its top keeps the gesture,
                // so a list scrolled away from its top can be dragged back first.
                if (!dragging && isDownwardDrag(ev) && !canScrollUpAt(this, downX, downY)) {
                    // Returning true makes the framework send ACTION_CANCEL to the child that held
                    // the gesture and route the later events to onTouchEvent.
                    dragging = true
                    lastY = ev.y
                    // Starting here finds an ancestor that accepts vertical touch scrolling; if
                    // none accepts, the later dispatch calls report nothing consumed.
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
                    return true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
        }
        // Every other event falls through to the default FrameLayout decision.
        return super.onInterceptTouchEvent(ev)
    }

    // True when a visible view under (x, y), in [group]'s scrolled coordinates, can scroll toward its top
    private fun canScrollUpAt(group: ViewGroup, x: Float, y: Float): Boolean =
        group.children.any { child ->
            child.isVisible && x >= child.left && x < child.right && y >= child.top && y < child.bottom &&
                (child.canScrollVertically(-1) ||
                    child is ViewGroup && canScrollUpAt(child, x - child.left + child.scrollX, y - child.top + child.scrollY))
        }

    /**
     * Events reach here after interception, or when no child consumed the gesture, in which case
     * the drag check runs here too.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastY = ev.y
                // Returning true on down keeps the rest of the gesture coming to this view when no
                // child claimed it.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    if (!isDownwardDrag(ev)) {
                        return super.onTouchEvent(ev)
                    }
                    dragging = true
                    lastY = ev.y
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
                }
                // Moving the finger down makes dy negative, the direction nested scrolling uses
                // for scrolling toward the top; toInt truncates toward zero, so from lastY 100 a
                // move to 103.7 gives -3.
                var dy = (lastY - ev.y).toInt()
                scrollConsumed[0] = 0; scrollConsumed[1] = 0
                scrollOffset[0] = 0; scrollOffset[1] = 0
                // Offer the parent the scroll delta first
                // Only the whole pixels sent are taken off lastY, so a fraction below one pixel
                // carries over to the next event instead of being lost on a slow drag.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    // scrollOffset[1] is how far this view moved in the window while the parent
                    // consumed; subtracting it keeps lastY in the view's new local coordinates.
                    // From lastY 100 with dy -3 and the view shifted 3 px down, lastY stays 100,
                    // matching where the finger now appears locally.
                    lastY -= dy + scrollOffset[1]
                    // What the parent consumed has the same sign as dy, so only the remainder is
                    // left to forward.
                    dy -= scrollConsumed[1]
                } else {
                    lastY -= dy
                }
                // Forward what the pre-scroll left over as unconsumed
                if (dy != 0) {
                    scrollConsumed[0] = 0; scrollConsumed[1] = 0
                    scrollOffset[0] = 0; scrollOffset[1] = 0
                    // The remainder is reported as unconsumed with nothing consumed by this view,
                    // since the frame itself never scrolls.
                    dispatchNestedScroll(0, 0, 0, dy, scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed)
                    // The view may move again during this dispatch, so lastY is shifted the same
                    // way as after the pre-scroll.
                    lastY -= scrollOffset[1]
                }
                // The move is claimed even if no parent consumed anything, keeping the drag with
                // this view until it ends.
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // Ending the touch nested scroll releases the parent; no fling velocity is
                    // dispatched here.
                    stopNestedScroll(ViewCompat.TYPE_TOUCH)
                    dragging = false
                    return true
                }
                // A gesture that never became a drag goes back to default handling.
                return super.onTouchEvent(ev)
            }
            else -> return super.onTouchEvent(ev)
        }
    }

    // ====== NestedScrollingChild3 implementation ======

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Each NestedScrollingChild3 method forwards to the helper, which tracks one parent per
        // scroll type; the overloads without a type use the touch type.
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed,
            offsetInWindow
        )
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        // This overload fills the caller's consumed array with what the parent used instead of
        // returning a flag.
        childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed,
            offsetInWindow, type, consumed
        )
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return childHelper.hasNestedScrollingParent(type)
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return childHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        childHelper.stopNestedScroll(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed,
            offsetInWindow, type
        )
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    companion object {
        /**
         * A drag counts as downward only when its vertical distance exceeds 1.5 times its
         * horizontal distance, that is, within about 34 degrees of straight down.
         */
        const val DRAG_ANGLE_RATIO = 1.5f
    }
}
