/*
 * Stores the count, selection, gap and the two drawables through setters that invalidate. All
 * segments are laid out afresh in onDraw from the current width and padding, and null drawables
 * fall back to rounded rectangles built by segment.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * A row of equal segments, one per page, spread over the view's width with a gap between them;
 * the selected page's segment is drawn with the selected drawable. Counts and gaps below zero
 * count as zero, and an index out of range selects no segment.
 */
class SegmentPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var itemCount = 0
    private var selectedIndex = 0
    private var segmentGap = (4 * context.resources.displayMetrics.density).toInt()
    private var segmentDrawable: Drawable = segment(0x66FFFFFF)
    private var selectedSegmentDrawable: Drawable = segment(Color.WHITE)

    fun setItemCount(count: Int) {
        itemCount = count.coerceAtLeast(0)
        invalidate()
    }

    fun getItemCount(): Int = itemCount

    fun setSelectedIndex(index: Int) {
        // The index is kept as given, so the selection can be set before the count.
        selectedIndex = index
        invalidate()
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun setSegmentGap(gap: Int) {
        segmentGap = gap.coerceAtLeast(0)
        invalidate()
    }

    fun setSegmentDrawable(drawable: Drawable?) {
        segmentDrawable = drawable ?: segment(0x66FFFFFF)
        invalidate()
    }

    fun setSelectedSegmentDrawable(drawable: Drawable?) {
        selectedSegmentDrawable = drawable ?: segment(Color.WHITE)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount <= 0) return
        val left = paddingLeft
        val top = paddingTop
        val bottom = height - paddingBottom
        // The gaps between segments are taken off first, and the remaining width is shared
        // equally.
        val available = width - paddingLeft - paddingRight - segmentGap * (itemCount - 1)
        // When there are too many segments for the width, or there is no height, nothing is drawn.
        if (available <= 0 || bottom <= top) return
        val segmentWidth = available / itemCount.toFloat()
        for (i in 0 until itemCount) {
            // Example: 100 px wide, no padding, 4 segments and a gap of 4 gives available 88 and
            // segments of 22 px, so segment 1 spans 26 to 48. Positions are computed in float and
            // truncated only at the end, so rounding does not build up along the row.
            val start = left + (i * (segmentWidth + segmentGap)).toInt()
            val end = left + (i * (segmentWidth + segmentGap) + segmentWidth).toInt()
            val drawable = if (i == selectedIndex) selectedSegmentDrawable else segmentDrawable
            drawable.setBounds(start, top, end, bottom)
            drawable.draw(canvas)
        }
    }

    /**
     * This is the fallback segment: a flat colour with 1 dp corners.
     */
    private fun segment(color: Int): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = 1 * context.resources.displayMetrics.density
    }
}
