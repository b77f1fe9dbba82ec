/*
 * Opens a full-screen media preview from the select panel and feeds the preview's add action back
 * into the panel's selection. onResult serves grid pages whose adapters already hold MediaItems,
 * and onProgress serves the asset page, whose AssetItems are turned into MediaItems through
 * toMediaItem. Both entry points store their receiver in panel first, and the add handlers, toast
 * builder and toggleAsset all read panel, so one of them must run before the rest. Each add check
 * shows a toast and stops on failure; otherwise the item is added directly, or an image is cropped
 * or saved in panel's lifecycleScope before it is added, and the panel closes when in
 * single-select mode.
 */
package app.creator.permission

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.log2.Logger
import app.media.MediaItem
import app.selectpanel.grid.MediaGridViewModel
import app.selectpanel.grid.PortraitGridListViewModel
import album.browser.AlbumMediaGridViewModel
import asset.AssetGridListViewModel
import asset.AssetItem
import asset.AssetType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewActivity
import com.pelneren.moss.business.creator.impl.select_panel.preview.MediaPreviewDataProvider
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.isFragmentActive
import kotlinx.coroutines.launch
import select.panel.adapter.AssetMediaBinder
import select.panel.adapter.SelectMediaBinder
import select_panel.MediaRejection
import select_panel.SelectMediaPanelFragment

class PreviewDelegate : ResultCallback {

