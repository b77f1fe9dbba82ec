/*
 * Glide bitmap transformation that scales an image by a single factor, picked from its longer
 * side, and crops from the top-left corner rather than centering. Glide calls transform with the
 * target size, and calls updateDiskCacheKey to key the cached results. That key is the same
 * constant bytes for every instance.
 */
package app.common3

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Key.CHARSET
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class FitStartBitmapTransformation : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        val oldW = toTransform.width
        val oldH = toTransform.height

        // A source of equal size or equal aspect ratio comes back untouched, without being scaled
        // to the target.
        if (oldW == outWidth && oldH == outHeight) {
            return toTransform
        }

        val viewAspectRatio = outWidth.toFloat() / outHeight.toFloat()
        val bmpAspectRatio = oldW.toFloat() / oldH.toFloat()

        if (viewAspectRatio == bmpAspectRatio) {
            return toTransform
        }

        val scale: Float
        // A portrait or square source is scaled so its height matches outHeight. A landscape
        // source is scaled so its width matches outWidth.
        if (oldW <= oldH) {
            //竖图
            scale = outHeight.toFloat() / oldH.toFloat()
        } else {
            //横图
            scale = outWidth.toFloat() / oldW.toFloat()
        }
        val matrix = Matrix()
        matrix.setScale(scale, scale)

        var result = toTransform
        try {
            // Cuts the source region that covers outWidth x outHeight after scaling from the
            // top-left of the source, then scales it with the matrix. If this throws, the
            // untouched source is returned.
            val cropW = minOf(oldW, Math.round(outWidth / scale))
            val cropH = minOf(oldH, Math.round(outHeight / scale))
            // Example: 1000x1200 into 300x600 gives scale 0.5 and a 600x1200 crop from the left
            // edge, so the result is 300x600. 1000x2000 into 300x300 gives scale 0.15 with no
            // crop, so the result is 150x300.
            result = Bitmap.createBitmap(toTransform, 0, 0, cropW, cropH, matrix, true)
        } catch (e: Exception) {

        }

        return result
    }

    companion object {
        private const val ID = "FitStartBitmapTransformation"
        private val ID_BYTES = ID.toByteArray(CHARSET)
    }
}
