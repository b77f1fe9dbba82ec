/*
 * Loads, measures, resizes and re-encodes images, mostly through Glide and BitmapFactory. Remote
 * URLs are fetched by downloadFile, then copied into the app cache by toLocalUri through
 * copyToCache and copyUriToCache, which yields a local file Uri for later steps. Size queries go
 * through readImageDimensions, which reads only image bounds and is wrapped by the Result,
 * nullable and Pair variants. toBitmapResizeByShortSideResult uses it to choose a Glide target
 * size. Suspending functions move blocking Glide get() calls and file I/O onto Dispatchers.IO; the
 * Result-returning ones catch errors and return them as failures, and their plain twins turn those
 * failures into null.
 */
package app.common3

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import appenv.AppContext
import app.log2.Logger
import app.upload2.buildFileInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelneren.moss.common.util.isNotNullOrBlank
import com.pelneren.moss.common.util.isNotNullOrEmpty
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation

/**
 * Encodes the drawable's bitmap as a JPEG at quality 80 and returns the bytes; JPEG keeps no alpha
 * channel, so transparent areas do not survive.
 */
fun Drawable.drawableToJpegBytes(): ByteArray {
    val bytes = ByteArrayOutputStream()
    val bitmap : Bitmap = toBitmap()
    val quality = 80
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
    return bytes.toByteArray()
}

/**
 * Starts an asynchronous Glide load of imageUrl into this view; pair, when given, is the override
 * width and height, and callback only reports whether the load succeeded.
 */
fun ImageView.loadImage(
    imageUrl: String,
    pair: Pair<Int, Int>? = null,
    callback: ((success: Boolean) -> Unit)? = null
) {
    // Glide does not accept loads for a destroyed Activity, so the call returns early here and the
    // callback is never invoked.
    if (context is Activity && (context as Activity).isDestroyed) {
        return
    }

    // optionalTransform applies the center crop only when the result is a GIF drawable and does
    // not fail the load for other resource types.
    val request = Glide.with(context)
        .load(imageUrl)
        .optionalTransform(GifDrawable::class.java, GifDrawableTransformation(CenterCrop()))

    if (pair != null) {
        // resize
        request.override(pair.first, pair.second)
    }

    if (callback != null) {
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // 失败的回调
                callback.invoke(false)
                // Returning false leaves the failure unhandled by the listener, so Glide still
                // shows any error placeholder on the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 成功的回调
                callback.invoke(true)
                // Returning false lets Glide set the drawable on the view itself after the
                // callback has run.
                return false
            }
        })
    }

    request.into(this)
}

/**
 * Returns cacheDir/galdelin_cache, or a subfolder such as galdelin_cache/crop when tempSubDir is
 * "crop" and passes isNotNullOrEmpty; mkdirs creates missing levels, and the File is returned even
 * if creation fails.
 */
fun getCacheSubDir(tempSubDir: String? = null): File {
    var subDir = "galdelin_cache"
    if (tempSubDir.isNotNullOrEmpty()) {
        subDir += File.separator + tempSubDir
    }
    return File(AppContext.get().application().cacheDir, subDir)
        .also { it.mkdirs() }
}

/**
 * Decodes the whole image at full size, scales it so its longer side equals maxSide, and writes it
 * as a quality-100 JPEG temp file in the cache directory; returns that file's Uri, or null when no
 * stream or bitmap is obtained or writing throws.
 */
