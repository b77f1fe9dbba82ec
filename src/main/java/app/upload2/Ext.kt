/*
 * Turns a content or file Uri into a FileInfo with name, size, MIME type, local File and md5.
 * Content Uris are resolved through a ContentResolver query, with the file copied into the cache
 * when no readable on-disk path exists; file Uris are read directly. A size still missing
 * afterwards is fetched through getContentSize.
 */
package app.upload2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.common3.copyUriToCache
import app.common3.md5
import app.upload.FileInfo
import com.pelneren.moss.common.util.StringUtils
import com.pelneren.moss.common.util.safeGet
import filetype.getContentSize
import java.io.File

fun buildFileInfo(context: Context, uri: Uri, originName: String = ""): FileInfo {
    // Default name for every scheme, and the only name for schemes other than content and file.
    var fileName = uri.lastPathSegment ?: ""
    var size: Long = 0L
    var file: File? = null
    var extension = ""

    when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            val contentResolver = context.contentResolver
            // For content Uris extension actually holds the MIME type reported by the resolver, or
            // an empty string.
            extension = contentResolver.getType(uri) ?: ""

            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val titleIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE)
                val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val path = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // An empty cursor leaves fileName at its default and size at zero, so the cache
                // copy and getContentSize supply them.
                if (cursor.moveToFirst()) {
                    val displayName = safeGet { cursor.getString(displayNameIndex) }
                    val _size = safeGet { cursor.getLong(sizeIndex) }
                    val title = safeGet { cursor.getString(titleIndex) }
                    val data = safeGet { cursor.getString(dataIndex) }

                    // 判断如果本地要截取文件名，返回入参，如果控件名不为空，用控件名
                    // 如果控件名为空，就由之前的逻辑获取
                    // 控件名先用name.ext
                    file = safeGet {
                        // The DATA path is only kept when it points to an existing file; otherwise
                        // file stays null and the Uri is copied below.
                        cursor.getString(path)?.takeIf { it.isNotEmpty() }?.let {
                            val f = File(it)
                            if (f.exists()) f else null
                        }
                    }

                    // The first non-empty of the given name, display name, title and data path wins.
                    fileName = if (StringUtils.isNotEmpty(originName)) {
                        originName
                    } else if (StringUtils.isNotEmpty(displayName)) {
                        displayName!!
                    } else if (StringUtils.isNotEmpty(title)) {
                        // The title gets the extension derived from the MIME type, e.g. title
                        // "photo" with "image/jpeg" becomes "photo.jpg"; without a known extension
                        // the bare title is used.
                        MimeTypeMap.getSingleton().getExtensionFromMimeType(extension)?.takeIf { it.isNotEmpty() }?.let { "$title.$it" } ?: title!!
                    } else if (StringUtils.isNotEmpty(data)) {
                        safeGet {
                            // Keeps the text after the last slash, e.g. "/sdcard/a.png" gives
                            // "a.png"; a path with no slash is kept whole because lastIndexOf
                            // returns -1.
                            data?.substring(data.lastIndexOf("/") + 1)
                        } ?: fileName
                    } else {
                        fileName
                    }
                    size = _size ?: 0L
                } else {
                    file = null
                }
            }
            // Runs after name resolution so the cached copy is created under the chosen fileName.
            if (file == null) {
                file = copyUriToCache(context, uri, fileName)
            }
        }

        ContentResolver.SCHEME_FILE -> {
            uri.path?.also {
                val f = File(it)
                file = f
                fileName = if (StringUtils.isNotEmpty(originName)) {
                    originName
                } else {
                    f.name
                }
                size = f.length()
                // Known extensions map to a MIME type, e.g. "pdf" to "application/pdf"; unknown
                // ones such as "xyz" are stored as the bare extension.
                extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(f.extension)
                    ?: "${f.extension}"
            }
        }
    }

    // Also covers a missing file Uri, since File.length returns 0 when the file does not exist.
    if (size <= 0) {
        size = safeGet { getContentSize(uri, context) } ?: 0L
    }

    return FileInfo(
        fileName = fileName,
        fileSize = size,
        fileType = extension,
        uri = uri,
        md5 = md5(file),
        file = file
    )
}
