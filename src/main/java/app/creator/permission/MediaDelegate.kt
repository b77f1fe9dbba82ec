/*
 * Resizes picked images with ImageResizer to the target width and height. Assets are first
 * downloaded through RemoteMediaCache, then resized the same way.
 */
package app.creator.permission

import android.net.Uri
import androidx.core.net.toUri
import app.creator.util.RemoteMediaCache
import app.media.MediaItem
import asset.AssetItem
import com.pelneren.moss.business.creator.api.bean.TargetSize
import image.cropper.ImageResizer
import select_panel.SelectMediaPanelFragment

/** The panel's image work: a picked image or asset brought to the caller's target size. */
class MediaDelegate : MediaCallback {

    override suspend fun cropImage(selectMediaPanelFragment: SelectMediaPanelFragment, mediaItem: MediaItem, targetSize: TargetSize): MediaItem? {
        // A detached panel has no context, so the step reads as given up and returns null.
        val context = selectMediaPanelFragment.context ?: return null
        val uri = ImageResizer().resizeImageToTarget(context, mediaItem.uri, targetSize.width, targetSize.height) ?: return null
        // The copy keeps every other field and takes the target size: a 4000×3000 pick with target
        // 1080×1080 comes back as 1080×1080 with the resized uri.
        return mediaItem.copy(uri = uri, width = targetSize.width, height = targetSize.height)
    }

    override suspend fun saveImage(selectMediaPanelFragment: SelectMediaPanelFragment, assetItem: AssetItem, targetSize: TargetSize): Uri? {
        val context = selectMediaPanelFragment.context ?: return null
        // A failed download or resize ends in null, the same result as the user giving up.
        val source = RemoteMediaCache.download(context, assetItem.coverUrl)?.toUri() ?: return null
        val uri = ImageResizer().resizeImageToTarget(context, source, targetSize.width, targetSize.height) ?: return null
        // The asset already has the size: it is picked as it is.
        return if (uri == source) Uri.EMPTY else uri
    }
}
