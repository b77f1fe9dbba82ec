/*
 * Forwards every RoundCornerable call unchanged to one RoundCornerHelper built for the same view,
 * so callers hold the interface while the helper keeps all radius and bounds state.
 */
package app.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

internal class RoundCornerWrapper(view: RoundedView) : RoundCornerable {
    /**
     * Created once per wrapper; its state persists across all forwarded calls.
     */
    private val helper = RoundCornerHelper(view)

    override fun onSizeChanged(w: Int, h: Int) {
        helper.onSizeChanged(w, h)
    }

    override fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        helper.init(context, attrs, defStyleAttr)
    }

    override fun draw(canvas: Canvas?) {
        helper.draw(canvas)
    }

    override fun setRadius(radius: Float) {
        helper.setRadius(radius)
    }

    override fun setRadii(leftTop: Float, rightTop: Float, rightBottom: Float, leftBottom: Float) {
        helper.setRadii(leftTop, rightTop, rightBottom, leftBottom)
    }
}
