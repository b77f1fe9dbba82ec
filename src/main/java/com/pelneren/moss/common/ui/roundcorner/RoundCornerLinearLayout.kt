/*
 * Hands drawing to a RoundCornerWrapper that is configured from the attributes at construction and
 * told each new size. The LinearLayout's background and children are drawn only through the
 * wrapper's call to drawSuper, as draw skips super.
 */
package com.pelneren.moss.common.ui.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.roundcorner.RoundCornerWrapper
import app.roundcorner.RoundedView

/** A LinearLayout whose corners are rounded by the CommonRoundCornerView attributes or [setRadius]. */
open class RoundCornerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.LinearLayout(context, attrs, defStyleAttr), RoundedView {

    private val corners = RoundCornerWrapper(this).also { it.init(context, attrs, defStyleAttr) }

    fun setRadius(radius: Float) {
        corners.setRadius(radius)
        // The new corners show on the next draw, so only invalidate is needed here.
        invalidate()
    }

    fun setRadii(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        // The four radii go clockwise from the top-left corner.
        corners.setRadii(leftTop, rightTop, rightBottom, leftBottom)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        corners.onSizeChanged(w, h)
    }

    override fun draw(canvas: Canvas) {
        corners.draw(canvas)
    }

    override fun drawSuper(canvas: Canvas) {
        super.draw(canvas)
    }
}
