/*
 * Entry points that build an upload FileInfo from a Uri or from a local File.
 */
package app.upload2

import android.net.Uri
import android.webkit.MimeTypeMap
import app.common3.md5
import app.upload.FileInfo
import appenv.AppContext
import java.io.File

/**
 * Uses the application context from AppContext, so callers need no Context of their own.
 */
fun Uri.buildFromUri(originName: String = ""): FileInfo {
    return buildFileInfo(AppContext.get().context, this, originName)
}

/**
 * Same MIME-or-extension fallback as the file branch of buildFileInfo, without name override or
 * size fallback.
 */
fun File.buildFromFile(): FileInfo {
    // MIME 类型，取不到时用后缀名
    val extension =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension) ?: "${this.extension}"
    // 文件名称
    val fileName = this.name
    // 文件大小
    val fileSize = this.length()
    // 文件链接
    val uri = Uri.fromFile(this)
    // 文件md5
    val md5 = md5(this)
    return FileInfo(fileName, fileSize, extension, uri, md5, this)
}