    /**
     * Assigned at the start of onResult and onProgress; because it is lateinit, reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    lateinit var panel: SelectMediaPanelFragment

    companion object {
        const val TAG = "SelectMediaPanel"

        /** asset 页预览转 MediaItem：视频/音频且 videoUrl 非空时用 videoUrl，否则用 feedCoverUrl。 */
        fun toMediaItem(assetItem: AssetItem) = MediaItem(
            mediaId = assetItem.id,
            uri = Uri.parse(
                when {
                    (assetItem.isVideo || assetItem.isSound) && assetItem.videoUrl.isNotEmpty() -> assetItem.videoUrl
                    else -> assetItem.feedCoverUrl
                }
            ),
            displayName = assetItem.title,
            mimeType = when (assetItem.fileTypeRef) {
                // The MIME type follows fileTypeRef, while the uri above follows the
                // isVideo/isSound flags; any other type falls back to image/jpeg.
                AssetType.VIDEO -> "video/mp4"
                AssetType.SOUND -> "audio/mpeg"
                else -> "image/jpeg"
            },
            duration = 0,
            dateModified = 0,
            isVideo = assetItem.isVideo,
            isAudio = assetItem.isSound,
            coverUrl = assetItem.feedCoverUrl
        )
    }

    // 把资格校验失败原因转成 toast 文案，供预览 onAdd 阻断时使用。
    private fun ineligibilityToast(reason: MediaRejection): String = when (reason) {
        is MediaRejection.UnsupportedType ->
            panel.getString(R.string.select_media_mime_type_not_supported_toast)
        is MediaRejection.FileSizeTooLarge -> {
            // The limit is shown in MB from 1 MiB upward and in KB below that; %.0f rounds half
            // up, so 5_242_880 gives "5 MB", 1_572_864 gives "2 MB" and 524_288 gives "512 KB".
            val mb = reason.maxBytes
            val sizeStr = if (mb >= 1_048_576) "%.0f MB".format(mb.toDouble() / 1_048_576.0) else "%.0f KB".format(mb.toDouble() / 1024.0)
            panel.getString(R.string.select_media_file_size_too_large_toast, sizeStr)
        }
        is MediaRejection.DurationTooShort ->
            panel.getString(R.string.select_media_duration_too_short_toast, reason.minMs / 1000)
        is MediaRejection.DurationTooLong ->
            panel.getString(R.string.select_media_duration_too_long_toast, reason.maxMs / 1000)
        is MediaRejection.TotalDurationTooLong ->
            panel.getString(R.string.select_media_total_duration_too_long_toast, reason.maxTotalMs / 1000)
        is MediaRejection.AspectRatioViolation ->
            panel.getString(R.string.toast_aspect_ratio_unsupported)
    }

    /** 资产预览 add 处理：先校验数量上限与总时长；图片且有目标尺寸时先处理成 Uri 再加入选择，否则直接切换选中。 */
    private fun onAssetPreviewAdd(
        assets: List<AssetItem>, fragment: SelectMediaPanelFragment, addedItem: MediaItem,
    ) {
        // If the panel is no longer active when the preview reports an add, nothing happens.
        if (!isFragmentActive(panel)) return
        // The preview item is matched back to its asset by id, because toMediaItem copies the
        // asset id into mediaId; if nothing matches, the handler returns without a toast.
        val matchedAsset = assets.find { it.id == addedItem.mediaId }
            ?: return

        if (fragment.selection.isAtMaxCount(matchedAsset)) {
            // When panelParam is null, the toast shows 0 as the limit.
            val maxCount = panel.panelParam?.getEffectiveMaxTotalCount() ?: 0
            val failedText = fragment.getString(
                R.string.select_media_max_count_toast, maxCount
            )
            ResourceUtils.showToast(failedText)
            return
        }

        if (fragment.selection.exceedsTotalDuration(matchedAsset)) {
            val failedText = fragment.getString(
                R.string.select_media_total_duration_too_long_toast,
                fragment.selection.totalDurationMsWith(matchedAsset) / 1000
            )
            ResourceUtils.showToast(failedText)
            return
        }

        val targetSize = panel.panelParam?.imageConfig?.targetSize
        // Videos, sounds, and images with no configured target size go through toggleAsset, so an
        // asset that is already selected is removed rather than added twice.
        if (matchedAsset.isVideo || matchedAsset.isSound || targetSize == null) {
            toggleAsset(matchedAsset)
            panel.closeIfSingleSelect()
            return
        }

        panel.lifecycleScope.launch {
            // A null result aborts silently. Uri.EMPTY means no processed file, so the original
            // asset is toggled instead.
            val croppedUri = panel.saveImage(panel, matchedAsset, targetSize)
                ?: return@launch

            if (croppedUri == Uri.EMPTY) {
                toggleAsset(matchedAsset)
                panel.closeIfSingleSelect()
                return@launch
            }

            // The processed image goes into the media selection rather than the asset list and
            // keeps the asset id as its mediaId; dateModified is in epoch seconds.
            val croppedMediaItem = MediaItem(
                mediaId = matchedAsset.id,
                uri = croppedUri,
                displayName = matchedAsset.title,
                mimeType = "image/jpeg",
                duration = 0,
                dateModified = System.currentTimeMillis() / 1000,
                isVideo = false,
            )
            panel.selection.addMedia(croppedMediaItem)
            panel.closeIfSingleSelect()
        }
    }

    /** 媒体预览 add 处理：校验数量上限与资格，需要裁剪时裁剪后再加入选择。 */
    private fun onMediaPreviewAdd(fragment: SelectMediaPanelFragment, addedItem: MediaItem) {
        if (!isFragmentActive(panel)) return
        Logger.logInfo(TAG) {
            "preview onAdd: mediaId=${addedItem.mediaId}, duration=${addedItem.duration}, " +
                    "isVideo=${addedItem.isVideo}, isAudio=${addedItem.isAudio}"
        }

        // A media-limit hit is reported with the effective total count, or 0 when panelParam is
        // null.
        if (fragment.selection.isAtMediaLimit(addedItem)) {
            val maxCount = panel.panelParam?.getEffectiveMaxTotalCount() ?: 0
            Logger.logInfo(TAG) { "preview onAdd: blocked by isItemTypeAtLimit, maxCount=$maxCount" }
            val failedText = fragment.getString(
                R.string.select_media_max_count_toast, maxCount
            )
            ResourceUtils.showToast(failedText)
            return
        }

        // 先取不可选原因，没有时再做资格校验；任一不通过即 toast 并阻断
        val ineligibilityReason = fragment.selection.ineligibilityOf(addedItem)
            ?: fragment.selection.checkEligibility(addedItem)
        if (ineligibilityReason != null) {
            Logger.logInfo(TAG) { "preview onAdd: blocked by ineligibilityReason=$ineligibilityReason" }
            ResourceUtils.showToast(ineligibilityToast(ineligibilityReason))
            return
        }

        val targetSize = panel.panelParam?.imageConfig?.targetSize
        // Non-images, and images with no target size, are added unchanged.
        if (!addedItem.isImage || targetSize == null) {
            fragment.selection.addMedia(addedItem)
            panel.closeIfSingleSelect()
            return
        }

        panel.lifecycleScope.launch {
            // If cropImage returns null, nothing is added and no toast is shown.
            val croppedMediaItem = panel.cropImage(panel, addedItem, targetSize)
                ?: return@launch

            fragment.selection.addMedia(croppedMediaItem)
            panel.closeIfSingleSelect()
        }
    }

    private fun toggleAsset(asset: AssetItem) {
        // The selection is changed on a copy of the current list, and a null value counts as
        // empty. An existing match by id is removed; otherwise the asset is appended and the whole
        // list is set again.
        val current = panel.selection.selectedAssets.value?.toMutableList() ?: mutableListOf()
        val alreadySelected = current.find { it.id == asset.id }
        if (alreadySelected != null) {
            panel.selection.removeAsset(alreadySelected)
        } else {
            current.add(asset)
            panel.selection.setAssets(current)

        }
    }

    /**
     * Runs with the panel fragment as receiver, so the context, the page lookups, isItemDisabled
     * and the `this` passed to onAdd all refer to that fragment.
     */
    override fun SelectMediaPanelFragment.onResult(mediaItem: MediaItem) {
        panel = this
        val ctx = context ?: return
        val vm = getCurrentPageItem()?.viewModel ?: return

        // Only these three grid view models give a preview; any other page type returns without
        // opening anything.
        val items: List<MediaItem> = when (vm) {
            is MediaGridViewModel,
            is AlbumMediaGridViewModel,
            is PortraitGridListViewModel -> {
                // The list is a snapshot taken when the preview opens; loadMore always returns an
                // empty list, so the preview cannot go past the items the adapter has already
                // loaded.
                vm.adapter.items
                    .filterIsInstance<SelectMediaBinder.SelectMediaItem>()
                    .mapNotNull { it.mediaItem }
            }
            else -> return
        }

        // If the tapped item is missing from the list, the preview starts at index 0, unlike the
        // asset path, which aborts.
        val startIndex = items.indexOfFirst { it.mediaId == mediaItem.mediaId }.coerceAtLeast(0)
        MediaPreviewActivity.open(
            context = ctx,
            startIndex = startIndex,
            dataProvider = object : MediaPreviewDataProvider {
                override fun getItems() = items
                override fun loadMore(direction: MediaPreviewDataProvider.Direction, callback: (List<MediaItem>) -> Unit) {
                    callback(emptyList())
                }
            },
            isAddDisabled = isItemDisabled(mediaItem),
            onAdd = { addedItem -> onMediaPreviewAdd(this, addedItem) }
        )
    }

    override fun SelectMediaPanelFragment.onProgress(assetItem: AssetItem) {
        panel = this
        val ctx = context ?: return
        // This path only works on the asset grid page.
        val vm = getCurrentPageItem()?.viewModel as? AssetGridListViewModel ?: return

        val assets: List<AssetItem> = vm.adapter.items
            .filterIsInstance<AssetMediaBinder.AssetMediaItem>()
            .map { it.assetItem }

        // Lookup is by asset id against the adapter snapshot taken just above.
        val startIndex = assets.indexOfFirst { it.id == assetItem.id }
        if (startIndex < 0) return  // 点击项不在列表中，不启动预览

        MediaPreviewActivity.open(
            context = ctx,
            startIndex = startIndex,
            dataProvider = object : MediaPreviewDataProvider {
                // Assets are converted again on every getItems call.
                override fun getItems() = assets.map { toMediaItem(it) }
                override fun loadMore(direction: MediaPreviewDataProvider.Direction, callback: (List<MediaItem>) -> Unit) {
                    callback(emptyList())
                }
            },
            isAddDisabled = isAssetDisabled(assetItem),
            onAdd = { addedItem -> onAssetPreviewAdd(assets, this, addedItem) },
        )
    }
}
