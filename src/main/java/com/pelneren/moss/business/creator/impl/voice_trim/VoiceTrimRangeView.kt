/*
 * Draws an audio waveform as bars on a TrimRangeView's track and passes the base view's range
 * drags on to a [Listener]. Amplitudes set through setAmplitudes are drawn one bar each, in evenly
 * spaced slots. The drag's anchor is passed on in pixels, as the base view gives it.
 */
package com.pelneren.moss.business.creator.impl.voice_trim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import app.trim.TrimRangeView

/** The voice trim track: the audio's waveform as bars under the range handles. */
class VoiceTrimRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TrimRangeView(context, attrs) {

    interface Listener {
        fun onScrubbing(startMs: Long, endMs: Long, anchorX: Float, playMs: Long)

        fun onScrubFinished(startMs: Long, endMs: Long)
    }

    var listener: Listener? = null
    private var amplitudes = FloatArray(0)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCCFFFFFF.toInt() }

    fun setAmplitudes(values: FloatArray) {
        amplitudes = values
        invalidate()
    }

    override fun drawTrack(canvas: Canvas, track: RectF) {
        if (amplitudes.isEmpty()) return
        val step = track.width() / amplitudes.size
        amplitudes.forEachIndexed { i, a ->
            val h = (track.height() * a).coerceAtLeast(2f)
            val x = track.left + i * step
            // Each bar fills 60% of its slot, which leaves a gap before the next one.
            canvas.drawRect(x, track.centerY() - h / 2, x + step * 0.6f, track.centerY() + h / 2, barPaint)
        }
    }

    override fun onRangeDragged(startMs: Long, endMs: Long, anchorX: Float, positionMs: Long) {
        listener?.onScrubbing(startMs, endMs, anchorX, positionMs)
    }

    override fun onRangeDragFinished(startMs: Long, endMs: Long) {
        listener?.onScrubFinished(startMs, endMs)
    }
}
