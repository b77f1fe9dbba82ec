/*
 * Holds the state of one download from a source URL: flags, progress, the OkHttp call, and the
 * resulting file or Uri.
 */
package app.download

import android.net.Uri
import java.io.File
import okhttp3.Call

data class DownloadTask(
    val sourceUrl: String,
    var success: Boolean,
    var error: Boolean,
    var progress: Int = 0,
    var rawCall: Call? = null,
    var file: File? = null,
    var uri: Uri? = null,
    var contentType: String = "",
)
