/*
 * Draws a stroked ring inset by half its stroke width, then either a quarter arc that advances
 * every frame while indeterminate, or an arc whose sweep is proportional to progress. Setters only
 * store their value and invalidate, and the geometry, the gradient shader and the spin are all
 * worked out in onDraw.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A ring that shows progress (0..100) as an arc over its track, from the top clockwise; while
 * indeterminate a quarter arc turns round instead. The arc can be drawn in a sweep gradient of
 * the progress colour.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Strokes scale with density, so 3 dp is 9 px at density 3.
        strokeWidth = 3 * density
        color = 0x33FFFFFF
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val oval = RectF()
    private var progress = 0
    private var indeterminate = false
    private var useGradient = false
    private var spinAngle = 0f

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, MAX)
        invalidate()
    }

    fun getProgress(): Int = progress

    fun setIndeterminate(indeterminate: Boolean) {
        this.indeterminate = indeterminate
        invalidate()
    }

    fun isIndeterminate(): Boolean = indeterminate

    fun setUseGradient(useGradient: Boolean) {
        this.useGradient = useGradient
        // Clearing the shader makes onDraw rebuild it, or draw flat colour when gradients are off.
        progressPaint.shader = null
        invalidate()
    }

    fun setTrackColor(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    fun setProgressBarColor(color: Int) {
        progressPaint.color = color
        // The gradient is derived from this colour, so it is cleared here and rebuilt on the next
        // draw.
        progressPaint.shader = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the stroke lies outside the path, so the oval is pulled in by that much to keep the
        // ring within the padding.
        val inset = progressPaint.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        if (oval.width() <= 0 || oval.height() <= 0) return
        // The shader needs the oval's centre, so it is built here and reused until a setter clears
        // it. It fades from the progress colour with zero alpha, such as 0x00FFFFFF for white, to
        // the full colour.
        if (useGradient && progressPaint.shader == null) {
            val c = progressPaint.color
            progressPaint.shader = SweepGradient(oval.centerX(), oval.centerY(), intArrayOf(c and 0x00FFFFFF, c), null)
        }
        canvas.drawOval(oval, trackPaint)
        if (indeterminate) {
            canvas.drawArc(oval, spinAngle - 90f, 90f, false, progressPaint)
            // At 6 degrees a frame, one full turn takes 60 frames.
            spinAngle = (spinAngle + SPIN_STEP) % 360f
            // The next frame is scheduled only while the view is shown, so a hidden bar stops
            // spinning until something invalidates it again.
            if (isShown) postInvalidateOnAnimation()
        } else if (progress > 0) {
            // 25 of 100 draws a quarter ring from 12 o'clock to 3 o'clock.
            canvas.drawArc(oval, -90f, 360f * progress / MAX, false, progressPaint)
        }
    }

    private companion object {
        const val MAX = 100
        const val SPIN_STEP = 6f
    }
}