fun resizeImageToTempFile(uri: Uri, maxSide: Float): Uri? {
    val inputStream = AppContext.get().application().contentResolver.openInputStream(uri)
    val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) } ?: return null

    // Example: a 4000x3000 image with maxSide 1000 gives ratio 4 and a 1000x750 output; a longer
    // side below maxSide gives a ratio under 1 and enlarges the image, and toInt truncates
    // fractions.
    val ratio: Float = bitmap.width.coerceAtLeast(bitmap.height) / maxSide
    val outW = (bitmap.width / ratio).toInt()
    val outH = (bitmap.height / ratio).toInt()
    val output = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val srcRect = Rect(0, 0, outW, outH)
    // A null source rect draws the whole bitmap, stretched into srcRect, which acts as the
    // destination covering the full output.
    canvas.drawBitmap(bitmap, null, srcRect, null)

    val context: Context = AppContext.get().application()
    val cacheDir: File = context.getCacheDir()
    val tempFile: File = File.createTempFile("ys_compress_" + System.currentTimeMillis(), ".jpg", cacheDir)
    tempFile.createNewFile()
    tempFile.deleteOnExit()

    val byteArrayOutputStream = ByteArrayOutputStream()
    output.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
    try {
        val outputStream = FileOutputStream(tempFile)
        outputStream.write(byteArrayOutputStream.toByteArray())
        outputStream.flush()
        outputStream.close()
    } catch (e: Exception) { // Catch general exceptions for file writing
        e.printStackTrace()
        return null
    }

    return Uri.fromFile(tempFile)
}

/**
 * An existing readable file Uri is returned unchanged unless forceCopyToCache is set; otherwise
 * the content is copied into cacheDir/filename, replacing any file with that name, and an
 * IOException is thrown when no stream can be opened.
 */
fun copyUriToCache(url: String, filename: String, forceCopyToCache: Boolean): Uri {
    val uri = Uri.parse(url)

    // 如果是本地文件则不做处理
    if ("file"==uri.scheme && !forceCopyToCache){
        val file = File(Uri.parse(url).path!!)
        if (file.exists() && file.canRead()) {
            return uri
        }
    }

    val cachedFile = File(AppContext.get().application().cacheDir, filename)
    // The scheme picks the source: content goes through the ContentResolver, file uses the Uri
    // path, and anything else is opened as a plain path, such as the scheme-less absolute path
    // that downloadFile reports.
    val inputStream: InputStream = when (uri.scheme) {
        "content" -> AppContext.get().application().contentResolver.openInputStream(uri)
            ?: throw IOException("Failed to open input stream for uri: $uri")
        "file" -> FileInputStream(File(uri.path ?: throw IOException("Uri path is null: $uri")))
        else -> FileInputStream(File(url))
    }

    // use closes both streams even if copyTo throws.
    inputStream.use { input ->
        FileOutputStream(cachedFile).use { output ->
            input.copyTo(output)
        }
    }

    return Uri.fromFile(cachedFile)
}

/**
 * Produces a local file Uri for url: addresses starting with http are downloaded by Glide first,
 * and any other value is taken as a path or Uri. The result is copied into the cache as copy_ plus
 * the url hash; null is returned when the download fails or the copy throws.
 */
suspend fun CoroutineScope.toLocalUri(
    context: Context,
    url: String,
    forceCopyToCache: Boolean = false
): Uri? {
    // suspendCoroutine bridges downloadFile's callback, resuming with the downloaded path or null;
    // non-http values resume at once with url itself.
    val localPath = suspendCoroutine<String?> { continuation ->
        if (url.startsWith("http")){
            downloadFile(context, url) {
                continuation.resume(it)
            }
        } else {
            continuation.resume(url)
        }
    }
    return if (localPath.isNotNullOrBlank()) {
        // The name depends only on url, so repeated calls for the same url write the same cache
        // file.
        val filename = "copy_" + url.hashCode()
        // The copy does blocking I/O, so it runs on Dispatchers.IO; an exception there becomes a
        // null result.
        val uri: Uri? = withContext(Dispatchers.IO) {
            try {
                copyToCache(localPath!!, filename, forceCopyToCache)
            }catch (e : Exception){
                e.printStackTrace()
                null
            }
        }
        uri
    } else {
        null
    }
}

/**
 * Nullable form of toBitmapResult; the error has already been logged there.
 */
suspend fun Uri.toBitmap(context: Context) = toBitmapResult(context).getOrNull()

/**
 * Runs on Dispatchers.IO because submit().get() blocks until Glide has the bitmap; any Throwable,
 * including a failed load, is logged and returned as a failure.
 */
