/*
 * Two preview entry points on the panel, each with a receiver-style alias. previewMedia and
 * previewAsset only forward, so all behaviour lives in the implementation's onResult and
 * onProgress.
 */
package app.creator.permission

import app.media.MediaItem
import asset.AssetItem
import select_panel.SelectMediaPanelFragment

/**
 * Opens the preview of a tapped asset ([onProgress]) or media ([onResult]); a pick there joins the
 * panel's selection.
 */
interface ResultCallback {
    fun SelectMediaPanelFragment.onProgress(assetItem: AssetItem)

    fun SelectMediaPanelFragment.onResult(mediaItem: MediaItem)

    // The names the panel calls the members above under.
    fun SelectMediaPanelFragment.previewMedia(item: MediaItem) = onResult(item)

    fun SelectMediaPanelFragment.previewAsset(item: AssetItem) = onProgress(item)
}
