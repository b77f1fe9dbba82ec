/*
 * Rescales an image behind a content URI to exact pixel dimensions on the IO dispatcher and
 * returns a URI for the result. A first decode reads only the bounds. If both sizes already match,
 * the original URI comes back without decoding any pixels. Otherwise the full bitmap is decoded,
 * scaled with filtering, and saved as JPEG at quality 95 by compressBitmap, and both bitmaps are
 * recycled. Aspect ratio is not kept, so scaling 4000x3000 to 1080x1080 squeezes the width.
 */
package image.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.common3.compressBitmap
import app.log2.Logger
import app.paging.StatefulViewModel
import app.executor.AppDispatchers.ioDispatcher
import kotlinx.coroutines.withContext

class ImageResizer : StatefulViewModel() {
    /**
     * 调整图片尺寸到指定大小
     *
     * 如果图片尺寸与目标尺寸不匹配，则进行缩放；否则返回原图
     *
     * @param context 上下文
     * @param uri 图片URI
     * @param targetWidth 目标宽度（像素）
     * @param targetHeight 目标高度（像素）
     * @return 调整后的图片URI，如果失败则返回null
     */
    suspend fun resizeImageToTarget(
        context: Context,
        uri: Uri,
        targetWidth: Int,
        targetHeight: Int
    ): Uri? = withContext(ioDispatcher()) {
        try {
            Logger.verbose(TAG) { "resizeImageToTarget start: targetWidth=$targetWidth, targetHeight=$targetHeight" }
            // 获取原始图片尺寸
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // If the stream cannot be opened or decoded here, the bounds are not filled in. The
            // match check below then fails, and the full decode that follows returns null.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }

            val currentWidth = options.outWidth
            val currentHeight = options.outHeight
            Logger.verbose(TAG) { "resizeImageToTarget current size: ${currentWidth}x${currentHeight}" }

            // 如果尺寸已经匹配，直接返回原图
            if (currentWidth == targetWidth && currentHeight == targetHeight) {
                Logger.verbose(TAG) { "resizeImageToTarget: size already matches, no scaling needed" }
                return@withContext uri
            }

            Logger.verbose(TAG) { "resizeImageToTarget: scaling from ${currentWidth}x${currentHeight} to ${targetWidth}x${targetHeight}" }

            // 加载原始bitmap
            val originalBitmap = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            } ?: run {
                Logger.failure(TAG) { "resizeImageToTarget: failed to load bitmap" }
                return@withContext null
            }

            // 缩放图片
            val scaledBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                targetWidth,
                targetHeight,
                true
            )

            // 释放原始bitmap
            if (originalBitmap != scaledBitmap) {
                originalBitmap.recycle()
            }

            Logger.verbose(TAG) { "resizeImageToTarget scaled bitmap: ${scaledBitmap.width}x${scaledBitmap.height}" }

            // 保存缩放后的图片
            val resultUri = scaledBitmap.compressBitmap(
                context = context,
                targetFormat = Bitmap.CompressFormat.JPEG,
                quality = 95
            )

            // 释放scaled bitmap
            scaledBitmap.recycle()

            if (resultUri == null) {
                Logger.failure(TAG) { "resizeImageToTarget: failed to compress bitmap" }
                return@withContext null
            }

            Logger.verbose(TAG) { "resizeImageToTarget success: $resultUri" }
            resultUri
        } catch (e: Exception) {
            Logger.failure(TAG) { "resizeImageToTarget error: ${e.message}" }
            null
        }
    }

    companion object {
        private const val TAG = "ImageCropperViewModel"
    }
}
