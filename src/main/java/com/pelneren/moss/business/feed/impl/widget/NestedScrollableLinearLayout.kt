/*
 * Claims each gesture for this row on ACTION_DOWN. On every move it decides again by comparing the
 * total horizontal and vertical travel from the down point, and it releases the claim when the
 * gesture ends. The intercept result itself is left to LinearLayout.
 */
package com.pelneren.moss.business.feed.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A row inside the home app bar whose horizontal drags stay its own: while a finger moves it
 * sideways, the parents (the app bar and the pager) are asked not to take the touch.
 */
class NestedScrollableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * The down point that move deltas are measured from.
     */
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A mostly vertical move is handed back to the parents.
                val horizontal = Math.abs(ev.x - downX) >= Math.abs(ev.y - downY)
                // A tie, such as 10 px each way, counts as horizontal and keeps the claim.
                parent?.requestDisallowInterceptTouchEvent(horizontal)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Returns the default LinearLayout result, so the row's children still receive the touch.
        return super.onInterceptTouchEvent(ev)
    }
}
