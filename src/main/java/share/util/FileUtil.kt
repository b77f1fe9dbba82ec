/*
 * Writes a bitmap out as an image file, either into the public DCIM/galdelin media collection
 * through MediaStore or into a share_cache folder under the app cache. Both save paths name the
 * file galdelin_<seconds>.<extension> and pass the encoding to compressBitmap, which turns a
 * thrown exception into false. The MediaStore path branches on API level: from Android 10 it gives
 * a relative path and the provider places the file, while below that it creates the folder itself
 * and supplies the absolute path. Failures come back as null, not as exceptions.
 */
package share.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import appenv.AppContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Returns the share_cache folder under the application cache dir, creating it and its parents on
 * first use; null only when mkdirs fails.
 */
fun shareCacheDir(context: Context): File? {
    val cacheDir = File(AppContext.get().application.cacheDir.absolutePath, "share_cache")
    if (!cacheDir.exists()) {
        if (!cacheDir.mkdirs()) return null
    }
    return cacheDir
}

/**
 * Returns the inserted content Uri only when compression reports success; a null bitmap, a failed
 * insert or stream, or any exception yields null.
 */
fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap?, fileFormat: ImageFormat = ImageFormat.JPG): Uri? {
    var outputImageUri: Uri? = null
    try {
        // Seconds since the epoch, the unit the DATE_ADDED and DATE_MODIFIED columns expect. For
        // example, 1700000000123 ms becomes 1700000000, giving "galdelin_1700000000.jpg". Two saves
        // within the same second get the same name.
        val dateTaken = System.currentTimeMillis() / 1000
        val imageFileName = "galdelin_$dateTaken.${fileFormat.extension()}"
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, fileFormat.mimeType())
            put(MediaStore.Images.Media.DATE_ADDED, dateTaken)
            put(MediaStore.Images.Media.DATE_MODIFIED, dateTaken)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.IS_PENDING, 0)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/galdelin")
            } else {
                // android10以下：自行创建目录并写入文件路径
                val imageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "galdelin")
                // Because apply is inline, this return leaves saveBitmapToMediaStore itself, so no
                // row is inserted when the folder cannot be made.
                if (!imageDir.exists() && !imageDir.mkdirs()) return null
                val imageFilePath = File(imageDir, imageFileName).absolutePath
                put(MediaStore.Images.Media.DATA, imageFilePath)
            }
            put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
        }
        val resolver = context.contentResolver
        val insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return null
        val stream = resolver.openOutputStream(insertedUri) ?: return null
        stream.use { outputStream ->
            val result = bitmap?.compressBitmap(
                outputStream,
                if (fileFormat == ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            ) ?: false
            outputImageUri = if (result) insertedUri else null
            // The same values are written again after the bytes are in, whatever the compression
            // result.
            resolver.update(insertedUri, contentValues, null, null)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Android 10 the media scanner is asked to index the new file so galleries
                // can list it.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertedUri))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return outputImageUri
}

/**
 * Deletes every earlier galdelin_ file in the share cache before writing the new one. Returns the
 * file only when compression reports success.
 */
fun saveBitmapToShareCache(bitmap: Bitmap?, fileFormat: ImageFormat = ImageFormat.JPG): File? {
    val dateTaken = System.currentTimeMillis() / 1000
    val imageFileName = "galdelin_$dateTaken.${fileFormat.extension()}"
    try {
        shareCacheDir(AppContext.get().application)?.let { cacheDir ->
            cacheDir.listFiles()?.forEach {
                if (it.name.startsWith("galdelin_")) {
                    it.delete()
                }
            }
            val saveFile = File(cacheDir, imageFileName)
            if (bitmap?.compressBitmap(
                    FileOutputStream(saveFile),
                    if (fileFormat == ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                ) == true
            ) {
                return saveFile
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * Returns compress's own success flag at quality 100 by default, or false if it throws; the stream
 * is left open for the caller to close.
 */
fun Bitmap.compressBitmap(
    outputStream: OutputStream,
    compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 100
): Boolean {
    try {
        return compress(compressFormat, quality, outputStream)
    } catch (e: Exception) {
        try {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}