suspend fun Uri.toBitmapResult(
    context: Context,
): Result<Bitmap> = withContext(Dispatchers.IO) {
    try {
        val bitmap: Bitmap? = Glide.with(context)
            .asBitmap()
            .load(this@toBitmapResult)
            .submit()
            .get()
        if (bitmap == null) {
            Result.failure(IllegalStateException("Glide returned null bitmap for uri: ${this@toBitmapResult}"))
        } else {
            Result.success(bitmap)
        }
    } catch (error: Throwable) {
        app.log2.Logger.error("ImageUtils") { "toBitmap Error to Bitmap: ${error.message}" }
        Result.failure(error)
    }
}

/**
 * Nullable form of toBitmapResizeByShortSideResult.
 */
suspend fun Uri.toBitmapResizeByShortSide(context: Context, maxShortSide: Int) =
    toBitmapResizeByShortSideResult(context, maxShortSide).getOrNull()

/**
 * Reads only the image bounds first, then asks Glide for either the default-sized bitmap or one
 * scaled so the short side matches maxShortSide.
 */
suspend fun Uri.toBitmapResizeByShortSideResult(
    context: Context,
    maxShortSide: Int,
): Result<Bitmap> = withContext(Dispatchers.IO) {
    try {
        val sizeResult = this@toBitmapResizeByShortSideResult.getImageSizeResult(context)
        // A size failure is passed through with its original cause.
        if (sizeResult.isFailure) {
            return@withContext Result.failure(
                sizeResult.exceptionOrNull()
                    ?: IllegalStateException("getImageDimensions failed for uri: ${this@toBitmapResizeByShortSideResult}")
            )
        }
        val originalSize = sizeResult.getOrThrow()
        // Images already within the limit are not upscaled: a shortSide of 720 with maxShortSide
        // 1080 takes this branch.
        if (originalSize.shortSide <= maxShortSide) {
            // 不需要压缩
            app.log2.Logger.info("ImageUtils") {
                "toBitmapResizeByShortSide Image doesn't need resizing. Short side: ${originalSize.shortSide} <= $maxShortSide"
            }
            val bitmap: Bitmap? = Glide.with(context)
                .asBitmap()
                .load(this@toBitmapResizeByShortSideResult)
                .submit()
                .get()
            if (bitmap == null) {
                Result.failure(
                    IllegalStateException("Glide returned null bitmap for uri: ${this@toBitmapResizeByShortSideResult}")
                )
            } else {
                Result.success(bitmap)
            }
        } else {
            // 需要压缩
            val scale = maxShortSide.toFloat() / originalSize.shortSide
            // Example: width 3000, height 4000 and shortSide 3000 with maxShortSide 1080 give
            // scale 0.36 and a 1080x1440 target; toInt truncates fractions.
            val targetWidth = (originalSize.width * scale).toInt()
            val targetHeight = (originalSize.height * scale).toInt()

            // override hands Glide the target size, and Glide's downsampling decides how closely
            // the returned bitmap matches it.
            val bitmap: Bitmap? = Glide.with(context)
                .asBitmap()
                .load(this@toBitmapResizeByShortSideResult)
                .override(targetWidth, targetHeight)
                .submit()
                .get()
            if (bitmap == null) {
                Result.failure(
                    IllegalStateException("Glide returned null bitmap after resize for uri: ${this@toBitmapResizeByShortSideResult}")
                )
            } else {
                Result.success(bitmap)
            }
        }
    } catch (error: Throwable) {
        app.log2.Logger.error("ImageUtils") { "toBitmapResizeByShortSide Error resize image: ${error.message}" }
        Result.failure(error)
    }
}

/**
 * Nullable form of getImageSizeResult.
 */
fun Uri.getImageSize(context: Context): ImageSize? {
    return getImageSizeResult(context).getOrNull()
}

/**
 * Wraps the width and height pair from readImageDimensions in an ImageSize.
 */
fun Uri.getImageSizeResult(context: Context): Result<ImageSize> {
    return readImageDimensions(context).map { (width, height) -> ImageSize(width, height) }
}

/**
 * Returns the raw width and height pair, or null on any failure.
 */
