/*
 * Carries one file's name, size, type and optional sources.
 */
package app.upload

import android.net.Uri
import java.io.File

data class FileInfo(val fileName: String,
                    val fileSize: Long,
                    val fileType: String,
                    val uri: Uri? = null,
                    val md5: String? = "",
                    val file: File?) {
    /**
     * Cuts at the last dot: "a.tar.gz" gives "a.tar"; without a dot the whole name returns.
     */
    fun getNameWithoutExtension() = fileName.substringBeforeLast(".")
}
