/*
 * Builds a rounded, stroked GradientDrawable for buttons from the CommonButton styled attributes.
 * fromAttributes reads the colors, radii and stroke from XML and applies them to a new instance.
 * The subclass records the stroke width so that a later color-only change can reapply it, because
 * setStroke always takes a width together with the color.
 */
package uikit.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.util.DisplayUtils
import com.pelneren.moss.common.uikit.R

class CommonButtonBackground : GradientDrawable() {

    /**
     * Holds the last width passed through setStroke2 and starts at 0, so calling setStrokeColor
     * before any setStroke2 applies a zero width.
     */
    var strokeWidth: Int = 0

    /**
     * Keeps the recorded width and changes only the color, so a 3 px stroke stays 3 px.
     */
    fun setStrokeColor(@ColorInt cl: Int) {
        setStroke2(strokeWidth, cl)
    }

    /**
     * Every stroke change should go through here rather than setStroke, or strokeWidth falls out
     * of step and setStrokeColor reapplies a stale width.
     */
    fun setStroke2(width: Int, @ColorInt color: Int) {
        strokeWidth = width
        setStroke(width, color)
    }

    companion object Factory {

        fun fromAttributes(context: Context, attributeSet: AttributeSet?): CommonButtonBackground {
            val ta: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonButton)

            // When an attribute is missing, the color falls back to bg_00 and the uniform radius
            // falls back to 12dp converted to pixels.
            val bgColor: Int = ta.getColor(R.styleable.CommonButton_btBgColor, ContextCompat.getColor(context, R.color.bg_00))

            val radius = ta.getDimensionPixelSize(R.styleable.CommonButton_btRadius, DisplayUtils.intDpToPx(12))
            val topLeftRadius = ta.getDimensionPixelSize(R.styleable.CommonButton_btTopLeftRadius, 0)
            val topRightRadius = ta.getDimensionPixelSize(R.styleable.CommonButton_btTopRightRadius, 0)
            val bottomLeftRadius = ta.getDimensionPixelSize(R.styleable.CommonButton_btBottomLeftRadius, 0)
            val bottomRightRadius = ta.getDimensionPixelSize(R.styleable.CommonButton_btBottomRightRadius, 0)

            val strokeColor = ta.getColor(R.styleable.CommonButton_btStrokeColor, ContextCompat.getColor(context, R.color.bg_00))
            val strokeWidth = ta.getDimensionPixelSize(R.styleable.CommonButton_btStrokeWidth, 0)

            // All values are copied into locals before recycle, because the TypedArray must not be
            // read after it.
            ta.recycle()

            val gd = CommonButtonBackground()
            gd.setColor(bgColor)
            // Any positive per-corner radius takes priority over btRadius. For example,
            // btTopLeftRadius of 8 px with the others unset gives [8,8,0,0,0,0,0,0], so btRadius
            // is ignored and the other three corners stay square.
            if (topLeftRadius <= 0 && topRightRadius <= 0 && bottomLeftRadius <= 0 && bottomRightRadius <= 0) {
                gd.cornerRadius = radius.toFloat()
            } else {
                // GradientDrawable takes x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so each radius appears twice.
                gd.cornerRadii = floatArrayOf(
                    topLeftRadius.toFloat(), topLeftRadius.toFloat(),
                    topRightRadius.toFloat(), topRightRadius.toFloat(),
                    bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                    bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat())
            }
            // Goes through setStroke2 so that strokeWidth is recorded for later setStrokeColor
            // calls.
            gd.setStroke2(strokeWidth, strokeColor)

            return gd
        }
    }
}
