// Stand-in for NiftySlider (io.github.litao0621:nifty-slider), a slider view that no registry
// serves: a horizontal track with a thumb; the value runs from valueFrom to valueTo, a drag moves
// it (reported as from the user), and listeners hear the start and stop of a drag and each change.
package com.litao.slider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class NiftySlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Draws the slider in place of the plain track and thumb, when set. */
    interface Effect {
        fun draw(slider: NiftySlider, canvas: Canvas)
    }

    var valueFrom = 0f
    var valueTo = 100f
    var value = 0f
        private set

    var isTracking = false
        private set

    var trackTintList: ColorStateList = ColorStateList.valueOf(0x33FFFFFF)
        set(v) { field = v; invalidate() }
    var trackInactiveTintList: ColorStateList = ColorStateList.valueOf(0x11FFFFFF)
        set(v) { field = v; invalidate() }
    var thumbTintList: ColorStateList = ColorStateList.valueOf(Color.WHITE)
        set(v) { field = v; invalidate() }

    private var thumbShadowColor = Color.TRANSPARENT
    private var effect: Effect? = null
    private var onTouchStart: ((NiftySlider) -> Unit)? = null
    private var onTouchStop: ((NiftySlider) -> Unit)? = null
    private var onChange: ((NiftySlider, Float, Boolean) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density

    /**
     * animated is ignored and the value jumps at once, where NiftySlider can animate the thumb to
     * it.
     */
    fun setValue(value: Float, animated: Boolean = false) = update(value, fromUser = false)

    fun setThumbShadowColor(color: Int) {
        thumbShadowColor = color
        invalidate()
    }

    fun setEffect(effect: Effect?) {
        this.effect = effect
        invalidate()
    }

    fun setOnSliderTouchStartListener(listener: ((NiftySlider) -> Unit)?) { onTouchStart = listener }

    fun setOnSliderTouchStopListener(listener: ((NiftySlider) -> Unit)?) { onTouchStop = listener }

    fun setOnValueChangeListener(listener: ((NiftySlider, Float, Boolean) -> Unit)?) { onChange = listener }

    private fun update(newValue: Float, fromUser: Boolean) {
        val v = newValue.coerceIn(valueFrom, valueTo)
        if (v == value) return
        value = v
        invalidate()
        onChange?.invoke(this, v, fromUser)
    }

    private fun valueAt(x: Float): Float {
        val start = paddingLeft.toFloat()
        val span = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        return valueFrom + (valueTo - valueFrom) * ((x - start) / span).coerceIn(0f, 1f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isTracking = true
                parent?.requestDisallowInterceptTouchEvent(true)
                onTouchStart?.invoke(this)
                update(valueAt(event.x), fromUser = true)
            }
            MotionEvent.ACTION_MOVE -> if (isTracking) update(valueAt(event.x), fromUser = true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isTracking) {
                if (event.actionMasked == MotionEvent.ACTION_UP) update(valueAt(event.x), fromUser = true)
                isTracking = false
                onTouchStop?.invoke(this)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        effect?.let { it.draw(this, canvas); return }
        val cy = height / 2f
        val start = paddingLeft.toFloat()
        val end = (width - paddingRight).toFloat()
        val fraction = if (valueTo > valueFrom) (value - valueFrom) / (valueTo - valueFrom) else 0f
        val x = start + (end - start) * fraction
        paint.strokeWidth = 3 * density
        paint.color = trackInactiveTintList.defaultColor
        canvas.drawLine(start, cy, end, cy, paint)
        paint.color = trackTintList.defaultColor
        canvas.drawLine(start, cy, x, cy, paint)
        paint.color = thumbTintList.defaultColor
        paint.setShadowLayer(2 * density, 0f, 0f, thumbShadowColor)
        canvas.drawCircle(x, cy, 6 * density, paint)
        paint.clearShadowLayer()
    }
}
