/*
 * Splits rounding into two roles: the rounding logic, which handles attributes, size, radii and
 * drawing, and the view it serves, whose drawSuper lets that logic run the view's own drawing
 * inside the clip.
 */
package app.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/** A view whose corners can be rounded: it reads its radii from attributes and clips its drawing. */
interface RoundCornerable {
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int)

    fun onSizeChanged(w: Int, h: Int)

    fun draw(canvas: Canvas?)

    fun setRadius(radius: Float)

    fun setRadii(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float)
}

/** The view a [RoundCornerHelper] rounds: it draws its own content when asked. */
interface RoundedView {
    fun drawSuper(canvas: Canvas)
}
