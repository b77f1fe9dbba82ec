/*
 * Downloads an image by URL into a file through Glide, reads its pixel size, and shows it fitted
 * inside the view and centered, then lets callers map image-space rectangles onto view
 * coordinates. loadImageUrl fetches the file, decodeImageFile reads its bounds, and loadImageFile
 * computes scale and offset with fitImageToView before Glide decodes the file at the scaled size.
 * The scale reaches the screen through that decode size, while the image matrix only carries the
 * centering offset. When the view has no size yet, the decoded image waits in pendingImage until
 * onSizeChanged retries it.
 */
package com.pelneren.moss.business.creator.impl.detect.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.math.min
import app.log2.Logger

internal class ScalableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 缩放 */
    private var scale = 1f

    /** 平移 */
    private var translateX = 0f
    private var translateY = 0f

    /** 加载目标 */
    private var imageTarget: Target<File>? = null
    /**
     * Last decoded image; it is never cleared, so every later size change refits and reloads it.
     */
    private var pendingImage: ImageFile? = null
    /**
     * Held only while loadImageFile waits for a size; loadPendingImage hands it over once and then
     * clears it.
     */
    private var pendingListener: ImageLoadListener? = null

    init {
        // MATRIX draws the drawable at its own size under imageMatrix, so the widget adds no
        // scaling of its own.
        scaleType = ScaleType.MATRIX
    }

    fun getImageScale(): Float = scale

    fun getImageTranslation(): Pair<Float, Float> {
        return translateX to translateY
    }

    /**
     * Maps original image pixels to view pixels with the current fit. Example: a 2000x1000 image
     * in a 1000x1000 view gives scale 0.5 and offset (0, 250), so (100, 200, 300, 400) becomes
     * (50, 350, 150, 450). Before any fit, scale 1 and offset 0 return the rectangle unchanged.
     */
    fun mapImageRect(imageRect: RectF): RectF {
        Logger.logDebug(TAG) {
            "imageToViewRect - scale: $scale, translateX: $translateX, translateY: $translateY, rect: $imageRect"
        }
        /**
         * 变换公式：viewPoint = imagePoint * scale + translate
         */
        return RectF(
            imageRect.left * scale + translateX,
            imageRect.top * scale + translateY,
            imageRect.right * scale + translateX,
            imageRect.bottom * scale + translateY
        )
    }

    /**
     * 加载图片文件并适配到视图
     * @param imageFile 图片文件
     * @param listener 图片加载监听器
     */
    private fun loadImageFile(imageFile: ImageFile, listener: ImageLoadListener?) {
        try {
            // 检查视图尺寸是否已准备好
            if (width == 0 || height == 0) {
                // A zero width or height would give a scale of 0; the image is already in
                // pendingImage, so only the listener needs storing.
                Logger.logDebug(TAG) { "View size not ready, waiting for layout" }
                pendingListener = listener
                return
            }

            // 计算适配比例和平移
            fitImageToView(imageFile)

            // Glide's override decodes the bitmap at this size, which is how the fit scale is
            // applied.
            val scaledWidth = (imageFile.originalWidth * scale).toInt()
            val scaledHeight = (imageFile.originalHeight * scale).toInt()

            // 在 fitImageToView 之后调用矩阵重置，以确保矩阵状态是最新的
            updateMatrix()

            Logger.logDebug(TAG) {
                "loadImageFile - width: ${imageFile.originalWidth}, height: ${imageFile.originalHeight}, scale: $scale"
            }

            // 解码并加载到视图
            Glide.with(this)
                .load(Uri.fromFile(imageFile.file))
                .override(scaledWidth, scaledHeight)
                .addListener(createGlideListener(listener))
                .into(this)

        } catch (e: Exception) {
            Logger.logError(TAG) { "loadImageFile error: $e" }
            listener?.onLoadFailed()
        }
    }

    /**
     * 加载图片URL并适配到视图
     * @param url 图片URL
     * @param listener 图片加载监听器
     */
    fun loadImageUrl(url: String, listener: ImageLoadListener) {
        // 清理之前的加载目标
        imageTarget?.let { target ->
            Glide.with(this).clear(target)
        }
        Logger.logDebug(TAG) { "loadImageUrl - url:$url" }
        // asFile makes Glide fetch the URL into a local file, so the bounds can be read before the
        // displayed decode.
        imageTarget = Glide.with(this)
            .asFile()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    listener.onLoadFailed()
                }
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // A null result means the bounds could not be read, and the load goes no
                    // further.
                    val imageFile = decodeImageFile(resource)
                    if (imageFile != null) {
                        // Stored before loadImageFile so a load deferred for lack of size can be
                        // resumed by loadPendingImage.
                        pendingImage = imageFile
                        loadImageFile(imageFile, listener)
                    }
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun loadPendingImage() {
        if (pendingImage != null && width != 0 && height != 0) {
            val pendingImage = pendingImage ?: return
            loadImageFile(pendingImage, pendingListener)
            pendingListener = null
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger.logDebug(TAG) { "onSizeChanged: w:$w h:$h drawable$drawable viewWidth:$width viewHeight:$height" }
        // Posted so the load runs after the current layout pass, when width and height hold the
        // new size.
        post { loadPendingImage() }
    }

    /**
     * 更新变换矩阵
     */
    private fun updateMatrix() {
        // A fresh Matrix replaces any previous offset rather than adding to it; no scale goes here
        // because the bitmap is already decoded at the scaled size.
        imageMatrix = Matrix().apply {
            postTranslate(translateX, translateY)
        }
    }

    /**
     * 计算图片适配到视图的缩放和平移, 此方法会重置 translateX 和 translateY
     */
    private fun fitImageToView(imageFile: ImageFile) {
        // 计算缩放比例
        scale = min(
            width.toFloat() / imageFile.originalWidth,
            height.toFloat() / imageFile.originalHeight
        )

        // min picks the axis that fills first, so the whole image fits; truncating to Int matches
        // the size Glide is told to decode, so centering uses the real bitmap size.
        val scaledWidth = (imageFile.originalWidth * scale).toInt()
        val scaledHeight = (imageFile.originalHeight * scale).toInt()

        // 计算平移量（居中）
        translateX = (width - scaledWidth) / 2f
        // Half the leftover space on each axis centers the image; a 1000x500 bitmap in a 1000x1000
        // view gets (0, 250).
        translateY = (height - scaledHeight) / 2f
    }

    /**
     * 创建 Glide 请求监听器
     */
    private fun createGlideListener(listener: ImageLoadListener?) = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onLoadFailed()
            // Returning true tells Glide the failure is handled, so the target's own failure
            // handling is skipped.
            return true
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Since true is returned below, Glide does not hand the drawable to the target, so it
            // is set here.
            setImageDrawable(resource)
            listener?.onLoadSucceeded()
            return true
        }
    }

    /**
     * 解码图片文件并返回图片文件信息
     * @param file 图片文件
     * @return 图片文件信息，解码失败返回 null
     */
    private fun decodeImageFile(file: File): ImageFile? {
        return try {
            // 读取图片尺寸
            val options = BitmapFactory.Options().apply {
                // Reads only the header: no bitmap is allocated, and the size lands in outWidth
                // and outHeight.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            // Non-positive sizes mean the file could not be read as an image.
            if (options.outWidth > 0 && options.outHeight > 0) {
                ImageFile(file, options.outWidth, options.outHeight)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.logError(TAG) { "decodeImageFile error: $e" }
            null
        }
    }

    /**
     * 图片文件信息类
     */
    data class ImageFile(
        val file: File,
        val originalWidth: Int,
        val originalHeight: Int
    )

    /**
     * 图片加载监听器
     */
    interface ImageLoadListener {
        /**
         * 图片加载成功
         */
        fun onLoadSucceeded()

        /**
         * 图片加载失败
         */
        fun onLoadFailed()
    }

    companion object {
        const val TAG = "ScalableImageView"
    }
}
