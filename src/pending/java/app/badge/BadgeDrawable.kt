/*
 * Paints a badge: an optional blurred shadow, a filled rounded rectangle, an optional stroke, then
 * centered text and an icon drawn on top. Fill and stroke colors come from ColorStateLists and are
 * resolved against the drawable state by updateColors, which runs when either list is set and on
 * every onStateChange. Scalar text and stroke setters copy their values straight into the matching
 * Paint. Each draw reads the current bounds into reused Rect and RectF fields that the text and
 * icon helpers then read.
 */
package app.badge

import drawable.DrawableTints
import androidx.annotation.ColorInt
import ui.activityutil.ActivityUtils
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.min

/**
 * 通用的徽标绘制，支持文字、图标及背景形状设置。
 */
class BadgeDrawable : Drawable(), StatefulStyle {
    /**
     * 控件的背景色
     */
    var fillColor: ColorStateList? = null
        set(value) {
            // Setting a new list re-resolves the paint colors against the current state right
            // away, instead of waiting for the next state change.
            if (value != field) {
                field = value

                val drawableState = state
                onStateChange(drawableState)
            }
        }

    /**
     * 控件的边框色
     */
    var strokeColor: ColorStateList? = null
        set(value) {
            if (value != field) {
                field = value

                val drawableState = state
                onStateChange(drawableState)
            }
        }

    /**
     * 阴影的颜色，为 0 时，不处理阴影
     */
    var shadowColor: Int = 0

    /**
     * 圆角大小，-1 时，表示圆角大小为宽度的一半
     */
    var cornerRadius: Float = -1F

    /**
     * 阴影的模糊大小
     */
    var shadowRadius: Float = 0F

    /**
     * 控件的描边大小
     */
    var strokeWidth: Float = 0F
        set(value) {
            field = value
            strokePaint.strokeWidth = value
        }

    /**
     * 控件的标题内容
     */
    var text: String? = null

    /**
     * 内容的颜色
     */
    @ColorInt
    var textColor: Int = 0
        set(value) {
            field = value
            textPaint.color = value
        }

    /**
     * 内容的字体大小，单位是 px
     */
    var textSize: Float = ActivityUtils.dpToPx(14)
        set(value) {
            field = value
            textPaint.textSize = value
        }

    /**
     * 是否加粗
     */
    var fakeBold: Boolean = false
        set(value) {
            field = value
            textPaint.isFakeBoldText = value
        }

    /**
     * 内容图标
     */
    var icon: Drawable? = null

    /**
     * 图标的大小，为 -1 时，取短边的一半
     */
    var iconRadius: Int = -1

    /**
     * 图标的着色，为 -1 时，不着色
     */
    @ColorInt
    var iconTint: Int = -1

    /**
     * 背景填充画笔
     */
    private val fillPaint = Paint(PAINT_FLAGS)

    /**
     * 背景描边画笔
     */
    private val strokePaint = Paint(PAINT_FLAGS)

    /**
     * 背景阴影画笔
     */
    private val shadowPaint = Paint(PAINT_FLAGS)

    /**
     * 内容画笔
     */
    private var textPaint = Paint(PAINT_FLAGS)

    /**
     * 存放该 Drawable 的边界
     */
    private val contentBounds = Rect()

    /**
     * 绘制用的矩形
     */
    private val contentRect = RectF()

    init {
        // 设置填充,默认填充

        fillPaint.style = Paint.Style.FILL

        strokePaint.style = Paint.Style.STROKE

        shadowPaint.isAntiAlias = true
        shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        // Property initializers don't run custom setters, so this line is what gives the paint the
        // default textSize.
        textPaint.textSize = textSize

        updateColors(state)
    }

    /**
     * @param stateSet 状态集合
     *
     * 根据状态更新填充色和描边色，返回是否需要重绘
     */
    fun updateColors(stateSet: IntArray): Boolean {
        var shouldRedraw = false

        val fillColors = fillColor

        if (fillColors != null) {
            val fillColorOld = fillPaint.color

            // If no state matches, the current paint color is the fallback, so the paint is
            // unchanged and no redraw is reported for that color.
            var fillColorNew = fillColors.getColorForState(stateSet, fillColorOld)

            if (fillColorOld != fillColorNew) {
                fillPaint.color = fillColorNew
                shouldRedraw = true
            }
        }

        val strokeColors = strokeColor

        if (strokeColors != null) {
            val strokeColorOld = strokePaint.color

            var strokeColorNew = strokeColors.getColorForState(stateSet, strokeColorOld)

            if (strokeColorOld != strokeColorNew) {
                strokePaint.color = strokeColorNew
                shouldRedraw = true
            }
        }

        return shouldRedraw
    }

    fun smaller(one: Float, another: Float): Float {
        return min(one, another)
    }

