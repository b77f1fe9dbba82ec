// Stand-in for BlurView (com.github.Dimezis:BlurView, not served): a frame that shows a blurred,
// scaled-down copy of the view it is set up with behind its own children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** How a captured frame is blurred. */
interface BlurAlgorithm {
    fun blur(bitmap: Bitmap, radius: Float): Bitmap
}

/** The settings of a set-up BlurView. */
interface BlurViewFacade {
    fun setBlurRadius(radius: Float): BlurViewFacade
    fun setBlurEnabled(enabled: Boolean): BlurViewFacade
}

class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), BlurViewFacade {
    private var source: ViewGroup? = null
    private var algorithm: BlurAlgorithm = BoxBlur()
    private var radius = 16f
    private var enabled = true
    private var drawing = false

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade {
        source = rootView
        this.algorithm = algorithm
        setWillNotDraw(false)
        invalidate()
        return this
    }

    override fun setBlurRadius(radius: Float): BlurViewFacade = apply { this.radius = radius; invalidate() }

    override fun setBlurEnabled(enabled: Boolean): BlurViewFacade = apply { this.enabled = enabled; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val root = source
        if (enabled && !drawing && root != null && width > 0 && height > 0) {
            // The source is drawn at a quarter of its size, blurred, and stretched over this view.
            val scale = 4
            val bitmap = Bitmap.createBitmap((width / scale).coerceAtLeast(1), (height / scale).coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val capture = Canvas(bitmap)
            val here = IntArray(2).also { getLocationInWindow(it) }
            val there = IntArray(2).also { root.getLocationInWindow(it) }
            capture.scale(1f / scale, 1f / scale)
            capture.translate((there[0] - here[0]).toFloat(), (there[1] - here[1]).toFloat())
            drawing = true
            try {
                root.draw(capture)
            } finally {
                drawing = false
            }
            val blurred = algorithm.blur(bitmap, radius / scale)
            canvas.drawBitmap(blurred, null, Rect(0, 0, width, height), null)
        }
        super.onDraw(canvas)
    }
}

/** A box blur over the pixels of the bitmap, done in place; both algorithms below use it. */
open class BoxBlur : BlurAlgorithm {
    override fun blur(bitmap: Bitmap, radius: Float): Bitmap {
        val r = radius.toInt().coerceAtLeast(1)
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
        val out = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
            for (dy in -r..r) for (dx in -r..r) {
                val px = x + dx
                val py = y + dy
                if (px in 0 until w && py in 0 until h) {
                    val c = pixels[py * w + px]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
            }
            out[y * w + x] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h)
        return bitmap
    }
}

/** The blur for API 31 and above (RenderEffect in the library). */
class RenderEffectBlur : BoxBlur()

/** The blur for older versions (RenderScript in the library). */
class RenderScriptBlur(context: Context) : BoxBlur()