fun Uri.getImageDimensions(
    context: Context
): Pair<Int, Int>? = readImageDimensions(context).getOrNull()

/**
 * Decodes only bounds (inJustDecodeBounds), so no pixels are allocated. It tries the
 * ContentResolver stream first and falls back to the file path from buildFileInfo, succeeding only
 * when both sides are positive.
 */
fun Uri.readImageDimensions(context: Context): Result<Pair<Int, Int>> {
    val uri = this
    return try {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        // 首先尝试直接从 URI 获取输入流
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
            // A stream that opens but cannot be decoded leaves non-positive sizes and falls
            // through to the file-path attempt.
            if (options.outWidth > 0 && options.outHeight > 0) {
                return Result.success(Pair(options.outWidth, options.outHeight))
            }
        } catch (e: Exception) {
            // 忽略异常，尝试下一种方法
            Logger.warn("getImageSize") { "openInputStream failed for uri: $uri, fallback to getFileInfo: ${e.message}" }
        }

        // 如果直接获取失败，尝试通过 buildFileInfo 获取 FileInfo
        options.outWidth = 0 // 重置选项
        // Clearing both sizes makes the check below reflect only the decodeFile call.
        options.outHeight = 0
        // Exceptions from buildFileInfo or decodeFile reach the outer catch and are logged and
        // returned as a failure.
        val fileInfo = buildFileInfo(context, uri)

        val filePath = fileInfo.file?.path
            ?: return Result.failure(
                IllegalStateException("getFileInfo returned null file for uri: $uri"),
            )
        BitmapFactory.decodeFile(filePath, options)
        if (options.outWidth > 0 && options.outHeight > 0) {
            Result.success(Pair(options.outWidth, options.outHeight))
        } else {
            Result.failure(
                IllegalStateException(
                    "Invalid image size: ${options.outWidth}x${options.outHeight} for uri: $uri",
                ),
            )
        }
    } catch (e: Exception) {
        // 其他异常
        app.log2.Logger.error("getImageSize") { "getImageSize fail ex:$e" }
        Result.failure(e)
    }
}


/**
 * Fetches url through Glide's file cache while blocking on Dispatchers.IO, then reads its bounds;
 * returns null when no file exists or the bounds cannot be read, while exceptions from get() reach
 * the caller.
 */
suspend fun getRemoteImageSize(url: String, context: Context): ImageSize? = withContext(Dispatchers.IO) {
    val localFile: File? = Glide.with(context)
        .asFile()
        .load(url)
        .submit()
        .get()
    if (localFile == null || !localFile.exists()) {
        return@withContext null
    }
    val localUri = Uri.fromFile(localFile)
    localUri.getImageSize(context)
}

/**
 * Entry point used by toLocalUri; it forwards all arguments to copyUriToCache.
 */
fun copyToCache(url: String, filename: String, forceCopyToCache: Boolean) =
    copyUriToCache(url, filename, forceCopyToCache)

/**
 * Nullable form of compressBitmapResult.
 */
suspend fun Bitmap.compressBitmap(
    context: Context,
    targetFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int,
) = compressBitmapResult(context, targetFormat, quality).getOrNull()

/**
 * Writes the bitmap in targetFormat to a new temp file in context.cacheDir and returns its file
 * Uri. A quality outside 0..100, a false result from compress, or an I/O error becomes a logged
 * failure.
 */
