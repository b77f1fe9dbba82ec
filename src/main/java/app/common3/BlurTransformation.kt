/*
 * Builds a blurred copy of an image for Glide by drawing the source into a smaller pooled bitmap
 * and then blurring that bitmap with StackBlur. The radius and sampling values drive the pixel
 * work, the disk-cache key, equals and hashCode together. This keeps cached results for different
 * settings apart, and lets equal settings share them.
 */
package app.common3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Transform an image with a BlurTransformation.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = DEFAULT_RADIUS,
    private val sampling: Int = DEFAULT_SAMPLING
) : BitmapTransformation() {

    /**
     * The key joins the fixed ID with both settings, so a change to either one yields a different
     * cached entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$TRANSFORMATION_ID$radius$sampling".toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Integer division shrinks each side by the sampling factor: a 300x200 source with
        // sampling 3 gives a 100x66 target.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling

        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        bitmap.density = toTransform.density
        val canvas = Canvas(bitmap)
        // Scaling the canvas down by the same factor makes drawing the full-size source at the
        // origin fill the smaller bitmap.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        // Bitmap filtering smooths the downscale instead of dropping pixels.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        // If StackBlur returns null, the downscaled but unblurred bitmap is returned instead.
        return StackBlur.blur(bitmap, radius, true) ?: bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation &&
                other.radius == radius &&
                other.sampling == sampling
    }

    override fun hashCode(): Int {
        // With the defaults, radius 30 and sampling 1, this gives 737513610 + 30000 + 10 =
        // 737543620.
        return 737513610 + radius * 1000 + sampling * 10
    }

    override fun toString() = "BlurTransformation(radius=$radius, sampling=$sampling)"

    companion object {
        const val VERSION = 1

        const val TRANSFORMATION_ID = "jp.wasabeef.glide.transformations.BlurTransformation.$VERSION"
        const val DEFAULT_RADIUS = 30
        const val DEFAULT_SAMPLING = 1
    }
}