    /**
     * @param canvas 画布
     *
     * 画内容图标
     */
    fun drawIcon(canvas: Canvas) {
        val drawable = icon

        if (null != drawable) {
            val contentRect = contentRect
            val bounds = Rect()
            contentRect.roundOut(bounds)
            // side is the shorter edge, and an iconRadius of -1 becomes half of it.
            val side = bounds.width().coerceAtMost(bounds.height())

            var radius = iconRadius
            if (radius == -1) {
                radius = side / 2
            }
            if (radius <= side) {
                // The same margin comes off all four edges, so the icon box is not square: bounds
                // of 40x20 give side 20, radius 10 and margin 5, which leaves a 30x10 box. If
                // radius is larger than side, the full bounds are used.
                val margin = (side - radius) / 2
                bounds.set(
                    bounds.left + margin,
                    bounds.top + margin,
                    bounds.right - margin,
                    bounds.bottom - margin
                )
            }

            drawable.bounds = bounds

            if (-1 != iconTint) {
                DrawableTints.setTint(drawable, iconTint)
            }

            drawable.draw(canvas)
        }
    }

    fun drawText(canvas: Canvas) {
        val text = text

        if (null != text) {
            // The x is the horizontal center because textAlign is CENTER.
            val x: Float = (contentRect.width()) / 2F
            // The metrics sum is integer-divided: for a height of 20, a top of -15 and a bottom of
            // 4, the offset is -11/2 = -5, so the baseline y is 10 + 5 = 15, which centers the
            // glyph box vertically.
            val y: Float =
                (contentRect.height()) / 2F - (textPaint.fontMetricsInt.bottom + textPaint.fontMetricsInt.top) / 2

            canvas.drawText(text, x, y, textPaint)
        }
    }

    override fun draw(canvas: Canvas) {
        // Reusing the two rect fields avoids allocating on every draw.
        copyBounds(contentBounds)
        contentRect.set(contentBounds)

        // The computed half-width is stored back into cornerRadius, so later bound changes keep
        // the radius from the first draw.
        if (cornerRadius == -1F) {
            cornerRadius = contentRect.width() / 2F
        }

        // This caps the radius at half the width: a cornerRadius of 20 on a 30px-wide badge gives
        // 15.
        val maxRadius = min(cornerRadius, contentRect.width() / 2F)

        val dp_1 = ActivityUtils.dpToPx(1)

        if (hasShadow()) {
            shadowPaint.color = shadowColor
            // The blur is shadowRadius plus 1dp, capped at the corner radius.
            shadowPaint.setShadowLayer(
                smaller(shadowRadius + dp_1, maxRadius),
                0F,
                0F,
                shadowColor
            )

            // The shadow shape is drawn 1dp inside the bounds, then the rect is restored so the
            // fill and stroke use the full bounds.
            contentRect.inset(dp_1, dp_1)
            canvas.drawRoundRect(contentRect, maxRadius, maxRadius, shadowPaint)
            contentRect.inset(-dp_1, -dp_1)
        }

        // 背景
        canvas.drawRoundRect(contentRect, maxRadius, maxRadius, fillPaint)

        // 描边
        if (hasStroke()) {
            canvas.drawRoundRect(contentRect, maxRadius, maxRadius, strokePaint)
        }

        // The icon is drawn after the text, so it paints over the text where they overlap.
        drawText(canvas)
        drawIcon(canvas)
    }

    override fun setAlpha(alpha: Int) {
        // 不支持设置透明度
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 不支持颜色滤镜
    }

    /**
     * @return 固定返回 PixelFormat.TRANSLUCENT
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Reporting stateful when either color list is stateful makes the framework deliver state
     * changes to onStateChange.
     */
    override fun isStateful(): Boolean {
        return super.isStateful() ||
                (fillColor != null && fillColor!!.isStateful) ||
                (strokeColor != null && strokeColor!!.isStateful)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        return updateColors(stateSet)
    }

    /**
     * 是否绘制阴影
     */
    fun hasShadow(): Boolean {
        // This is checked against contentRect, so it reflects the bounds copied at the start of
        // draw; both sides must be larger than 3dp.
        return shadowRadius > 0 &&
                shadowColor != 0 &&
                contentRect.width() > ActivityUtils.dpToPx(3) &&
                contentRect.height() > ActivityUtils.dpToPx(3)
    }

    /**
     * 是否绘制描边
     */
    fun hasStroke(): Boolean {
        // Both sides must exceed twice the stroke width; for example, a 2px stroke needs a rect
        // wider and taller than 4px.
        return strokeWidth > 0 &&
                contentRect.width() > (2 * strokeWidth) &&
                contentRect.height() > (2 * strokeWidth)
    }

    companion object {
        const val PAINT_FLAGS = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    }
}
