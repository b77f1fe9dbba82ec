/*
 * Scales its drawable uniformly from the top-left so it fills the measured width, and grows the
 * measured height when the scaled drawable would be taller than the view.
 */
package com.pelneren.moss.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AdaptWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var lastScale = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val drawable = drawable ?: return
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // For example, a 200 px wide drawable in a 600 px wide view gives scale 3, so a 100 px
        // tall drawable needs 300 px of height.
        val scale = measuredWidth.toFloat() / intrinsicWidth
        // scale the image to fit the width of the view
        if (scale != lastScale) {
            // lastScale keeps the scale type and matrix from being reset on every measure pass
            // while the width ratio is unchanged.
            lastScale = scale

            scaleType = ScaleType.MATRIX
            imageMatrix = imageMatrix.apply {
                reset()
                setScale(scale, scale)
            }
        }

        // The height only ever grows here; a view taller than the scaled image keeps its measured
        // height.
        if (measuredHeight < intrinsicHeight * scale) {
            setMeasuredDimension(measuredWidth, (intrinsicHeight * scale).toInt())
        }
    }
}
