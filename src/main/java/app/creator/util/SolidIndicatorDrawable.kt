/*
 * A drawable that fills its bounds with a single color, narrowed horizontally by fixed start and
 * end insets. When cornerRadius > 0 it draws a rounded rectangle, otherwise a plain rectangle. It
 * is created only through Builder, obtained from newBuilder() or builder(), and build() rejects a
 * missing color. The intrinsic height is the configured height and the intrinsic width is -1, so
 * the host sizes the width while the height comes from the builder.
 */
package app.creator.util

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * 纯色指示器 Drawable，支持圆角和左右 inset
 */
class SolidIndicatorDrawable private constructor(
    @ColorInt
    private val color: Int,
    private val height: Int,
    private val cornerRadius: Float,
    private val insetStart: Int = 0,
    private val insetEnd: Int = 0
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * The path and rectangle are reused across draws; both are reset or overwritten before each
     * use.
     */
    private val path = Path()
    private val roundRect = RectF()

    // Drawable 必须实现的方法
    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Nothing is drawn while the bounds are empty or inverted.
        if (bounds.isEmpty) return

        // 设置颜色
        paint.color = color

        // 计算绘制区域（考虑 inset）
        val rect = RectF(
            bounds.left + insetStart.toFloat(),
            bounds.top.toFloat(),
            bounds.right - insetEnd.toFloat(),
            bounds.bottom.toFloat()
        )

        // The same radius is used for x and y, so corners are circular.
        if (cornerRadius > 0) {
            // 绘制圆角矩形
            roundRect.set(rect)
            path.reset()
            path.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.drawPath(path, paint)
        } else {
            // 绘制普通矩形
            canvas.drawRect(rect, paint)
        }
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        // -1 means no intrinsic width, so the drawable stretches to whatever width it is given.
        return -1
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Builder 模式构建器
     */
    class Builder {
        /**
         * Color is nullable so build() can tell whether it was ever set; the other fields default
         * to 0, so an unset height gives an intrinsic height of 0.
         */
        private var color: Int? = null
        private var height: Int = 0
        private var cornerRadius: Float = 0f
        private var insetStart: Int = 0
        private var insetEnd: Int = 0

        fun setColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        fun setHeight(height: Int): Builder {
            this.height = height
            return this
        }

        fun setCornerRadius(cornerRadius: Float): Builder {
            this.cornerRadius = cornerRadius
            return this
        }

        /**
         * Calling setInsets() with no arguments resets both insets to 0.
         */
        fun setInsets(insetStart: Int = 0, insetEnd: Int = 0): Builder {
            this.insetStart = insetStart
            this.insetEnd = insetEnd
            return this
        }

        // The setters above under the names the tab indicator helpers (TabLayoutUtil) call.
        fun color(@ColorInt color: Int) = setColor(color)
        fun height(height: Int) = setHeight(height)
        fun cornerRadius(cornerRadius: Float) = setCornerRadius(cornerRadius)
        fun insets(insetStart: Int, insetEnd: Int) = setInsets(insetStart, insetEnd)

        fun build(): SolidIndicatorDrawable {
            // Throws when neither setColor nor color was called before build.
            val color = color ?: throw IllegalArgumentException("Color must be set")

            return SolidIndicatorDrawable(
                color = color,
                height = height,
                cornerRadius = cornerRadius,
                insetStart = insetStart,
                insetEnd = insetEnd
            )
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()

        @JvmStatic
        fun builder() = Builder()
    }
}
