/*
 * Declares the two suspending image steps. It also exposes them to the panel as extension aliases
 * that pass the receiver panel as the first argument.
 */
package app.creator.permission

import android.net.Uri
import app.media.MediaItem
import asset.AssetItem
import com.pelneren.moss.business.creator.api.bean.TargetSize
import select_panel.SelectMediaPanelFragment

/**
 * Image work the select media panel hands off: cropping a picked image, or saving a picked asset,
 * to the target size of the caller.
 */
interface MediaCallback {
    /** Crops to the target size; null when the user gave up. */
    suspend fun cropImage(selectMediaPanelFragment: SelectMediaPanelFragment, mediaItem: MediaItem, targetSize: TargetSize): MediaItem?

    /** Saves an asset at the target size, resuming with the stored Uri; Uri.EMPTY when no cropping was needed, null when given up. */
    suspend fun saveImage(selectMediaPanelFragment: SelectMediaPanelFragment, assetItem: AssetItem, targetSize: TargetSize): Uri?

    // The names the panel calls the members above under.
    suspend fun SelectMediaPanelFragment.cropMedia(item: MediaItem, targetSize: TargetSize): MediaItem? = cropImage(this, item, targetSize)

    /**
     * Being member extensions, these aliases can be called only where a MediaCallback is in scope
     * as a receiver, such as inside an implementation or a with(callback) block.
     */
    suspend fun SelectMediaPanelFragment.cropAsset(asset: AssetItem, targetSize: TargetSize): Uri? = saveImage(this, asset, targetSize)
}
