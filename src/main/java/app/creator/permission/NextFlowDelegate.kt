/*
 * Runs the panel's "next" step once the user confirms a selection. onBind stores the fragment, and
 * onOpen picks the async or sync flow from the selection state's effective async flag. Each flow
 * runs in the panel's lifecycle scope and waits for uploads (with a loading dialog in session
 * mode) and then for the panel's upload job. It stops when nothing is selected or when enrich is
 * on and no image has an enrich result. Otherwise it builds UploadFileBean results for media items
 * and then for assets, invokes the panel callback and dismisses the panel.
 */
package app.creator.permission

import androidx.lifecycle.lifecycleScope
import asset.AssetItem
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import app.executor.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loading.withLoading
import app.log2.Logger
import select_panel.SelectMediaPanelFragment
import app.status.CreateType
import app.upload.UploadFileBean

/**
 * SelectMediaPanelFragment 的"下一步"流程委托——负责点击下一步后的协调动作。
 *
 * 包含的能力：
 * - 异步模式：等待异步上传完成，发射回调
 * - 同步模式：等待同步上传完成，发射回调
 * - 构建 UploadFileBean 结果（图片/视频/音频 + 资产）
 */
class NextFlowDelegate : PanelCallback {
    companion object {
        const val TAG = "SelectMediaPanel"
    }

    /**
     * This lateinit field is assigned only in onBind, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var panel: SelectMediaPanelFragment

    /**
     * Both flows read the panel field rather than this receiver, so onBind must already have
     * stored this same fragment.
     */
    override fun SelectMediaPanelFragment.onOpen() {
        Logger.i(TAG) { StatusTab.logLaunchNextFlow(this@onOpen) }
        if (mediaSelectionState.isEffectiveAsyncUpload) {
            launchNextFlowAsync()
        } else {
            launchNextFlowSync()
        }
    }

    override fun SelectMediaPanelFragment.onBind() {
        panel = this
    }

    /**
     * 异步模式：等待异步上传完成，并发射回调。
     */
    private fun launchNextFlowAsync() {
        // The coroutine belongs to the panel's lifecycle scope, so it is cancelled if the panel is
        // destroyed mid-wait, and neither the callback nor dismissal runs.
        panel.lifecycleScope.launch {
            // 等待所有异步上传完成，若处于 SESSION 模式则弹出进度对话框
            if (panel.mediaSelectionState.isAsyncSession) {
                withLoading(panel, panel) {
                    panel.mediaSelectionState.waitAsyncUploads()
                }
            } else {
                // 非 SESSION 模式：直接等待，不弹对话框
                panel.mediaSelectionState.waitAsyncUploads()
            }
            // 等待主体识别 job 完成
            panel.uploadJob?.join()

            // The async flow takes every media item as it is, while the sync flow drops items that
            // have neither a file id nor an oss path.
            val items = panel.mediaSelectionState.mediaItems
            val assets = panel.mediaSelectionState.selectedAssets.value.orEmpty()
            // With nothing selected, the coroutine ends without invoking the callback or
            // dismissing, so the panel stays open.
            if (items.isEmpty() && assets.isEmpty()) return@launch

            // enrich 全部失败时中止发射（仅限个性化启用）
            if (panel.mediaSelectionState.isEnrichEnabled) {
                // For example, two images with no enrich result abort the flow, but one enriched
                // image lets both through, and the other keeps its own upload id and null
                // character fields. With no images at all, the check passes.
                val images = items.filter { it.isImage }
                if (images.isNotEmpty()
                    && images.all { panel.mediaSelectionState.findNativeMedia(it.mediaId) == null }
                ) return@launch
            }

            val images = items.filter { it.isImage }
            val videos = items.filter { it.isVideo }
            val audios = items.filter { it.isAudio }
            // Item results come first and asset results are appended after them, so the callback
            // list keeps that order.
            val uploadResults = items.map { item ->
                val enrichResult = panel.mediaSelectionState.findNativeMedia(item.mediaId)
                // fileID prefers the enriched file id over the upload id. Only this async path
                // fills localUri.
                UploadFileBean(
                    fileID = enrichResult?.fileId ?: item.uploadFileId,
                    ossPath = item.uploadOssPath,
                    hasFace = item.hasFace,
                    width = item.width,
                    height = item.height,
                    duration = item.duration,
                    fileSize = item.fileSize,
                    mimeType = item.mimeType,
                    characterUrl = enrichResult?.characterUrl,
                    characterId = enrichResult?.characterId,
                    localUri = item.uploadLocalUri,
                    coverUrl = when {
                        // A video without a resolved URL falls back to its local uri string, while
                        // an audio cover can stay null.
                        item.isVideo -> panel.mediaSelectionState.resolveUrl(item.mediaId) ?: item.uri.toString()
                        item.isAudio -> panel.mediaSelectionState.resolveUrl(item.mediaId)
                        else -> null
                    }
                )
            } + run {
                // This return@launch leaves the whole coroutine. A failed asset detection
                // therefore discards the item results built above, and the callback and dismissal
                // are both skipped.
                if (!processAssetSubjectDetection(assets)) return@launch
                buildAssetUploadResults(assets)
            }
            Logger.i(TAG) {
                "Next async, images=${images.size}, videos=${videos.size}, audios=${audios.size}, assets=${assets.size}"
            }
            // If the callback is null, the panel is still dismissed.
            panel.callback?.invoke(images, videos, audios, uploadResults)
            // The allowing-state-loss variant lets dismissal proceed even when the fragment's
            // state was saved while the coroutine was suspended.
            panel.dismissAllowingStateLoss()
        }
    }

