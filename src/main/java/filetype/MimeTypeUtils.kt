/*
 * Resolves MIME types, sizes and display names for URIs and files. The two deprecated resolvers
 * first try signature detection limited to image types and return the first MIME type of a match.
 * Otherwise they fall back to MediaMetadataRetriever, returning the MIME type or null paired with
 * a message naming the path and the step that produced it. getContentSize and getDisplayName read
 * OpenableColumns from the first row of a content resolver query.
 */
package filetype

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException
import androidx.annotation.WorkerThread

@Deprecated("dont use this method")
@WorkerThread
fun resolveMimeType(context: Context, uri: Uri, path: String): Pair<String?, String> {
    try {
        // Only an IOException returns early; a match whose mimeTypes list is empty, or no match at
        // all, falls through to the retriever.
        MimeTypeParser.detectMimeTypeFromUri(context, uri, MediaCategory.Image)?.let { type ->
            type.mimeTypes.firstOrNull()?.let { result ->
                return result to "$path MimeTypeParser - mime is ${type.mimeTypes.joinToString()}"
            }
        }
    } catch (e: IOException) {
        return null to "$path FileSignature - IOException"
    }

    return try {
        val retriever = MediaMetadataRetriever()
        // The source is set from the descriptor while use still holds it open; a null descriptor
        // skips setDataSource.
        context.contentResolver.openFileDescriptor(uri, "r")?.use {
            it.fileDescriptor?.let { fd -> retriever.setDataSource(fd) }
        }

        val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        return mime to "$path MediaMetadataRetriever - mime is ${mime}"
    } catch (e: Exception) {
        // Any failure, including setDataSource errors, yields a null MIME type with an exception
        // message.
        null to "$path MediaMetadataRetriever - Exception"
    }
}

@Deprecated("dont use this method")
@WorkerThread
fun resolveMimeTypeFromFile(file: File): Pair<String?, String> {
    try {
        MimeTypeParser.detectMimeTypeFromFile(file, MediaCategory.Image)?.let { type ->
            type.mimeTypes.firstOrNull()?.let { result ->
                return result to "${file.path} MimeTypeParser - mime is ${type.mimeTypes.joinToString()}"
            }
        }
    } catch (e: IOException) {
        return null to "${file.path} FileSignature - IOException"
    }

    return try {
        val retriever = MediaMetadataRetriever()
        // The retriever reads from the file path directly rather than through a descriptor.
        retriever.setDataSource(file.path)

        val mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        return mime to "${file.path} MediaMetadataRetriever - mime is ${mime}"
    } catch (e: Exception) {
        null to "${file.path} MediaMetadataRetriever - Exception"
    }
}

/**
 * Returns a size in bytes: for content URIs from the SIZE column, for file URIs from File.length,
 * and null for other schemes or a failed read.
 */
fun getContentSize(uri: Uri, context: Context): Long? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                // The result of moveToFirst is not checked; if reading the row fails, the catch
                // returns null.
                it.moveToFirst()
                try {
                    val size = it.getLong(sizeIndex)

                    // A reported size of 0 is retried through the asset descriptor's length; if
                    // the descriptor is null, the 0 is kept.
                    if (size == 0L) {
                        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
                            afd.length
                        } ?: size
                    } else {
                        size
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

        ContentResolver.SCHEME_FILE -> {
            // File.length returns 0 for a missing file rather than null.
            uri.path?.let { File(it).length() }
        }

        else -> null
    }
}

/**
 * Only content URIs are queried; the result is null for a null column, a failed read or any other
 * scheme.
 */
fun getDisplayName(uri: Uri, context: Context): String? {
    return if (uri.scheme == "content") {
        context.contentResolver.query(uri, null, null, null, null)?.use {
            val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            try {
                if (!it.isNull(index)) {
                    it.getString(index)
                } else null
            } catch (ex: Exception) {
                null
            }
        }
    } else null
}
