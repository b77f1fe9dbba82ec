/*
 * Fills four corner brackets: a rounded-rectangle frame whose middle section is cut away from each
 * side, leaving only the corners. The drawable keeps its own float copy of the bounds, updated in
 * onBoundsChange, and draw builds a fresh Path from it on every call. Setting color updates both
 * paints and then redraws. setAlpha and setColorFilter also apply to both paints, and draw paints
 * with fillPaint.
 */
package app.creator.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.common3.dpToPxRounded
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.math.max
import kotlin.math.min

class RoundedBorderDrawable : Drawable() {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    /**
     * The setter body runs only on later assignments. At construction, fillPaint instead copies
     * this initial value in its own initializer.
     */
    var color: Int = ResourceUtils.getColor(R.color.text_02)
        set(value) {
            field = value

            strokePaint.color = value
            fillPaint.color = value
            invalidateSelf()
        }

    private val bounds = RectF()

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@RoundedBorderDrawable.color
    }

    override fun draw(canvas: Canvas) {
        drawBorder(canvas)
    }

    private fun drawBorder(canvas: Canvas) {
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        
        // width/30 is truncated to an int and clamped between dpToPxRounded(1.5F) and
        // dpToPxRounded(3f). For example, a width of 300 gives 10, which is then capped at the 3dp
        // value.
        val borderWidth = min(max((bounds.width() / 30).toInt(), dpToPxRounded(1.5F)), dpToPxRounded(3f)).toFloat()

        // The radii are 10% of each dimension, so non-square bounds get elliptical corners; e.g.
        // 200×100 gives rx 20 and ry 10.
        val cornerRadiusX = bounds.width() / 10f
        val cornerRadiusY = bounds.height() / 10f
        
        val path = android.graphics.Path()
        path.reset()
        
        // Outer rounded rect
        path.addRoundRect(left, top, right, bottom, cornerRadiusX, cornerRadiusY, android.graphics.Path.Direction.CW)
        
        // Subpaths drawn counter-clockwise cancel the clockwise outer path under the default
        // winding fill rule, so the areas they cover are left unfilled.
        val hole = android.graphics.Path.Direction.CCW
        
        // Inner rounded rect
        val innerLeft = left + borderWidth
        val innerTop = top + borderWidth
        val innerRight = right - borderWidth
        val innerBottom = bottom - borderWidth
        // Inner radii shrink by the border width so the band keeps its thickness around the
        // corners, and they never go below 0.
        val innerRx = max(cornerRadiusX - borderWidth, 0f)
        val innerRy = max(cornerRadiusY - borderWidth, 0f)
        
        path.addRoundRect(innerLeft, innerTop, innerRight, innerBottom, innerRx, innerRy, hole)
        
        // Side holes (left, right, top, bottom)
        val cutWidth = bounds.width() * 0.2f
        // Each cut removes the middle 60% of a side and keeps 20% at each end. For example, a
        // width of 200 leaves top and bottom segments 40 px long at each corner.
        val cutHeight = bounds.height() * 0.2f
        
        // Vertical cuts
        // Left
        path.addRect(left, top + cutHeight, left + borderWidth, bottom - cutHeight, hole)
        // Right
        path.addRect(right - borderWidth, top + cutHeight, right, bottom - cutHeight, hole)
        
        // Horizontal cuts
        // Top
        path.addRect(left + cutWidth, top, right - cutWidth, top + borderWidth, hole)
        // Bottom
        path.addRect(left + cutWidth, bottom - borderWidth, right - cutWidth, bottom, hole)
        
        canvas.drawPath(path, fillPaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    public override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // draw reads this float copy rather than Drawable's own bounds, so nothing is drawn until
        // bounds have been set.
        this.bounds.set(bounds)
    }
}
