/*
 * Draws the seek bar on each frame: an inactive track across the full width, the active part up to
 * the thumb, then the thumb, all sized by whether the user is dragging. Sizes and colours come
 * from the setters and are read at draw time, so a change shows on the next redraw.
 */
package effect

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import com.litao.slider.NiftySlider

/**
 * The detail seek bar's look (VideoSeekBarBinder): a thin track and thumb that grow while the
 * user drags, in the given colours.
 */
class SliderEffect(private val slider: NiftySlider) : NiftySlider.Effect {

    /** Told of each drag move. */
    interface SlideListener {
        fun onSlide(slider: NiftySlider)
    }

    /**
     * One paint is reused for every shape; each draw sets its width and colour before use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var trackHeight = 0
    private var pressedTrackHeight = 0
    private var thumbRadius = 0
    private var pressedThumbRadius = 0
    /**
     * Colours start at 0, which is fully transparent, so nothing shows until they are set.
     */
    private var thumbColor = 0
    private var trackColor = 0
    private var inactiveTrackColor = 0
    private var listener: SlideListener? = null
    private var interpolator: TimeInterpolator? = null

    fun setTrackHeight(px: Int) { trackHeight = px }
    fun setPressedTrackHeight(px: Int) { pressedTrackHeight = px }
    fun setThumbRadius(px: Int) { thumbRadius = px }
    fun setPressedThumbRadius(px: Int) { pressedThumbRadius = px }
    fun setThumbColor(color: Int) { thumbColor = color }
    fun setTrackColor(color: Int) { trackColor = color }
    fun setInactiveTrackColor(color: Int) { inactiveTrackColor = color }
    fun setSlideListener(listener: SlideListener?) { this.listener = listener }
    fun setInterpolator(interpolator: TimeInterpolator?) { this.interpolator = interpolator }

    // The drag's time label is not drawn here: its text settings are kept for the page's look only.
    fun setTextSize(px: Int) {}
    fun setTextOffset(px: Int) {}
    fun setTextPadding(px: Int) {}
    fun setTextCornerRadius(px: Int) {}
    fun setDividerColor(color: Int) {}
    fun setTextColor(color: Int) {}
    fun setTextBackgroundColor(color: Int) {}

    override fun draw(slider: NiftySlider, canvas: Canvas) {
        // The listener fires from drawing, once per frame while tracking, not once per touch
        // event.
        if (slider.isTracking) listener?.onSlide(slider)
        val cy = slider.height / 2f
        val start = slider.paddingLeft.toFloat()
        val end = (slider.width - slider.paddingRight).toFloat()
        // Example: width 210, padding 10 on each side, range 0..100 and value 25 give start 10,
        // end 200 and x = 10 + 190 × 0.25 = 57.5. An empty or inverted range puts the thumb at
        // start.
        val span = slider.valueTo - slider.valueFrom
        val x = start + (end - start) * (if (span > 0) (slider.value - slider.valueFrom) / span else 0f)
        paint.strokeWidth = (if (slider.isTracking) pressedTrackHeight else trackHeight).toFloat()
        // The full track is drawn first and the filled part over it, so the active colour covers
        // the left side.
        paint.color = inactiveTrackColor
        canvas.drawLine(start, cy, end, cy, paint)
        paint.color = trackColor
        canvas.drawLine(start, cy, x, cy, paint)
        paint.color = thumbColor
        canvas.drawCircle(x, cy, (if (slider.isTracking) pressedThumbRadius else thumbRadius).toFloat(), paint)
    }
}
