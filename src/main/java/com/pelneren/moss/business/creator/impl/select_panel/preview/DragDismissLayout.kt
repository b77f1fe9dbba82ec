/*
 * onInterceptTouchEvent decides whether a gesture is a downward drag, and onTouchEvent then takes
 * the rest of it, moving every child by the drag distance and reporting progress. The down point
 * and the dragging flag are the state the two methods share for each gesture.
 */
package com.pelneren.moss.business.creator.impl.select_panel.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The preview's frame that follows a vertical drag: its content moves with the finger and the
 * listener hears how far (0 at rest, 1 at a third of the height); let go past a quarter of the
 * way and it is dismissed, else it goes back.
 */
class DragDismissLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface DragListener {
        fun onDragProgress(progress: Float)
        fun onDismiss()
    }

    private var listener: DragListener? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private val touchSlop = 16 * resources.displayMetrics.density

    fun setListener(listener: DragListener?) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                // A drag starts only for one finger moving down past the slop and at least twice
                // as far down as sideways: down 40 and sideways 15 starts one, sideways 25 does
                // not. Upward moves never start one.
                if (ev.pointerCount == 1 && dy > touchSlop && dy > abs(ev.x - downX) * 2) dragging = true
            }
        }
        // Once this is true, the children get a cancel and the gesture's later events come to
        // onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        val dy = (event.y - downY).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                translateContent(dy)
                listener?.onDragProgress(progressOf(dy))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Only a lift dismisses, and only past a quarter of the height, for example 300 px
                // of 1200; a cancel always snaps back.
                if (event.actionMasked == MotionEvent.ACTION_UP && height > 0 && dy > height / 4f) {
                    listener?.onDismiss()
                } else {
                    translateContent(0f)
                    listener?.onDragProgress(0f)
                }
            }
        }
        return true
    }

    /**
     * With a height of 1200, progress reaches 1 at 400 px, so a 200 px drag gives 0.5; a zero
     * height gives 0.
     */
    private fun progressOf(dy: Float): Float = if (height > 0) (dy / (height / 3f)).coerceIn(0f, 1f) else 0f

    private fun translateContent(dy: Float) {
        for (i in 0 until childCount) getChildAt(i).translationY = dy
    }
}
