package app.creator.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A tab's selection line: a solid rounded bar of [color], [height] px tall, drawn along the bottom
 * of its bounds and kept [insetStart] / [insetEnd] px in from its ends.
 */
class SolidIndicatorDrawable private constructor(
    private val color: Int,
    private val height: Int,
    private val cornerRadius: Float,
    private val insetStart: Int,
    private val insetEnd: Int,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@SolidIndicatorDrawable.color }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        rect.set((b.left + insetStart).toFloat(), (b.bottom - height).toFloat(), (b.right - insetEnd).toFloat(), b.bottom.toFloat())
        val radius = minOf(cornerRadius, height / 2f)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder {
        private var color = 0
        private var height = 0
        private var cornerRadius = 0f
        private var insetStart = 0
        private var insetEnd = 0

        fun color(color: Int) = apply { this.color = color }
        fun height(height: Int) = apply { this.height = height }
        fun cornerRadius(radius: Float) = apply { this.cornerRadius = radius }
        fun insets(start: Int, end: Int) = apply { insetStart = start; insetEnd = end }
        fun build() = SolidIndicatorDrawable(color, height, cornerRadius, insetStart, insetEnd)
    }

    companion object {
        fun builder() = Builder()
    }
}
