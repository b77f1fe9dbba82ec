/*
 * Clips a RoundedView's drawing to a rectangle with per-corner radii. init reads the radii from
 * XML attributes, setRadius and setRadii replace them at runtime, and onSizeChanged sets the clip
 * bounds that draw uses. The float radii array shapes the path, while the four integer fields only
 * decide whether clipping happens at all; drawSuper supplies the view's normal drawing.
 */
package app.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import com.pelneren.moss.common.util.R

internal class RoundCornerHelper(private val view: RoundedView) : RoundCornerable {
    /**
     * Eight floats as x/y pairs per corner, in the order Path.addRoundRect reads them: left-top,
     * right-top, right-bottom, left-bottom.
     */
    private var radii = FloatArray(8)
    private val rect = RectF(0f, 0f, 0f, 0f)
    /**
     * Truncated integer copies of the radii; draw skips clipping when all four are zero, so 0.5f
     * on every corner gives no rounding.
     */
    private var leftTopRadius = 0
    private var rightTopRadius = 0
    private var rightBottomRadius = 0
    private var leftBottomRadius = 0
    private val clipPath = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    override fun onSizeChanged(w: Int, h: Int) {
        val right = w.toFloat()
        val bottom = h.toFloat()
        // The rect is set whenever both sides are non-zero, so a radius set after layout still
        // clips to the whole view; otherwise it keeps its last bounds.
        if (w != 0 && h != 0) {
            rect[0f, 0f, right] = bottom
        }
    }

    override fun setRadius(radius: Float) {
        // Every corner gets the same x and y radius, but only the two top integer fields are
        // updated here.
        radii = FloatArray(8) { radius }
        leftTopRadius = radius.toInt()
        rightTopRadius = leftTopRadius
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CommonRoundCornerView, defStyleAttr, 0
        )
        // allRadius is the fallback for any corner attribute left unset; with allRadius 8px and
        // leftTopRadius 12px, only the left-top corner is 12px.
        val defaultRadius =
            typedArray.getDimensionPixelSize(R.styleable.CommonRoundCornerView_allRadius, 0)
        leftTopRadius = typedArray.getDimensionPixelSize(
            R.styleable.CommonRoundCornerView_leftTopRadius, defaultRadius
        )
        leftBottomRadius = typedArray.getDimensionPixelSize(
            R.styleable.CommonRoundCornerView_leftBottomRadius, defaultRadius
        )
        rightTopRadius = typedArray.getDimensionPixelSize(
            R.styleable.CommonRoundCornerView_rightTopRadius, defaultRadius
        )
        rightBottomRadius = typedArray.getDimensionPixelSize(
            R.styleable.CommonRoundCornerView_rightBottomRadius, defaultRadius
        )
        radii[1] = leftTopRadius.toFloat()
        radii[0] = radii[1]
        radii[3] = rightTopRadius.toFloat()
        radii[2] = radii[3]
        radii[5] = rightBottomRadius.toFloat()
        radii[4] = radii[5]
        radii[7] = leftBottomRadius.toFloat()
        radii[6] = radii[7]
        typedArray.recycle()
        // Clears the flag that lets a ViewGroup skip its own drawing, so the draw hook runs; with
        // no radius the flag is left unchanged.
        if (leftBottomRadius > 0 || leftTopRadius > 0 || rightTopRadius > 0 || rightBottomRadius > 0) {
            (view as? ViewGroup)?.setWillNotDraw(false)
        }
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null) return
        if (leftTopRadius == 0 && rightTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0) {
            view.drawSuper(canvas)
        } else {
            // The rounded path is painted into this first layer as the mask; the returned count
            // lets one restoreToCount pop both layers.
            val call = saveLayer(canvas, rect, paint)
            clipPath.reset()
            clipPath.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(clipPath, paint)
            // The content is drawn into a second layer that is masked by the rounded path.
            paint.setXfermode(xfermode)
            saveLayer(canvas, rect, paint)
            view.drawSuper(canvas)
            // Cleared so the next frame paints the mask path with normal blending.
            paint.xfermode = null
            paint.colorFilter = null
            // Restoring blends the content layer onto the mask with SRC_IN, so only pixels inside
            // the path remain.
            canvas.restoreToCount(call)
        }
    }

    override fun setRadii(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        radii = floatArrayOf(
            leftTop, leftTop,
            rightTop, rightTop,
            rightBottom, rightBottom,
            leftBottom, leftBottom
        )
        leftTopRadius = leftTop.toInt()
        rightTopRadius = rightTop.toInt()
        leftBottomRadius = leftBottom.toInt()
        rightBottomRadius = rightBottom.toInt()
    }

    private fun saveLayer(canvas: Canvas, rect: RectF, paint: Paint): Int {
        return canvas.saveLayer(rect, paint)
    }
}
