/*
 * Saves images and videos to the shared media collection or to an app cache directory, carrying
 * EXIF tags along. Each gallery save follows the same order. insertImage or insertVideo creates a
 * MediaStore row, which is pending on Android Q and later, or has an explicit unique file path
 * before Q that is recorded in a FileHolder. Then openOutputStream receives the bytes,
 * finishPendingWrite publishes the row, and copyExifToUri writes the selected tags into the saved
 * entry. Cache saves write a plain File under an "image" subdirectory and use copyExifToFile
 * instead, while the exifFrom helpers read source tags from a file, Uri or byte array.
 */
package app.media2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore

import androidx.core.graphics.drawable.toBitmap

import app.core.getConfig
import app.core.getLogger

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

/**
 * Media type codes: TYPE_IMAGE selects the image collection, and every other value, not just
 * TYPE_VIDEO, is handled as video by saveStreamToGallery and findExistingMediaUri.
 */
const val TYPE_IMAGE = 1
const val TYPE_VIDEO = 2

@Suppress("DEPRECATION")
@JvmField
val PICTURES_DIR: String = Environment.DIRECTORY_PICTURES

@Suppress("DEPRECATION")
@JvmField
val MOVIES_DIR: String = Environment.DIRECTORY_MOVIES

/**
 * Copies the content behind this Uri into a new gallery image. It returns null for http Uris, when
 * the row can't be inserted, when either stream fails to open, or when anything throws.
 */
