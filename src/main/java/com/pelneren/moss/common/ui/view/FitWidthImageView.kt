/*
 * Measures itself from its drawable: the width comes from the parent, and the height is scaled by
 * the drawable's aspect ratio regardless of the height spec. FIT_XY then fills exactly that box.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its width and takes the height that keeps the picture's aspect ratio;
 * with no picture (or one without a size) it measures as usual.
 */
class FitWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_XY
        adjustViewBounds = true
    }

    /**
     * The ratio product below is taken in Long, so a large width times a large intrinsic height
     * cannot overflow Int before the division.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // A zero width, such as one from an unspecified spec, falls back to normal measuring.
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // 1080 wide, picture 1000 x 500: height 540.
        val height = (width.toLong() * d.intrinsicHeight / d.intrinsicWidth).toInt()
        setMeasuredDimension(width, height)
    }
}