    /**
     * 同步模式：等待同步上传完成，完成后发射回调。
     */
    private fun launchNextFlowSync() {
        panel.lifecycleScope.launch {
            // 等待同步上传完成，若处于 SESSION 模式则弹出进度对话框
            val completed = if (panel.mediaSelectionState.isSyncSession) {
                // withLoading yields the block's value, so completed is the awaited list on both
                // branches.
                withLoading(panel, panel) {
                    panel.mediaSelectionState.awaitSyncUploads()
                }
            } else {
                // 非 SESSION 模式：直接等待，不弹对话框
                panel.mediaSelectionState.awaitSyncUploads()
            }
            // The upload job's state is logged before the join below waits on it.
            Logger.i(TAG) { StatusTab.logSyncUploadsDone(this@NextFlowDelegate) }
            // 等待主体识别 job 完成后再收集结果
            panel.uploadJob?.join()

            // 个性化启用时，enrich 全部失败则中止发射
            if (panel.mediaSelectionState.isEnrichEnabled) {
                // Unlike the async flow, this check runs before the empty check. An empty list has
                // no images, so it still passes.
                val images = completed.filter { it.isImage }
                if (images.isNotEmpty()
                    && images.all { panel.mediaSelectionState.findNativeMedia(it.mediaId) == null }
                ) {
                    Logger.i(TAG) { StatusTab.logSyncAllFailed() }
                    return@launch
                }
            }

            // 收集上传结果：优先使用 enrich 后的 character id/url
            val assets = panel.mediaSelectionState.selectedAssets.value.orEmpty()
            // As in the async flow, an empty selection ends the coroutine silently and the panel
            // stays open.
            if (completed.isEmpty() && assets.isEmpty()) return@launch
            val images = completed.filter { it.isImage }
            val videos = completed.filter { it.isVideo }
            val audios = completed.filter { it.isAudio }
            // Filtered-out items still appear in the image, video and audio lists passed to the
            // callback. For example, three images with one lacking both ids give three images but
            // only two item results.
            val uploadResults = completed
                .filter { it.uploadFileId != null || it.uploadOssPath != null }
                .map { item ->
                    val enrichResult = panel.mediaSelectionState.findNativeMedia(item.mediaId)
                    // Same mapping as the async flow, except that localUri is left unset.
                    UploadFileBean(
                        fileID = enrichResult?.fileId ?: item.uploadFileId,
                        ossPath = item.uploadOssPath,
                        hasFace = item.hasFace,
                        width = item.width,
                        height = item.height,
                        duration = item.duration,
                        fileSize = item.fileSize,
                        mimeType = item.mimeType,
                        characterUrl = enrichResult?.characterUrl,
                        characterId = enrichResult?.characterId,
                        coverUrl = when {
                            item.isVideo -> panel.mediaSelectionState.resolveUrl(item.mediaId) ?: item.uri.toString()
                            item.isAudio -> panel.mediaSelectionState.resolveUrl(item.mediaId)
                            else -> null
                        }
                    )
                } + run {
                    // A detection failure exits the coroutine here, exactly as in the async flow.
                    if (!processAssetSubjectDetection(assets)) return@launch
                    buildAssetUploadResults(assets)
                }
            Logger.i(TAG) {
                StatusTab.logSyncNextClicked(images, videos, audios, uploadResults)
            }
            panel.callback?.invoke(images, videos, audios, uploadResults)
            panel.dismissAllowingStateLoss()
        }
    }

