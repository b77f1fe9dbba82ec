/*
 * A text view that follows the finger inside its parent's bounds and fires a click when a touch is
 * short and nearly still. Down records the pointer-to-view offset, start point and time; move
 * re-applies that offset and clamps to the parent size cached after layout; up checks time and
 * distance against system thresholds.
 */
package com.mm.uniapp.webview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * 简单可拖拽文本，支持触摸跟随与点击。
 */
class DraggableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Offset from the raw pointer to the view position, so the grabbed spot stays under the
     * finger: x=100, rawX=250 gives -150, so rawX 300 moves x to 150.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    private var originalX = 0f
    private var originalY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Read only once through post, so later parent resizes are not seen; while it is 0, both
     * bounds are 0 and moves pin the view at the origin.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var downTime = 0L
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        // 记录一次父容器尺寸，限制拖动边界
        post { cacheParentSize() }
    }

    private fun cacheParentSize() {
        val v = parent as? View ?: return
        parentWidth = v.width
        parentHeight = v.height
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = x - event.rawX
                touchOffsetY = y - event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                downTime = System.currentTimeMillis()
                originalX = x
                originalY = y
                // Keeps the parent from taking over the gesture, so move events keep arriving
                // here.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val nx = event.rawX + touchOffsetX
                val ny = event.rawY + touchOffsetY
                // A 500-wide parent and a 120-wide view give maxX 380; a view wider than its
                // parent gets 0.
                val maxX = (parentWidth - width).coerceAtLeast(0)
                val maxY = (parentHeight - height).coerceAtLeast(0)
                x = nx.coerceIn(0f, maxX.toFloat())
                y = ny.coerceIn(0f, maxY.toFloat())
                return true
            }
            MotionEvent.ACTION_UP -> {
                val duration = System.currentTimeMillis() - downTime
                // It counts as a click only when released before the long-press timeout and moved
                // less than touchSlop on both axes; otherwise the gesture was a drag.
                if (duration < ViewConfiguration.getLongPressTimeout() &&
                    abs(event.rawX - downRawX) < touchSlop &&
                    abs(event.rawY - downRawY) < touchSlop
                ) {
                    performClick()
                }
                return true
            }
        }
        // Other actions, such as cancel, go to the superclass.
        return super.onTouchEvent(event)
    }
}
