/*
 * Draws a crop overlay: a mask colour over the whole bounds with a rounded hole centred in them,
 * plus corner brackets around that hole. onBoundsChange and the size setter recompute innerRect,
 * which draw and drawCutoutPath read. The setters update the matching paint where one exists and
 * call invalidateSelf so the next draw uses the new value.
 */
package app.ugc.crop

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Size
import app.common3.dpToPxRounded
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils

class CropMaskDrawable : Drawable() {

    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
    }
    private val clipPath = Path()

    /**
     * Initial values skip the setters; maskPaint and strokePaint, declared below, read these
     * colours in their own initialisers.
     */
    public var frameColor: Int = ResourceUtils.getColorCompat(R.color.white)
        set(value) {
            field = value
            outlinePaint.color = value
            strokePaint.color = value
            invalidateSelf()
        }
    public var maskColor: Int = ResourceUtils.getColorCompat(R.color.mask_00)
        set(value) {
            field = value
            maskPaint.color = value
            invalidateSelf()
        }


    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = maskColor
        this.style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
        this.color = frameColor
    }

    /**
     * Sets the ring thickness in drawCutoutPath; strokePaint fills, so its strokeWidth does not
     * change the drawn shape.
     */
    public var strokeWidth = 8f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            strokePaint.strokeWidth = value
            invalidateSelf()
        }

    public val innerBounds: RectF
        get() = RectF(innerRect)

    private val innerRect = RectF()

    public var inset = 80f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            invalidateSelf()
        }

    public var cornerRadius = 36f.dpToPxRounded().toFloat()
        set(value) {
            field = value
            invalidateSelf()
        }

    public var size = Size(240f.dpToPxRounded(), 240f.dpToPxRounded())
        set(value) {
            field = value
            // Calling onBoundsChange directly recentres innerRect at the new size.
            onBoundsChange(bounds)
            invalidateSelf()
        }

    /**
     * Centres a rectangle of size on the bounds: bounds 0,0,1000,800 with size 480x480 give
     * innerRect 260,160,740,640. Odd sizes lose a pixel to integer halving.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val centerX = bounds.centerX().toFloat()
        val centerY = bounds.centerY().toFloat()
        innerRect.set(
            centerX - size.width / 2,
            centerY - size.height / 2,
            centerX + size.width / 2,
            centerY + size.height / 2
        )
    }

    private fun drawCutout(canvas: Canvas) {
        val path = Path()
        drawCutoutPath(path)
        canvas.drawPath(path, strokePaint)
    }

    private fun drawCutoutPath(path: Path) {
        val left = innerRect.left
        val right = innerRect.right
        val top = innerRect.top
        val bottom = innerRect.bottom
        val cr = cornerRadius

        path.reset()

        // A clockwise outer and counter-clockwise inner rounded rectangle form a ring strokeWidth
        // thick under the default non-zero winding fill.
        path.addRoundRect(left, top, right, bottom, cr, cr, Path.Direction.CW)
        path.addRoundRect(left + strokeWidth, top + strokeWidth, right - strokeWidth, bottom - strokeWidth, cr - strokeWidth, cr - strokeWidth, Path.Direction.CCW)

        // These counter-clockwise strips cancel the ring's +1 winding where they overlap it,
        // removing each side's middle between inset and inset from its ends, so only corner
        // brackets remain; with 240dp size and 80dp inset each side keeps 80dp at both ends.
        path.addRect(left, top + inset, left + strokeWidth, bottom - inset, Path.Direction.CCW)
        path.addRect(left + inset, top, right - inset, top + strokeWidth, Path.Direction.CCW)
        path.addRect(right - strokeWidth, top + inset, right, bottom - inset, Path.Direction.CCW)
        path.addRect(left + inset, bottom - strokeWidth, right - inset, bottom, Path.Direction.CCW)
    }

    public override fun draw(canvas: Canvas) {
        val bounds = this.bounds
        // Bounds minus the counter-clockwise rounded hole leave only the area outside innerRect
        // for maskPaint.
        clipPath.reset()
        clipPath.addRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), Path.Direction.CW)
        clipPath.addRoundRect(innerRect, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.drawPath(clipPath, maskPaint)
        drawCutout(canvas)
    }

    override fun setAlpha(alpha: Int) {
        maskPaint.alpha = alpha
        outlinePaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        outlinePaint.colorFilter = colorFilter
        strokePaint.colorFilter  = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
