/*
 * Caps the height the parent offers before the LinearLayout measures its children. The cap is read
 * from android:maxHeight at construction and can be changed later through maxHeight.
 */
package com.pelneren.moss.common.ui.max

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A LinearLayout that never grows taller than [maxHeight] (px; `android:maxHeight` in the layout,
 * 0 for no limit). Panels that list picked media use it so the list scrolls inside the sheet.
 */
class MaxHeightLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            // Relayout is requested only when the value actually changes, and the new cap takes
            // effect at the next measure.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight), defStyleAttr, 0)
        maxHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            // With no height from the parent the cap itself is the limit, otherwise the smaller
            // value wins. For example, an exact 800 px with a 500 px cap gives at most 500, and
            // even an exact size becomes AT_MOST, so the layout may end up shorter.
            val capped = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight)
            spec = View.MeasureSpec.makeMeasureSpec(capped, View.MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
