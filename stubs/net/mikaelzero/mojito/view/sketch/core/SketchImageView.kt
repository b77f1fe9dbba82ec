// Stand-in for Mojito's Sketch image view (net.mikaelzero.mojito:mojito, not served): an ImageView
// that can zoom its picture (double tap: 1x <-> 2x about the tap); the zoomer tells its listener
// each zoom as (scale, focusX, focusY).
package net.mikaelzero.mojito.view.sketch.core

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

open class SketchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    class Zoomer internal constructor(private val view: SketchImageView) {
        fun interface OnZoomListener {
            fun onZoom(scale: Float, focusX: Float, focusY: Float)
        }

        private var listener: OnZoomListener? = null
        var zoomScale = 1f
            private set

        fun setOnZoomListener(listener: OnZoomListener?) {
            this.listener = listener
        }

        fun zoom(scale: Float, focusX: Float, focusY: Float) {
            zoomScale = scale
            if (scale == 1f) {
                view.scaleType = ScaleType.FIT_CENTER
            } else {
                view.scaleType = ScaleType.MATRIX
                view.imageMatrix = Matrix().apply { setScale(scale, scale, focusX, focusY) }
            }
            listener?.onZoom(scale, focusX, focusY)
        }
    }

    private var zoomer: Zoomer? = null
    private val doubleTap = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val z = zoomer ?: return false
            z.zoom(if (z.zoomScale > 1f) 1f else 2f, e.x, e.y)
            return true
        }
    })

    var zoomEnabled: Boolean
        get() = zoomer != null
        set(value) {
            zoomer = if (value) zoomer ?: Zoomer(this) else null
        }

    fun getZoomer(): Zoomer? = zoomer

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (zoomer != null && doubleTap.onTouchEvent(event)) return true
        return super.onTouchEvent(event) || zoomer != null
    }
}