suspend fun Bitmap.compressBitmapResult(
    context: Context,
    targetFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int,
): Result<Uri> = withContext(Dispatchers.IO) {
    try {
        // 验证质量参数
        require(quality in 0..100) { "Quality must be between 0 and 100" }

        // 根据格式确定文件扩展名
        val extension = when (targetFormat) {
            // Extensions follow the format, and any other format constant gets .jpeg.
            Bitmap.CompressFormat.JPEG -> ".jpeg"
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.WEBP -> ".webp"
            else -> ".jpeg"
        }

        // 创建临时文件
        val tempFile = File.createTempFile(
            "compressed_image_${System.currentTimeMillis()}",
            extension,
            context.cacheDir,
        ).apply {
            createNewFile()
            deleteOnExit()
        }

        // 压缩图片并保存到文件
        FileOutputStream(tempFile).use { outputStream ->
            if (!this@compressBitmapResult.compress(targetFormat, quality, outputStream)) {
                // error() throws IllegalStateException inside use, so the stream is closed and the
                // outer catch returns a failure; the temp file is not removed here.
                error("Failed to compress bitmap to ${targetFormat.name}")
            }
        }

        app.log2.Logger.info("ImageUtils") {
            "compressImage Image compressed successfully. Format: ${targetFormat.name}, Quality: $quality, File: ${tempFile.name}"
        }
        Result.success(Uri.fromFile(tempFile))
    } catch (e: Exception) {
        app.log2.Logger.error("ImageUtils") { "compressImage Error compressing image: ${e.message}" }
        Result.failure(e)
    }
}

/**
 * Starts a Glide download of url with no view attached and returns at once; callback later gets
 * the local file's absolute path, or null on failure.
 */
fun downloadFile(
    context: Context,
    url: String,
    callback: (String?) -> Unit
) {
    Glide.with(context)
        .downloadOnly()
        .load(url)
        .listener(object : RequestListener<File> {
            override fun onResourceReady(
                resource: File,
                model: Any,
                target: Target<File>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // resource 就是下载好的文件
                callback(resource.absolutePath)
                // Returning false keeps Glide's normal handling of the finished request.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>,
                isFirstResource: Boolean
            ): Boolean {
                // 下载失败的处理
                callback(null)
                return false
            }
        })
        .submit()
}

// 计算合适的 inSampleSize 值
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // 原始尺寸
    val height: Int = options.outHeight
    val width: Int = options.outWidth
    // A value of 1 decodes at full size; BitmapFactory downsamples each dimension by this factor.
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        // 取宽高缩放比中较小的一个
        val heightRatio: Int = Math.round(height.toFloat() / reqHeight)
        val widthRatio: Int = Math.round(width.toFloat() / reqWidth)
        // Example: a 4000x3000 source with a 1000x1000 request gives widthRatio 4 and heightRatio
        // 3, so 3 is used; the side needing less reduction decides.
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }
    return inSampleSize
}

/**
 * Decodes this Uri in two passes through the ContentResolver of ActivityTracker.currentContext().
 * The first pass reads only bounds to pick inSampleSize, and the second decodes the downsampled
 * pixels; null is returned on IOException.
 */
@Suppress("DEPRECATION")
fun Uri.decodeSampledBitmap(
    reqWidth: Int = -1,
    reqHeight: Int = -1
): Bitmap? {
    // 获取应用上下文
    val context = ActivityTracker.currentContext()

    var inputStream: InputStream? = null

    return try {
        val contentResolver: ContentResolver = context.contentResolver
        inputStream = contentResolver.openInputStream(this)

        val options = BitmapFactory.Options().apply {
            // 首先，仅解码边界，不加载整个图片到内存
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeStream(inputStream, null, options)

        // 计算合适的 inSampleSize 值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false // 再次读取时，是真正解码图片

        // 关闭并重新打开 inputStream 来读取实际数据
        inputStream?.close()
        // The first decode consumed the stream, so a fresh one is opened for the pixel pass.
        inputStream = contentResolver.openInputStream(this)

        BitmapFactory.decodeStream(inputStream, null, options)

    } catch (e: IOException) {
        e.printStackTrace()
        null
    } finally {
        try {
            // Closes whichever stream is current, which is the second one after a normal run.
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/** The image's type as the upload reports name it: its MIME type, else its file extension. */
fun android.net.Uri.resolveImagePath(): String =
    appenv.AppContext.get().context.contentResolver.getType(this) ?: lastPathSegment?.substringAfterLast('.', "").orEmpty()

/** [Uri.getImageSize] in the argument form the image picker calls. */
@JvmName("imageSizeOf")
fun getImageSize(uri: android.net.Uri, context: Context): ImageSize? = uri.getImageSize(context)