    /**
     * 将选中的资产转换为上传结果列表。
     * 资产为空时返回 emptyList。
     */
    private suspend fun buildAssetUploadResults(assets: List<AssetItem>): List<UploadFileBean> {
        // An empty asset list skips the loading dialog entirely.
        if (assets.isEmpty()) return emptyList()
        // A single loading dialog covers every asset, and the face checks run one after another.
        return withLoading(panel, panel) {
            assets.map { asset ->
                // 启用主体识别时，对非视频资产在后台检测封面是否有人脸
                val hasFace: Boolean? = if (panel.mediaSelectionState.isSubjectDetectEnabled && !asset.isVideo) {
                    // Video assets, and all assets when subject detection is off, get a null
                    // hasFace.
                    withContext(AppDispatchers.background()) {
                        panel.mediaSelectionState.checkHasFace(asset.coverUrl)
                    }
                } else null
                // enrich 结果在个性化启用时才有效
                val enrichResult = if (panel.mediaSelectionState.isEnrichEnabled) {
                    // Asset enrich results are keyed by asset id and were stored by
                    // processAssetSubjectDetection, which both flows call just before this.
                    panel.mediaSelectionState.findNativeMedia(asset.id)
                } else null
                // fileID falls back to the asset url, and width and height default to 0 without
                // feed cover info. Duration and cover apply only to video or sound, and the mime
                // type is a wildcard.
                UploadFileBean(
                    fileID = enrichResult?.fileId ?: asset.url,
                    ossPath = if (asset.isVideo) asset.videoUrl else asset.coverUrl,
                    hasFace = hasFace,
                    width = asset.feed?.feedCoverInfo?.width?.toInt() ?: 0,
                    height = asset.feed?.feedCoverInfo?.height?.toInt() ?: 0,
                    duration = if (asset.isVideo || asset.isSound) asset.durationMs else 0L,
                    mimeType = when { asset.isVideo -> "video/*"; asset.isSound -> "audio/*"; else -> "image/*" },
                    characterUrl = enrichResult?.characterUrl,
                    characterId = enrichResult?.characterId,
                    coverUrl = if (asset.isVideo || asset.isSound) asset.feedCoverUrl else null
                )
            }
        }
    }

    /** 提交前对图片资产执行主体识别；识别失败则标记该资产并返回 false。 */
    private suspend fun processAssetSubjectDetection(assets: List<AssetItem>): Boolean {
        // When enrich is disabled, every asset passes without detection.
        if (!panel.mediaSelectionState.isEnrichEnabled) return true
        for (asset in assets) {
            // Only image assets are detected.
            if (asset.isVideo || asset.isSound) continue
            val ossUrl = asset.url
            // Assets without a url are skipped, so their later fileID falls back to that same
            // empty url.
            if (ossUrl.isNullOrEmpty()) continue
            // I2V is used when no create type is set.
            val createType = panel.mediaSelectionState.currentCreateType() ?: CreateType.I2V
            // Detections run one at a time in asset order.
            val native = panel.selectionLimiter.detectSubject(
                SubjectDetectParam(
                    type = createType,
                    nativeMedia = NativeMedia(
                        url = ossUrl,
                    )
                )
            )
            // A stored result is what buildAssetUploadResults later reads by asset id.
            if (native != null) {
                panel.mediaSelectionState.putNativeMedia(asset.id, native)
            } else {
                Logger.i(TAG) { StatusTab.logAssetDetectionCancelled(asset) }
                // The first failure stops the loop, and results already stored for earlier assets
                // stay in place.
                panel.mediaSelectionState.markUploadFailed(asset)
                return false
            }
        }
        return true
    }
}

/**
 * Builds the log message strings used by NextFlowDelegate.
 */
private object StatusTab {
    fun logLaunchNextFlow(panel: SelectMediaPanelFragment): String =
        "launchNextFlow: effectiveAsyncUpload=${panel.mediaSelectionState.isEffectiveAsyncUpload}"

    fun logSyncUploadsDone(delegate: NextFlowDelegate): String {
        // This reads delegate.panel, so it can only be called after onBind.
        return "launchNextFlowSync: uploads done, waiting subjectDetectJob=${delegate.panel.uploadJob != null}, " +
            "isActive=${delegate.panel.uploadJob?.isActive}"
    }

    /**
     * The whole result list is rendered through its toString.
     */
    fun logSyncNextClicked(
        images: List<*>, videos: List<*>, audios: List<*>, uploadResults: List<*>
    ): String =
        "Next clicked, images=${images.size}, videos=${videos.size}, audios=${audios.size}, " +
            "uploadResults=$uploadResults"

    /**
     * Logged when the sync flow aborts because no image got an enrich result.
     */
    fun logSyncAllFailed(): String =
        "launchNextFlowSync: all subject detections failed, aborting"

    /**
     * Logged just before the asset is marked as failed.
     */
    fun logAssetDetectionCancelled(asset: AssetItem): String =
        "processAssetSubjectDetection: cancelled, assetId=${asset.id}"
}