fun Uri.saveUriToGallery(
    context: Context,
    subFolder: String?,
    exif: ExifInterface?,
): Uri? {
    if (isHttpUri(this)) {
        return null
    }
    return try {
        // Naming by elapsed nanoseconds with ".jpg", for example "123456789.jpg", makes
        // getMimeTypeFor store image/jpeg for any source content.
        val name = SystemClock.elapsedRealtimeNanos().toString() + ".jpg"
        val resolver = context.contentResolver
        val resultFile = FileHolder()
        val dstUri = resolver.insertImage(name, subFolder, resultFile) ?: return null
        resolver.openInputStream(this)?.use { inputStream ->
            dstUri.openOutputStream(resolver)?.use { outputStream ->
                inputStream.copyTo(outputStream)
                // Before Q, resultFile.file was filled by insertImage, so finishPendingWrite can
                // record the written size. On Q and later it stays unset and only the pending flag
                // is cleared.
                dstUri.finishPendingWrite(context, resolver, resultFile.file)
            } ?: return null
        } ?: return null
        // EXIF is applied after the data is written, because copyExifToUri reopens the entry and
        // rewrites tags into the image already stored there.
        copyExifToUri(context, exif, dstUri)
        dstUri
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Saves a readable file to the gallery under fileName, whose extension decides the MIME type.
 * Because no subFolder is passed, images go to the Pictures root and videos to "share_temp".
 */
fun File.saveFileToGallery(
    context: Context,
    fileName: String,
    type: Int,
    exif: ExifInterface?,
): Uri? = if (canRead() && exists()) {
    inputStream().use { inputStream ->
        inputStream.saveStreamToGallery(context, fileName, null, type, exif)
    }
} else null

fun InputStream.saveStreamToGallery(
    context: Context,
    fileName: String,
    subFolder: String?,
    type: Int,
    exif: ExifInterface?,
): Uri? {
    val resolver = context.contentResolver
    val resultFile = FileHolder()
    // Any type other than TYPE_IMAGE inserts a video, and a null subFolder becomes "share_temp"
    // because insertVideo needs a folder name.
    val dstUri = when (type) {
        TYPE_IMAGE -> resolver.insertImage(fileName, subFolder, resultFile)
        else -> resolver.insertVideo(fileName, subFolder ?: "share_temp", resultFile)
    }

    if (dstUri != null) {
        val outputStream = dstUri.openOutputStream(resolver)
        if (outputStream != null) {
            // Both streams are closed when these blocks exit, so the caller must not reuse this
            // InputStream after a successful copy.
            outputStream.use { outStream ->
                this.use { inStream ->
                    inStream.copyTo(outStream)
                    dstUri.finishPendingWrite(context, resolver, resultFile.file)
                }
            }
            // EXIF is copied only for images, after the write, so video entries never get tags.
            if (type == TYPE_IMAGE) copyExifToUri(context, exif, dstUri)
        } else return null
    } else return null

    return dstUri
}

/**
 * Writes these bytes as a new ".jpg" gallery image. It returns null when the row insert, the
 * output stream or writeBytes fails, and exceptions are printed and turned into null.
 */
fun ByteArray.saveBytesToGallery(
    context: Context,
    subFolder: String?,
    exif: ExifInterface?,
): Uri? {
    try {
        val name = SystemClock.elapsedRealtimeNanos().toString() + ".jpg"
        val resolver = context.contentResolver
        val resultFile = FileHolder()

        val dstUri = resolver.insertImage(name, subFolder, resultFile)
        if (dstUri != null) {
            val outputStream = dstUri.openOutputStream(resolver)
            if (outputStream != null) {
                outputStream.use { stream ->
                    if (this.writeBytes(stream)) {
                        dstUri.finishPendingWrite(context, resolver, resultFile.file)
                    } else {
                        return null
                    }
                }
            } else {
                return null
            }
        } else {
            return null
        }
        copyExifToUri(context, exif, dstUri)
        return dstUri
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Compresses the bitmap into a new gallery image whose extension comes from the format. For
 * example, PNG gives "<nanos>.png", which getMimeTypeFor maps to image/png. Exceptions yield null
 * without being printed.
 */
fun Bitmap.saveBitmapToGallery(
    context: Context,
    format: CompressFormat,
    subFolder: String?,
    quality: Int,
    exif: ExifInterface?,
): Uri? {
    try {
        val timestamp = SystemClock.elapsedRealtimeNanos().toString()
        val name = timestamp + getExtensionFor(format)
        val resolver = context.contentResolver
        val resultFile = FileHolder()
        val dstUri = resolver.insertImage(name, subFolder, resultFile)
        if (dstUri != null) {
            val outputStream = dstUri.openOutputStream(resolver)
            if (outputStream != null) {
                outputStream.use { stream ->
                    compress(format, quality, stream)
                    dstUri.finishPendingWrite(context, resolver, resultFile.file)
                }
            } else return null
        } else return null
        copyExifToUri(context, exif, dstUri)
        return dstUri
    } catch (e: Exception) {
        return null
    }
}

/**
 * Writes the bitmap into the "image" folder under shareCacheDir and returns the File. The name has
 * whole-second resolution and no extension, for example "img_1234".
 */
fun Bitmap.saveBitmapToCache(
    context: Context,
    shareCacheDir: File,
    exif: ExifInterface?,
): File? {
    val name = "img_${System.currentTimeMillis() / 1000}"

    return try {
        val dir = File(shareCacheDir, "image")
        // If the folder is absent and mkdirs fails, the function returns null before any file is
        // created.
        if (!dir.exists() && !dir.mkdirs()) return null

        val file = File(dir, name)
        val outputStream = FileOutputStream(file)
        val success = compressBitmap(outputStream)
        if (!success) return null

        // copyExifToFile acts only on an existing file, so tags are copied after the bytes are
        // written.
        copyExifToFile(exif, file)
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Same flow as saveBitmapToCache, but the raw bytes are written through writeBytes and the name
 * ends in ".jpg".
 */
fun ByteArray.saveBytesToCache(
    context: Context,
    shareCacheDir: File,
    exif: ExifInterface?,
): File? {
    val name = "img_${System.currentTimeMillis() / 1000}.jpg"

    return try {
        val dir = File(shareCacheDir, "image")
        if (!dir.exists() && !dir.mkdirs()) return null

        val file = File(dir, name)
        val outputStream = FileOutputStream(file)
        val success = this.writeBytes(outputStream)
        if (!success) return null

        copyExifToFile(exif, file)
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Only FileNotFoundException becomes null; other exceptions from the resolver propagate to the
 * caller's own try block.
 */
fun Uri.openOutputStream(resolver: ContentResolver): OutputStream? =
    try {
        resolver.openOutputStream(this)
    } catch (e: FileNotFoundException) {
        null
    }

/**
 * Inserts an image row and returns its content Uri, or null. On Q and later, the row is placed
 * through RELATIVE_PATH and marked pending, and fileHolder is left untouched. Before Q, an
 * explicit unique file path is chosen and also handed back through fileHolder.
 */
fun ContentResolver.insertImage(
    fileName: String,
    subFolder: String?,
    fileHolder: FileHolder? = null,
): Uri? {
    val values = ContentValues().apply {
        // The MIME column is set only for known extensions, so names with any other extension are
        // inserted without one.
        getMimeTypeFor(fileName)?.let { mimeType ->
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        }

        // MediaStore date columns hold seconds since the epoch, so milliseconds are divided by
        // 1000.
        val timestamp = System.currentTimeMillis() / 1000
        put(MediaStore.Images.Media.DATE_ADDED, timestamp)
        put(MediaStore.Images.Media.DATE_MODIFIED, timestamp)
    }

    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // For example, subFolder "Shared" gives "Pictures/Shared", and null keeps the Pictures
        // root.
        val path = if (subFolder != null) "$PICTURES_DIR/$subFolder" else PICTURES_DIR
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path)
        // IS_PENDING 1 keeps the row hidden from other apps until finishPendingWrite sets it to 0.
        values.put(MediaStore.Images.Media.IS_PENDING, 1)
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
        var dir = Environment.getExternalStoragePublicDirectory(PICTURES_DIR)
        if (subFolder != null) {
            dir = File(dir, subFolder)
        }

        // The directory must exist before Q because the DATA column names an absolute file path
        // inside it.
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }

        // Appends "(n)" to the base name until no existing image entry uses the path
        var file = File(dir, fileName)
        val base = file.nameWithoutExtension
        val ext = file.extension
        // A path counts as taken if a readable file exists there or an image row already has it as
        // DATA. For example, if "a.jpg" is taken, "a(1).jpg" is tried, then "a(2).jpg".
        var existUri = findExistingMediaUri(file.absolutePath, TYPE_IMAGE)
        var count = 1
        while (existUri != null) {
            file = File(dir, "$base($count).$ext")
            existUri = findExistingMediaUri(file.absolutePath, TYPE_IMAGE)
            count++
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        fileHolder?.file = file
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    // insert can return null, which every caller treats as failure.
    return insert(uri, values)
}

/**
 * Inserts a video row under Movies/subFolder. A blank name returns null at once. Exceptions,
 * including the IllegalStateException thrown by insertVideoLegacy, are printed and also give null.
 */
fun ContentResolver.insertVideo(
    fileName: String,
    subFolder: String,
    fileHolder: FileHolder? = null,
): Uri? {
    if (fileName.isBlank()) return null

    var dstUri: Uri? = null
    try {
        val values = createMediaValues(fileName)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setupVideoPending(values, fileName, subFolder)
        } else {
            insertVideoLegacy(this, values, fileName, subFolder, fileHolder)
        }
        dstUri = insert(uri, values)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return dstUri
}

/**
 * Builds the video MIME type and date columns, using seconds since the epoch just as insertImage
 * does.
 */
private fun createMediaValues(fileName: String): ContentValues =
    ContentValues().apply {
        getMimeTypeFor(fileName)?.let { mimeType ->
            put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        }
        val timestamp = System.currentTimeMillis() / 1000
        put(MediaStore.Video.Media.DATE_ADDED, timestamp)
        put(MediaStore.Video.Media.DATE_MODIFIED, timestamp)
    }

/**
 * Finalises a written entry. Before Q, it stores the file size and broadcasts a media-scanner
 * intent for this Uri. On Q and later, it clears IS_PENDING and ignores any update failure. The
 * Images.Media column names come from MediaColumns, so video rows use them too.
 */
fun Uri.finishPendingWrite(
    context: Context,
    resolver: ContentResolver,
    file: File?,
) {
    val values = ContentValues()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        if (file != null) {
            // The size is recorded only when insertImage or insertVideoLegacy supplied the file,
            // which happens only before Q.
            values.put(MediaStore.Images.Media.SIZE, file.length())
        }
        resolver.update(this, values, null, null)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, this)
        context.sendBroadcast(intent)
    } else {
        values.put(MediaStore.Images.Media.IS_PENDING, 0)
        runCatching {
            resolver.update(this, values, null, null)
        }
    }
}

/**
 * Finds an existing entry at this absolute path. On Q and later it always returns null, so the
 * renaming loops stop after the first name. Before Q, a readable file on disk returns a file Uri.
 * Otherwise the first row of the matching collection whose DATA equals the path returns a content
 * Uri built from its _ID.
 */
fun ContentResolver.findExistingMediaUri(path: String, type: Int): Uri? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }

    val file = File(path)
    if (file.canRead() && file.exists()) {
        return Uri.fromFile(file)
    }

    val queryUri = when (type) {
        TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }
    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
    )
    // The path is bound as a selection argument rather than being placed inside the SQL text.
    val selection = "${MediaStore.MediaColumns.DATA} == ?"
    val selectionArgs = arrayOf(path)
    val cursor = query(queryUri, projection, selection, selectionArgs, null) ?: return null

    cursor.use {
        if (cursor.moveToNext()) {
            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            return ContentUris.withAppendedId(queryUri, id)
        }
    }
    return null
}

/**
 * Reads EXIF from a local file. It logs a warning and returns null when the file is missing,
 * unreadable or can't be parsed.
 */
fun exifFromFile(file: File): ExifInterface? {
    return try {
        if (file.exists() && file.canRead()) ExifInterface(file.absolutePath)
        else {
            getLogger().w("MediaUtils", "File not exists or not readable: ${file.absolutePath}")
            null
        }
    } catch (e: Exception) {
        getLogger().w("MediaUtils", "Failed to get EXIF from File: ${e.message}")
        null
    }
}

/**
 * Returns from inside use, so the stream is closed as the value leaves. It returns null when
 * openInputStream yields null or parsing throws.
 */
fun exifFromUri(context: Context, uri: Uri): ExifInterface? {
    try {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            return ExifInterface(stream)
        }
    } catch (e: Exception) {
        getLogger().w("MediaUtils", "Failed to get EXIF from Uri: ${e.message}")
    }
    return null
}

fun exifFromBytes(bytes: ByteArray): ExifInterface? {
    try {
        ByteArrayInputStream(bytes).use { stream ->
            return ExifInterface(stream)
        }
    } catch (e: Exception) {
        getLogger().w("MediaUtils", "Failed to get EXIF from ByteArray: ${e.message}")
    }
    return null
}

/**
 * Copies only the tags listed by getConfig().tags. Tags missing in src leave dst unchanged, and a
 * failing tag is logged before the loop continues with the next one.
 */
private fun copyExifTags(src: ExifInterface, dst: ExifInterface) {
    for (tag in getConfig().tags) {
        try {
            val value = src.getAttribute(tag)
            if (value != null) {
                dst.setAttribute(tag, value)
            }
        } catch (e: Exception) {
            getLogger().w("MediaUtils", "Failed to copy EXIF tag $tag: ${e.message}")
        }
    }
}

/**
 * Does nothing unless both arguments are non-null and the target exists. saveAttributes rewrites
 * the file in place, and errors are printed, not thrown.
 */
fun copyExifToFile(src: ExifInterface?, to: File?) {
    if (src != null && to != null && to.exists()) {
        try {
            ExifInterface(to.absolutePath).also { newExif ->
                copyExifTags(src, newExif)
                newExif.saveAttributes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Opens the entry read-write because ExifInterface must read the existing image before
 * saveAttributes can write it back through the same descriptor.
 */
fun copyExifToUri(context: Context, src: ExifInterface?, to: Uri?) {
    if (src != null && to != null) {
        try {
            context.contentResolver.openFileDescriptor(to, "rw")?.use { pfd ->
                val newExif = ExifInterface(pfd.fileDescriptor)
                copyExifTags(src, newExif)
                newExif.saveAttributes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Matching is case-insensitive: "CLIP.MP4" lowercases to "clip.mp4" and maps to video/mp4. Any
 * extension not listed returns null.
 */
private fun getMimeTypeFor(fileName: String): String? {
    val lowerName = fileName.lowercase(Locale.ROOT)
    return when {
        lowerName.endsWith(".png") -> "image/png"
        lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") -> "image/jpeg"
        lowerName.endsWith(".gif") -> "image/gif"
        lowerName.endsWith(".webp") -> "image/webp"
        lowerName.endsWith(".mp4") -> "video/mp4"
        else -> null
    }
}

/**
 * Formats not listed, such as WEBP_LOSSY, fall to the else branch and get ".png", while
 * WEBP_LOSSLESS on API 30 and later gets ".webp".
 */
private fun getExtensionFor(format: CompressFormat): String = when (format) {
    CompressFormat.PNG -> ".png"
    CompressFormat.JPEG -> ".jpg"
    CompressFormat.WEBP -> ".webp"
    // Android 11+ (API 30) introduces a new lossless WebP mode
    else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && format == CompressFormat.WEBP_LOSSLESS) ".webp" else ".png"
}

/**
 * Encodes this Bitmap as JPEG at quality 80 into a new byte array.
 */
fun Bitmap.drawableToBytes(): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    this.compress(CompressFormat.JPEG, 80, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}

/**
 * The androidx toBitmap defaults to the drawable's intrinsic width and height before JPEG encoding
 * at quality 80.
 */
fun Drawable.drawableToJpegBytes(): ByteArray {
    val bitmap = toBitmap()
    val ba = ByteArrayOutputStream()
    bitmap.compress(CompressFormat.JPEG, 80, ba)
    return ba.toByteArray()
}

// Appends "(n)" to the base name until no existing video entry uses the path
private fun uniqueFile(
    resolver: ContentResolver,
    dir: File,
    fileName: String,
): File {
    var current = File(dir, fileName)
    val base = current.nameWithoutExtension
    val ext = current.extension
    var count = 1
    // Each probe checks both the disk and the video collection. This runs only through
    // insertVideoLegacy, which is used only before Q.
    while (resolver.findExistingMediaUri(current.absolutePath, TYPE_VIDEO) != null) {
        current = File(dir, "$base($count).$ext")
        count++
    }
    return current
}

/**
 * Used before Q: chooses a unique file in Movies/subFolder, writes its name and path into the
 * caller's values and passes the File through fileHolder. If the folder can't be created, it
 * throws, and insertVideo catches the exception.
 */
private fun insertVideoLegacy(
    resolver: ContentResolver,
    values: ContentValues,
    fileName: String,
    subFolder: String,
    fileHolder: FileHolder?,
): Uri {
    val dir = Environment.getExternalStoragePublicDirectory(MOVIES_DIR).let { File(it, subFolder) }
    if (!dir.exists() && !dir.mkdirs()) {
        throw IllegalStateException("Cannot create video directory: ${dir.absolutePath}")
    }
    val file = uniqueFile(resolver, dir, fileName)
    values.apply {
        put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        put(MediaStore.Video.Media.DATA, file.absolutePath)
    }
    fileHolder?.file = file
    return MediaStore.Video.Media.EXTERNAL_CONTENT_URI
}

/**
 * Used on Q and later: puts DISPLAY_NAME, RELATIVE_PATH "Movies/subFolder" and IS_PENDING 1 into
 * the values. finishPendingWrite clears that flag later.
 */
private fun setupVideoPending(
    values: ContentValues,
    fileName: String,
    subFolder: String,
): Uri {
    val relativePath = "$MOVIES_DIR/$subFolder"
    values.apply {
        put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
        put(MediaStore.Video.Media.IS_PENDING, 1)
    }
    return MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
}
