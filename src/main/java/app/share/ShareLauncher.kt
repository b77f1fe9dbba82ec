/*
 * Builds and launches an Android send intent for a share strategy, picking the MIME type and
 * payload from the strategy's concrete type. URL strategies send plain text, image strategies send
 * a FileProvider content URI, and video strategies send their stored URI. The intent is limited to
 * one package and wrapped in a chooser.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo

object ShareLauncher {

    /**
     * Returns true once startActivity has been called. Returns false, and starts nothing, when the
     * strategy is none of the three handled types.
     */
    fun shareVia(context: Context, strategy: ShareStrategy, pkgName: String, shareType: ShareType): Boolean {
        val sendIntent = when (strategy) {
            is ShareUrl -> {
                // Share a text link
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    // The share text and the tracked link are joined by one space: text T and link
                    // L give "T L".
                    putExtra(Intent.EXTRA_TEXT, "${strategy.buildShareText(shareType)} ${strategy.getShareLink(shareType)}")
                }
            }

            is ShareImage -> {
                // Share an image via FileProvider
                val imageUri: Uri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    strategy.content.imageFile
                )
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                }
            }

            is ShareVideo -> {
                // Share a video via URI
                val videoUri: Uri = strategy.content.videoUri
                Intent(Intent.ACTION_SEND).apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_STREAM, videoUri)
                }
            }

            else -> null
        }

        sendIntent?.let {
            // setPackage limits the chooser to matching activities of pkgName only.
            it.setPackage(pkgName)
            context.startActivity(Intent.createChooser(it, "Share via"))
            return true
        }
        return false
    }
}
