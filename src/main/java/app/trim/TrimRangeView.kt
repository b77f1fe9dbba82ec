/*
 * Maps times in milliseconds onto the track's horizontal span and back. xOf turns a time into an x
 * inside the track, and msOf turns a touch x into a time clamped to 0..durationMs. onDraw lets the
 * subclass draw the track first, then dims the parts outside startMs..endMs, draws the two handles
 * just outside the selection's edges, and draws a playback line kept inside the selection. A touch
 * picks the nearer handle on down, moves it within the length limits on each move and reports it,
 * then reports the final range on up or cancel.
 */
package app.trim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A track of [durationMs] with a start and an end handle: dragging either moves the selected range,
 * kept within [minDurationMs]..[maxDurationMs] long (0 = no bound), and the playback position is
 * drawn over it. Subclasses draw the track's content (waveform, frames) and hand the drags on.
 */
abstract class TrimRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Setting it redraws but does not clamp startMs and endMs again, so call setRange after
     * changing the duration.
     */
    var durationMs: Long = 0L
        set(value) { field = value; invalidate() }
    /**
     * minDurationMs and maxDurationMs are read only while dragging; setRange does not apply them.
     */
    var minDurationMs: Long = 0L
    var maxDurationMs: Long = 0L
    /**
     * startMs and endMs change only through setRange or a handle drag.
     */
    var startMs: Long = 0L
        private set
    var endMs: Long = 0L
        private set
    var playbackPositionMs: Long = 0L
        set(value) { field = value; invalidate() }

    /**
     * 12 dp in pixels. The track is inset by this much on both sides, so the handles can be drawn
     * outside it.
     */
    private val handleWidth = 12 * resources.displayMetrics.density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Alpha 0x99 is 153 of 255, so the parts outside the selection are covered by about 60% black.
     */
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val cursorPaint = Paint().apply { color = 0xFF3D7BFF.toInt(); strokeWidth = 2 * resources.displayMetrics.density }
    /**
     * 0 means no drag is active: ACTION_DOWN sets it and ACTION_UP or ACTION_CANCEL resets it.
     */
    private var dragging = 0 // -1 start handle, 1 end handle

    /** The track's area, inside the handles. */
    protected val track: RectF get() = RectF(handleWidth, 0f, width - handleWidth, height.toFloat())

    /**
     * Start is clamped to 0..durationMs first, then end to start..durationMs, so end never comes
     * before start. For example, with a duration of 10000, setRange(12000, 5000) gives start 10000
     * and end 10000.
     */
    fun setRange(start: Long, end: Long) {
        startMs = start.coerceIn(0, durationMs)
        endMs = end.coerceIn(startMs, durationMs)
        invalidate()
    }

    /**
     * With no duration every time maps to the track's left edge, which avoids dividing by zero.
     * For example, with 24 px handles on a 1008 px view, the track spans 24..984, and 2500 of
     * 10000 ms maps to 24 + 960 × 0.25 = 264.
     */
    protected fun xOf(ms: Long): Float = if (durationMs <= 0) track.left else track.left + track.width() * ms / durationMs

    /**
     * The inverse of xOf: x 264 gives 240 / 960 = 0.25, which is 2500 ms. Touches left of or past
     * the track clamp to 0 or to durationMs.
     */
    private fun msOf(x: Float): Long =
        if (track.width() <= 0) 0 else (((x - track.left) / track.width()).coerceIn(0f, 1f) * durationMs).toLong()

    protected abstract fun drawTrack(canvas: Canvas, track: RectF)

    /** A handle moved; [positionMs] is where it now is. */
    protected abstract fun onRangeDragged(startMs: Long, endMs: Long, anchorX: Float, positionMs: Long)

    protected abstract fun onRangeDragFinished(startMs: Long, endMs: Long)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // track builds a new RectF on each read, so it is read once and reused.
        val t = track
        // The subclass's content is drawn first, so the dimming, handles and cursor appear on top
        // of it.
        drawTrack(canvas, t)
        val left = xOf(startMs)
        val right = xOf(endMs)
        canvas.drawRect(t.left, 0f, left, t.bottom, dimPaint)
        canvas.drawRect(right, 0f, t.right, t.bottom, dimPaint)
        // The start handle ends at its x and the end handle starts at its x, so both lie outside
        // the selection, in the space left by the track's inset.
        canvas.drawRect(left - handleWidth, 0f, left, t.bottom, framePaint)
        canvas.drawRect(right, 0f, right + handleWidth, t.bottom, framePaint)
        // The cursor is clamped into the selection, so a playback position outside it is drawn at
        // the nearer edge.
        val cursor = xOf(playbackPositionMs.coerceIn(startMs, endMs))
        canvas.drawLine(cursor, 0f, cursor, t.bottom, cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no duration no touch is consumed, so the gesture goes to the parent.
        if (durationMs <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer handle is chosen, and a tie picks the start handle. When start and
                // end are equal, the start handle therefore moves first.
                dragging = if (kotlin.math.abs(event.x - xOf(startMs)) <= kotlin.math.abs(event.x - xOf(endMs))) -1 else 1
                // Stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val ms = msOf(event.x)
                // A maxDurationMs of 0 leaves the whole duration as the only upper limit.
                val max = if (maxDurationMs > 0) maxDurationMs else durationMs
                if (dragging < 0) {
                    // Start stays between endMs − max and endMs − minDurationMs, both floored at
                    // 0. For example, end 8000, min 1000 and max 5000 keep start within
                    // 3000..7000. minDurationMs must not exceed the upper limit, or coerceIn
                    // throws on an inverted range.
                    startMs = ms.coerceIn((endMs - max).coerceAtLeast(0), (endMs - minDurationMs).coerceAtLeast(0))
                } else {
                    // End stays between startMs + minDurationMs and startMs + max, both capped at
                    // durationMs. For example, start 2000, min 1000, max 5000 and duration 6000
                    // keep end within 3000..6000.
                    endMs = ms.coerceIn((startMs + minDurationMs).coerceAtMost(durationMs), (startMs + max).coerceAtMost(durationMs))
                }
                val position = if (dragging < 0) startMs else endMs
                invalidate()
                // The redraw is requested before the subclass hears of the drag, and it gets the
                // moved handle's x and time.
                onRangeDragged(startMs, endMs, xOf(position), position)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                // Cancel also reports the range, so a subclass gets a final range however the
                // gesture ends.
                onRangeDragFinished(startMs, endMs)
            }
        }
        // Once there is a duration every action is consumed, so this view keeps the whole gesture.
        return true
    }
}
