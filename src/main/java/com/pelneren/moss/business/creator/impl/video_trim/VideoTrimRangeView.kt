/*
 * Draws the video's frames as the track of a TrimRangeView and passes the base view's range drags
 * on to a [Listener]. Frames set through setThumbnails are laid out in equal slices across the
 * track. A drag reports the range, the drag's place as a fraction of the view's width, and the
 * position in milliseconds.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import app.trim.TrimRangeView

/** The video trim track: frames of the video side by side under the range handles. */
class VideoTrimRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TrimRangeView(context, attrs) {

    interface Listener {
        fun onScrub(startMs: Long, endMs: Long, positionFraction: Float, positionMs: Long)

        fun onScrubFinished(startMs: Long, endMs: Long)
    }

    var listener: Listener? = null
    private var thumbnails: List<Bitmap> = emptyList()

    fun setThumbnails(frames: List<Bitmap>) {
        thumbnails = frames
        invalidate()
    }

    fun setSelection(start: Long, end: Long) = setRange(start, end)

    override fun drawTrack(canvas: Canvas, track: RectF) {
        if (thumbnails.isEmpty()) return
        // Each frame gets an equal slice: 10 frames on a 500px track are 50px wide each. The whole
        // bitmap is scaled into its slice without keeping its aspect ratio.
        val step = track.width() / thumbnails.size
        thumbnails.forEachIndexed { i, frame ->
            val dst = RectF(track.left + i * step, track.top, track.left + (i + 1) * step, track.bottom)
            canvas.drawBitmap(frame, Rect(0, 0, frame.width, frame.height), dst, null)
        }
    }

    override fun onRangeDragged(startMs: Long, endMs: Long, anchorX: Float, positionMs: Long) {
        // A view not yet laid out has width 0, and the fraction then falls back to 0 instead of
        // becoming infinite or NaN. For example, anchorX 150 on a 600px view gives 0.25.
        listener?.onScrub(startMs, endMs, if (width > 0) anchorX / width else 0f, positionMs)
    }

    override fun onRangeDragFinished(startMs: Long, endMs: Long) {
        listener?.onScrubFinished(startMs, endMs)
    }
}
