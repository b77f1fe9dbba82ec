/*
 * A bottom-sheet fragment lets the user pick local media and remote assets, checks each pick
 * against the limits in SelectMediaPanelParam, and sends videos that are too long through a trim
 * service before adding them. Taps from the grid pages arrive through onItemConfirm, which sends
 * media to onMediaItemSelect and assets to onAssetItemSelect. Both check counts and durations,
 * then add to or remove from the shared MediaSelectionState view model. Observers on that view
 * model call layoutSelectedItems, which rebuilds every grid cell's selected, index and disabled
 * flags from isSelected, getItemSelectIndex, isItemDisabled and isAssetDisabled. Camera, file
 * picking, permissions, preview and final confirmation come from the interface delegates in the
 * class header, and closeIfSingleSelect confirms at once when only one item may be picked.
 */
package select_panel

import analytics.Event
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.creator.databinding.CreatorSelectMediaPanelFragmentBinding
import app.creator.helper.ImageLimitHelper
import app.creator.permission.MediaCallback
import app.creator.permission.MediaDelegate
import app.creator.permission.NextFlowDelegate
import app.creator.permission.PanelCallback
import app.creator.permission.PermissionDelegate
import app.creator.permission.PermissionSetup
import app.creator.permission.PreviewDelegate
import app.creator.permission.ResultCallback
import app.creator.permission.TabSwitchDelegate
import app.creator.permission.TaskCallback
import app.creator.selectpanel.AssetsPageFragment
import app.creator.selectpanel.RecentsPageFragment
import app.creator.selectpanel.SelectPanelPagerAdapter
import app.trim2.MediaTrimResourceDelegate as TrimUploadDelegate
import app.creator.util.RemoteMediaCache
import app.list.ListState
import app.log2.Logger
import app.media.LocalMediaLoader
import app.media.MediaItem
import app.list.ListItem
import app.paging.NoContentState as EmptyState
import app.paging.NetworkErrorState as ErrorState
import app.paging.ViewState
import album.browser.AlbumMediaGridViewModel
import asset.AssetGridListViewModel
import asset.AssetItem
import select.panel.adapter.AlbumBinder
import select.panel.adapter.AssetMediaBinder
import select.panel.adapter.DeletableMediaBinder
import select.panel.adapter.SelectMediaBinder
import app.selectpanel.grid.DataLoader
import cell.EntryCellBinder
import app.selectpanel.grid.DataLoaderHolder
import app.selectpanel.grid.MediaGridViewModel
import app.selectpanel.grid.PortraitGridListViewModel
import annotations.ClaymoreServiceLoader
import creatorpanel.CreatorPanel
import app.upload.UploadFileBean
import upload.MediaUploader
import app.common3.dpToPxRoundedInt
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.ui.dialog.info.BottomInfoDialogFragment
import com.pelneren.moss.common.util.CameraHelper
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.setThrottledClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each delegate expression after `by` is evaluated when a fragment is constructed, so every panel
 * instance gets its own delegate objects and their state is not shared between panels.
 */
class SelectMediaPanelFragment :
    BaseBottomSheetDialogFragment(),
    DataLoader,
    TaskCallback by TabSwitchDelegate(),
    PermissionSetup by PermissionDelegate(),
    MediaCallback by MediaDelegate(),
    ResultCallback by PreviewDelegate(),
    PanelCallback by NextFlowDelegate() {

    override val draggable: Boolean = true
    override val isCancelableOnTouchOutside: Boolean = true
    /**
     * Computed lazily from the companion's availableHeightPx on first read; initViews separately
     * sets the dialog behavior's peekHeight to PEEK_HEIGHT.
     */
    override val peekHeight: Int by lazy { availableHeightPx }

    val loadingStyles: ViewState.LoadConfig = ViewState.LoadConfig(
        backgroundColor = ResourceUtils.getColor(this, R.color.bg_05),
    )
    override val layoutId: Int = R.layout.creator_select_media_panel_fragment

    /**
     * Read lazily from the arguments bundle that show() fills under PARAM_KEY; it is null when the
     * fragment was created without that entry, and initViews then dismisses the panel.
     */
    val param: SelectMediaPanelParam? by lazy {
        arguments?.getParcelable<SelectMediaPanelParam>(PARAM_KEY)
    }

    /**
     * The factory falls back to a default SelectMediaPanelParam when param is null, so the view
     * model can still be built before initViews dismisses the panel.
     */
    val viewModel: MediaSelectionState by viewModels {
        MediaSelectionState.Factory(param ?: SelectMediaPanelParam())
    }

    /**
     * Receives the final selection lists; show() assigns it and onDestroyView clears it. It is not
     * stored in the arguments, so a fragment that the FragmentManager restores starts with it
     * null.
     */
    var resultCallback: ((List<MediaItem>, List<MediaItem>, List<MediaItem>, List<UploadFileBean>) -> Unit)? = null

    // The names the panel's delegates read the members above and below under.
    val mediaSelectionState: MediaSelectionState get() = viewModel
    val selection: MediaSelectionState get() = viewModel
    val panelParam: SelectMediaPanelParam? get() = param
    val callback get() = resultCallback

    /**
     * Created during construction with this fragment as its owner, before onCreate runs.
     */
    val cameraHelper: CameraHelper = CameraHelper.create(this)
    val selectionLimiter: ImageLimitHelper = ImageLimitHelper()

    /**
     * Holds the latest face-detection coroutine launched by onUploadResult; each new launch
     * overwrites the reference.
     */
    var uploadJob: Job? = null
    /**
     * Blocks a second trim while one is open: set just before the trim service is called, and
     * cleared in onTrimResult whatever the result.
     */
    private var trimInProgress = false

    /** Binder for the selected strip; removing an entry unselects its media or asset. */
    private val mediaHelper: DeletableMediaBinder by lazy {
        // The entry's mediaItem and assetItem are checked separately, so an entry that carries
        // either one is removed from the matching list in the view model.
        DeletableMediaBinder { item ->
            item.mediaItem?.let { viewModel.removeMedia(it) }
            item.assetItem?.let { viewModel.removeAsset(it) }
        }
    }

    /**
     * Adapter for the album drop-down; picking an album collapses the list and sets
     * currentAlbumName, whose observer loads that album's bucket.
     */
    private val listAdapter: ListState by lazy {
        ListState().apply {
            register(AlbumBinder.AlbumItem::class.java, AlbumBinder { item ->
                viewModel.albumListExpanded.value = false
                viewModel.currentAlbumName.value = item.album
            })
        }
    }

    override val binding: CreatorSelectMediaPanelFragmentBinding?
        get() = super.binding as? CreatorSelectMediaPanelFragmentBinding

    /**
     * Binds the layout with the fragment as panelViewModel and the selection state as
     * itemViewModel, then runs pending bindings so the first frame already shows bound values.
     */
    override fun createBinding(view: View) = CreatorSelectMediaPanelFragmentBinding.bind(view).apply {
        lifecycleOwner = viewLifecycleOwner
        panelViewModel = this@SelectMediaPanelFragment
        itemViewModel = this@SelectMediaPanelFragment.viewModel
        executePendingBindings()
    }

    /**
     * registerLaunchers runs in onCreate, once per fragment instance, before any view exists that
     * could start the camera, picker or permission request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLaunchers()
    }

    fun openCamera() = launchCamera()

    fun openFilePicker() = launchFilePicker()

    fun requestPermission() = launchPermissionRequest()

    /** The grids' entry cells: take a photo, pick files, or allow more photos. */
    override fun onEntryClick(type: EntryCellBinder.Type) = when (type) {
        EntryCellBinder.Type.CAMERA -> openCamera()
        EntryCellBinder.Type.FILE_PICKER -> openFilePicker()
        EntryCellBinder.Type.ADD_MORE -> requestPermission()
    }

    /**
     * Opens the trim screen through the first CreatorPanel service found, and the callback passes
     * the result to onTrimResult. With no host activity it returns before setting trimInProgress,
     * so later taps are not blocked.
     */
    private fun launchTrim(item: MediaItem, param: MediaTrimParam, uploader: MediaUploader? = null) {
        if (trimInProgress) {
            Logger.logInfo(TAG) { "launchTrim: already in progress, skip mediaId=${item.mediaId}" }
            return
        }
        val hostActivity = activity ?: return
        trimInProgress = true
        Logger.logInfo(TAG) { "launchTrim: launching mediaId=${item.mediaId}, type=${param.mediaType::class.simpleName}, srcUri=${param.srcUri}, durationMs=${param.durationMs}, hasDelegate=${uploader != null}" }
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).trimMedia(hostActivity, param, uploader) { trimResult: MediaTrimResult? ->
            onTrimResult(item, trimResult)
        }
    }

    /**
     * The flag is cleared first, so a null result still allows another trim; only a non-null
     * result adds media.
     */
    private fun onTrimResult(item: MediaItem, trimResult: MediaTrimResult?) {
        trimInProgress = false
        Logger.logInfo(TAG) { "launchTrim: result for mediaId=${item.mediaId}, result=$trimResult" }
        val result = trimResult ?: return
        val uploaded = result.uploaded
        // Prefer the uploaded copy's address, fall back to the local trimmed file
        val trimmedUri = uploaded?.ossPath?.takeIf { it.isNotEmpty() }?.toUri() ?: result.outLocalUri
        // The copy keeps mediaId and the other fields of the tapped item; name, upload path and
        // cover are replaced only when an uploaded copy exists, and duration always comes from the
        // trim result.
        val updatedItem = item.copy(
            uri = trimmedUri,
            duration = result.durationMs,
            displayName = uploaded?.fileId ?: item.displayName,
            uploadOssPath = uploaded?.ossPath ?: item.uploadOssPath,
            coverUrl = uploaded?.coverUrl ?: item.coverUrl,
        )
        viewModel.addMedia(updatedItem)
        closeIfSingleSelect()
    }

    private suspend fun loadAssetFile(url: String): File? {
        val ctx = context ?: return null
        return RemoteMediaCache.download(ctx, url)
    }

    override fun onItemPreview(item: ListItem) {
        when (item) {
            is MediaItem -> previewMedia(item)
            is AssetItem -> previewAsset(item)
        }
    }

    override fun onItemConfirm(item: ListItem) {
        when (item) {
            is MediaItem -> onMediaItemSelect(item)
            is AssetItem -> onAssetItemSelect(item)
        }
    }

    /**
     * Checks run only for an item that is not yet selected, in this order: count limit, the 300000
     * ms local video cap, validateMedia, then checkMediaLimit. An already-selected item skips
     * every check and reaches the final else branch, which passes it to addMedia.
     */
    fun onMediaItemSelect(item: MediaItem) {
        trackSelect("recent")
        Logger.logDebug(TAG) { "onMediaItemSelect: mediaId=${item.mediaId}, alreadySelected=${viewModel.isMediaSelected(item.mediaId)}" }
        // Stays null for already-selected items; otherwise it is later given to needsTrim, where
        // any non-null value forces trimming.
        var rejection: MediaRejection? = null
        if (!viewModel.isMediaSelected(item.mediaId)) {
            if (viewModel.isMediaCountExceeded(item)) {
                ResourceUtils.showToast(getString(R.string.select_media_max_count_toast, viewModel.getMaxMediaCount(item)))
                return
            }
            if (item.isVideo && item.duration > MAX_VIDEO_DURATION_MS) {
                Logger.logInfo(TAG) { "onMediaItemSelect: video exceeds local hard limit, mediaId=${item.mediaId}, duration=${item.duration}" }
                ResourceUtils.showToast(getString(R.string.select_media_duration_too_long_toast, MAX_VIDEO_DURATION_MS / 1000))
                return
            }
            // checkMediaLimit runs only when validateMedia returns null, so at most one rejection
            // is acted on.
            rejection = viewModel.validateMedia(item) ?: viewModel.checkMediaLimit(item)
            if (rejection != null) {
                // Too long video/audio can still be trimmed; anything else is refused
                if (!item.isVideo && !item.isAudio ||
                    rejection !is MediaRejection.DurationTooLong && rejection !is MediaRejection.TotalDurationTooLong
                ) {
                    // Reached for images with any rejection, and for video or audio rejected for
                    // anything other than a duration limit, such as FileSizeTooLarge or
                    // UnsupportedType.
                    ResourceUtils.showToast(rejectionMessage(rejection))
                    return
                }
                // A TotalDurationTooLong item is refused outright when the total for its kind is
                // already full, because no trimmed length would fit.
                if (rejection is MediaRejection.TotalDurationTooLong && viewModel.isTotalDurationFull(item.isVideo, item.isAudio)) {
                    ResourceUtils.showToast(rejectionMessage(rejection))
                    return
                }
            }
        }
        // When a target size is configured, unselected images go through cropMedia first; a null
        // crop result adds nothing, and single-pick confirmation waits inside the coroutine.
        val targetSize = param?.imageConfig?.targetSize
        if (item.isImage && targetSize != null && !viewModel.isMediaSelected(item.mediaId)) {
            lifecycleScope.launch {
                val cropped = cropMedia(item, targetSize) ?: return@launch
                viewModel.addMedia(cropped)
                closeIfSingleSelect()
            }
        } else if (item.isVideo && !viewModel.isMediaSelected(item.mediaId)) {
            // A video is trimmed when a rejection survived the checks above or when its length
            // exceeds what is left of the total; for example, 90000 ms against 60000 ms remaining
            // opens the trimmer.
            if (needsTrim(item.duration, true, false, rejection)) {
                val uri = item.uri
                // Falls back to the video's own uri string when it has no cover URL.
                val coverUrl = item.coverUrl ?: item.uri.toString()
                val durationMs = item.duration
                val minDuration = param?.videoConfig?.minDurationMs ?: 0L
                // Per-file video maximum capped by the remaining total; see getMaxTrimDuration.
                val maxDuration = getMaxTrimDuration(true, false)
                val trimTitle = param?.videoConfig?.trimHintText ?: ""
                // Local videos pass an upload delegate to the trim service, unlike remote video
                // assets below.
                launchTrim(
                    item,
                    MediaTrimParam(uri, MediaType.Video(coverUrl), durationMs, minDuration, maxDuration, trimTitle),
                    TrimUploadDelegate(10),
                )
            } else {
                viewModel.addMedia(item)
                closeIfSingleSelect()
            }
        } else if (item.isAudio && !viewModel.isMediaSelected(item.mediaId)) {
            // Audio that would need trimming is refused instead of trimmed. The toast shows only
            // when a positive total audio limit is configured; for example, 120000 ms shows 120.
            if (needsTrim(item.duration, false, true, rejection)) {
                Logger.logInfo(TAG) { "audio trim disabled by switch, refuse mediaId=${item.mediaId}, duration=${item.duration}" }
                val maxTotalSeconds = (param?.audioConfig?.maxTotalDurationMs ?: 0L) / 1000
                if (maxTotalSeconds > 0L) {
                    ResourceUtils.showToast(getString(R.string.select_media_total_duration_too_long_toast, maxTotalSeconds))
                }
                return
            }
            viewModel.addMedia(item)
            closeIfSingleSelect()
        } else {
            viewModel.addMedia(item)
            closeIfSingleSelect()
        }
    }

    /**
     * Follows the same pattern as media but uses the asset count and duration checks.
     * Already-selected assets skip the checks and fall through to toggleAsset, which removes them.
     */
    fun onAssetItemSelect(asset: AssetItem) {
        trackSelect("assets")
        // A cropped image asset is held as a media entry, so tapping it again removes that entry.
        croppedAssetMedia(asset)?.let {
            viewModel.removeMedia(it)
            return
        }
        if (!isAssetSelected(asset.id)) {
            if (viewModel.isAssetCountExceeded(asset)) {
                ResourceUtils.showToast(getString(R.string.select_media_max_count_toast, viewModel.getMaxAssetCount(asset)))
                return
            }
            // When the asset would exceed the total duration, images are refused, and video or
            // audio are refused only when the total is already full; otherwise they continue to
            // the trim check below.
            if (viewModel.isAssetDurationExceeded(asset)) {
                if (!asset.isVideo && !asset.isAudio) {
                    ResourceUtils.showToast(getString(R.string.select_media_total_duration_too_long_toast, viewModel.getMaxTotalDuration(asset) / 1000))
                    return
                }
                if (viewModel.isTotalDurationFull(asset.isVideo, asset.isAudio)) {
                    ResourceUtils.showToast(getString(R.string.select_media_total_duration_too_long_toast, viewModel.getMaxTotalDuration(asset) / 1000))
                    return
                }
            }
        }
        val targetSize = param?.imageConfig?.targetSize
        // Handles images and any already-selected asset; unselected video and audio go to the trim
        // branch.
        if (!asset.isVideo && !asset.isAudio || isAssetSelected(asset.id)) {
            if (!asset.isVideo && !asset.isAudio && targetSize != null && !isAssetSelected(asset.id)) {
                lifecycleScope.launch {
                    val uri = cropAsset(asset, targetSize) ?: return@launch
                    // An empty uri means no cropping was needed
                    if (uri == Uri.EMPTY) {
                        toggleAsset(asset)
                    } else {
                        // A cropped asset is kept as an image MediaItem whose mediaId is the asset
                        // id, which is how croppedAssetMedia finds it later to undo the pick.
                        val mediaItem = MediaItem(
                            mediaId = asset.id,
                            uri = uri,
                            displayName = asset.name,
                            mimeType = "image/jpeg",
                            duration = 0L,
                            dateModified = System.currentTimeMillis() / 1000,
                            isVideo = false,
                        )
                        viewModel.addMedia(mediaItem)
                    }
                    // Runs after either outcome, inside the coroutine, so single-pick confirmation
                    // waits for the crop.
                    closeIfSingleSelect()
                }
            } else {
                toggleAsset(asset)
                closeIfSingleSelect()
            }
        } else {
            val durationMs = asset.durationMs
            // With no total limit, or enough room left, video and audio assets are toggled
            // directly without trimming.
            if (!needsTrim(durationMs, asset.isVideo, asset.isAudio, null)) {
                toggleAsset(asset)
                closeIfSingleSelect()
                return
            }
            // Audio assets that would need trimming are refused; the toast shows the total limit
            // in seconds only when it is positive.
            if (asset.isAudio) {
                Logger.logInfo(TAG) { "audio trim disabled by switch, refuse assetId=${asset.id}, durationMs=$durationMs" }
                val maxTotalSeconds = viewModel.getMaxTotalDuration(asset) / 1000
                if (maxTotalSeconds > 0L) {
                    ResourceUtils.showToast(getString(R.string.select_media_total_duration_too_long_toast, maxTotalSeconds))
                }
                return
            }
            Logger.logInfo(TAG) { "onAssetItemSelect: entering trim flow, isVideo=${asset.isVideo}, isAudio=${asset.isAudio}, durationSeconds=${asset.durationSeconds}, resourceUrl=${asset.resourceUrl}" }
            // Remote video assets are trimmed straight from their mediaUrl without an upload
            // delegate, and the result goes through onTrimResult like local media.
            if (asset.isVideo) {
                val videoDurationMs = asset.durationMs
                val uri = asset.mediaUrl.toUri()
                val mediaItem = MediaItem(
                    mediaId = asset.id,
                    uri = uri,
                    displayName = asset.name,
                    mimeType = "video/mp4",
                    duration = videoDurationMs,
                    dateModified = System.currentTimeMillis() / 1000,
                    isVideo = true,
                )
                val minDuration = param?.videoConfig?.minDurationMs ?: 0L
                val maxDuration = getMaxTrimDuration(true, false)
                val trimTitle = param?.videoConfig?.trimHintText ?: ""
                launchTrim(
                    mediaItem,
                    MediaTrimParam(uri, MediaType.Video(asset.coverUrl), videoDurationMs, minDuration, maxDuration, trimTitle),
                )
                return
            }
            lifecycleScope.launch {
                val file = loadAssetFile(asset.resourceUrl)
                if (file == null) {
                    Logger.logWarn(TAG) { "onAssetItemSelect: downloadRemoteMedia returned null" }
                    return@launch
                }
                val localUri = file.toUri()
                val audioDurationMs = asset.durationMs
                Logger.logInfo(TAG) { "onAssetItemSelect: downloaded localUri=$localUri, durationMs=$audioDurationMs" }
                val minDurationMs = param?.audioConfig?.minDurationMs ?: 0L
                val maxDurationMs = getMaxTrimDuration(false, true)
                val mimeType = "audio/mpeg"
                Logger.logInfo(TAG) { "onAssetItemSelect: launching voiceTrim, mediaId=${asset.id}, durationMs=$audioDurationMs, minDurationMs=$minDurationMs, maxDurationMs=$maxDurationMs, mimeType=$mimeType, coverUrl=${asset.coverUrl}" }
                val mediaItem = MediaItem(
                    mediaId = asset.id,
                    uri = localUri,
                    displayName = asset.name,
                    mimeType = mimeType,
                    duration = audioDurationMs,
                    dateModified = System.currentTimeMillis() / 1000,
                    isVideo = false,
                    isAudio = true,
                )
                val trimTitle = param?.audioConfig?.trimHintText ?: ""
                launchTrim(
                    mediaItem,
                    MediaTrimParam(localUri, MediaType.Audio(asset.coverUrl), audioDurationMs, minDurationMs, maxDurationMs, trimTitle),
                )
            }
        }
    }

    /**
     * The order matters. A selected item is never disabled, so it can always be unselected. After
     * that, the count limit, the 300000 ms video cap, a full total for its kind, and audio longer
     * than the remaining room each disable it.
     */
    override fun isItemDisabled(item: MediaItem): Boolean {
        if (isSelected(item.mediaId)) return false
        if (viewModel.isMediaCountExceeded(item)) return true
        if (item.isVideo && item.duration > MAX_VIDEO_DURATION_MS) return true
        if ((item.isVideo || item.isAudio) && viewModel.isTotalDurationFull(item.isVideo, item.isAudio)) return true
        if (item.isAudio && exceedsRemainingDuration(item.duration, false, true)) return true
        // Any rejection other than DurationTooLong on a video, including TotalDurationTooLong,
        // keeps the cell disabled.
        if (!viewModel.isSelectable(item)) {
            // Too long videos stay enabled because they can be trimmed
            return !item.isVideo || viewModel.validateMedia(item) !is MediaRejection.DurationTooLong
        }
        return false
    }

    /**
     * Selected assets and image assets held as cropped media stay enabled so they can be removed.
     * Only the count, a full total and the remaining audio room are checked here.
     */
    override fun isAssetDisabled(item: AssetItem): Boolean {
        if (isAssetSelected(item.id)) return false
        if (croppedAssetMedia(item) != null) return false
        if (viewModel.isAssetCountExceeded(item)) return true
        if ((item.isVideo || item.isAudio) && viewModel.isTotalDurationFull(item.isVideo, item.isAudio)) return true
        return item.isAudio && exceedsRemainingDuration(item.durationMs, false, true)
    }

    /**
     * In image mode, when maxTotalCount is 1, the grids show no selected state at all.
     */
    override fun isSelected(id: Long): Boolean {
        if (isImageMode) return false
        return viewModel.isMediaSelected(id) || isAssetSelected(id)
    }

    /**
     * Returns a 1-based position, 0 meaning unselected. A positive media index wins; otherwise the
     * asset position is used. Image mode always gives 0.
     */
    override fun getItemSelectIndex(id: Long): Int {
        if (isImageMode) return 0
        val mediaIndex = viewModel.mediaSelectIndex(id)
        if (mediaIndex > 0) return mediaIndex
        return getAssetSelectIndex(id)
    }

    override fun isUploading(id: Long): Boolean = viewModel.isMediaUploading(id)

    fun isAssetSelected(id: Long): Boolean {
        val assets = viewModel.selectedAssets.value ?: return false
        return assets.any { it.id == id }
    }

    /** The selected media entry that a cropped image asset was added as, if any. */
    private fun croppedAssetMedia(asset: AssetItem): MediaItem? {
        // Only image assets can be held this way, and only when a target size is configured; the
        // match compares the asset id with selected media ids.
        if (asset.isVideo || asset.isAudio || param?.imageConfig?.targetSize == null) return null
        return viewModel.selectedItems.value?.firstOrNull { it.mediaId == asset.id }
    }

    /**
     * 1-based position in selectedAssets, and 0 when the id is absent or the list is null; for
     * example, ids [7, 9] and targetId 9 give 2.
     */
    fun getAssetSelectIndex(targetId: Long): Int {
        val assets = viewModel.selectedAssets.value ?: return 0
        assets.forEachIndexed { index, asset ->
            if (asset.id == targetId) return index + 1
        }
        return 0
    }

    /**
     * True only when the param allows exactly one item in total; it is false without a param.
     */
    val isImageMode: Boolean
        get() {
            val p = param ?: return false
            return p.maxTotalCount == 1
        }

    /** Adds the asset to the selection, or removes it when it is already selected. */
    private fun toggleAsset(asset: AssetItem) {
        // Works on a mutable copy, so the view model receives a new list through
        // setSelectedAssets. Removal passes the stored instance, found by id, to removeAsset
        // rather than the tapped one.
        val assets = viewModel.selectedAssets.value?.toMutableList() ?: ArrayList()
        val existing = assets.firstOrNull { it.id == asset.id }
        if (existing != null) {
            viewModel.removeAsset(existing)
        } else {
            assets.add(asset)
            viewModel.setSelectedAssets(assets)
        }
    }

    /**
     * Fades and slides the album list in or out by TRANSLATION_DP over ANIM_DURATION_MS.
     * Cancelling the animation and resetting alpha and translation first means a toggle during a
     * running animation starts from a known state.
     */
    private fun setFadeVisibility(show: Boolean) {
        val rv = binding?.mediaList ?: return
        rv.animate().cancel()

        rv.alpha = 1f
        rv.translationY = 0f

        if (show) {
            rv.alpha = 0f
            rv.translationY = -dpToPxRoundedInt(TRANSLATION_DP).toFloat()
            rv.isVisible = true
            rv.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(ANIM_DURATION_MS)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            rv.animate()
                .alpha(0f)
                .translationY(-dpToPxRoundedInt(TRANSLATION_DP).toFloat())
                .setDuration(ANIM_DURATION_MS)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    // The end action restores alpha and translation after hiding, so the view is
                    // at rest while invisible.
                    rv.isVisible = false
                    rv.alpha = 1f
                    rv.translationY = 0f
                }
                .start()
        }
    }

    /**
     * Rotates the arrow to 180 degrees while the album list is open and back to 0 when it closes.
     */
    fun animateArrow(show: Boolean) {
        val arrow = binding?.emptyIcon ?: return
        arrow.animate().cancel()
        arrow.animate()
            .rotation(if (show) 180f else 0f)
            .setDuration(ANIM_DURATION_MS)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val binding = this.binding ?: return

        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = PEEK_HEIGHT

        // Without a param nothing can be checked, so the panel closes before any listener or
        // adapter is set up.
        if (param == null) {
            dismissSafely()
            return
        }

        setupResultListener()
        // preferFiles hides the panel content and opens the file picker at once. The upload
        // listener is still registered, so picked files report their results.
        if (param?.preferFiles == true) {
            Logger.logInfo(TAG) { "preferFiles=true \u2192 skip panel UI, launch SAF file picker directly" }
            binding.root.visibility = View.INVISIBLE
            setUploadResultListener()
            openFilePicker()
            return
        }

        // The selected strip uses the view model's adapter, with DeletableMediaBinder registered
        // for its entries.
        binding.itemBinding.rvSelected.adapter = viewModel.adapterForPanel.apply {
            register(DeletableMediaBinder.DeletableItem::class.java, mediaHelper)
        }
        setThrottledClickListener(binding.itemBinding.btnNext) { confirmSelection() }

        // Albums list
        binding.mediaList.adapter = listAdapter

        initTabs()
        observeViewModel()

        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            updateContentVisibility(binding, state)
        }

        setThrottledClickListener(binding.btnManagePhotos) { manageMediaPermission() }

        setUploadResultListener()
        // The first tab opens only from the permission callback, and defaults to RECENTS when no
        // tab has been stored.
        checkMediaPermission {
            switchTab(viewModel.currentPickerTab.value ?: MediaSelectionState.Tab.RECENTS)
        }
    }

    /**
     * A change to either selection list triggers a full grid refresh through layoutSelectedItems.
     */
    private fun observeViewModel() {
        viewModel.let {
            it.selectedItems.observe(viewLifecycleOwner) { list -> onSelectionsChanged(list) }
            it.selectedAssets.observe(viewLifecycleOwner) { list -> onAssetSelectionsChanged(list) }
            it.currentRecents.observe(viewLifecycleOwner) { list -> onRecentsChanged(list) }
            it.currentAlbumName.observe(viewLifecycleOwner) { album -> onAlbumChanged(album) }
            it.albumListExpanded.observe(viewLifecycleOwner) { flag -> onFlagChanged(flag) }
            it.albums.observe(viewLifecycleOwner) { list -> onAssetListChanged(list) }
        }
    }

    private fun onSelectionsChanged(list: List<MediaItem>) = layoutSelectedItems()

    private fun onAssetSelectionsChanged(list: List<AssetItem>) = layoutSelectedItems()

    /**
     * Replaces the strip adapter's items and scrolls to the last entry so the newest pick is
     * visible; with no items it does not scroll.
     */
    private fun onRecentsChanged(list: List<Any>) {
        viewModel.adapterForPanel.items = list
        viewModel.adapterForPanel.notifyDataSetChanged()
        binding?.itemBinding?.rvSelected?.let { rv -> rv.adapter?.itemCount?.takeIf { it > 0 }?.let { rv.scrollToPosition(it - 1) } }
    }

    private fun onAlbumChanged(album: LocalMediaLoader.AlbumBucket?) {
        // A null album shows the recents label and loads nothing.
        binding?.tvAlbumName?.text = album?.bucketName ?: ResourceUtils.getString(R.string.recents_photo)
        if (album != null) {
            loadAlbum(album.bucketId)
        }
    }

    private fun onFlagChanged(flag: Boolean) {
        animateArrow(flag)
        setFadeVisibility(flag)
    }

    private fun onAssetListChanged(list: List<LocalMediaLoader.AlbumBucket>) {
        listAdapter.items = list.map { AlbumBinder.AlbumItem(it) }
    }

    /**
     * Builds desc followed by agreeText, with the clickable span covering exactly the agreeText
     * range; for example, a 20-character desc and a 4-character agreeText give a span from 20 to
     * 24.
     */
    private fun buildProtocolText(): SpannableString {
        val desc = ResourceUtils.getString(R.string.omni_reference_upload_info_desc)
        val agreeText = ResourceUtils.getString(R.string.omni_reference_upload_info_agree)

        val spannableString = SpannableString(desc + agreeText)
        spannableString.setSpan(createProtocolToVideoSpan(), desc.length, desc.length + agreeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    /**
     * Tapping opens settings through SettingApi; the link is drawn in the brand color without an
     * underline.
     */
    private fun createProtocolToVideoSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { ClaymoreServiceLoader.loadFirst(SettingApi::class.java).openSettings(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtils.getColor(this@SelectMediaPanelFragment, R.color.brand_01)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Sends upload results from the view model to onUploadResult.
     */
    private fun setUploadResultListener() {
        viewModel.setOnUploadResultListener { item, isSuccess, errorType, errorMsg, userMsg, duration, ossPath ->
            onUploadResult(item, isSuccess, errorType, errorMsg, userMsg, duration, ossPath)
        }
    }

    private fun onUploadResult(
        item: MediaItem,
        isSuccess: Boolean,
        errorType: String,
        errorMsg: String,
        userMsg: String,
        duration: Long,
        ossPath: String
    ) {
        // Tracks every upload result, with result_type 1 for success and 2 for failure, and an
        // empty function value when there is no param.
        Event(
            "upload_image_result",
            mapOf(
                "result_type" to (if (isSuccess) 1 else 2),
                "error_type" to errorType,
                "error_message" to errorMsg,
                "media_url" to ossPath,
                "duration" to duration,
                "media_type" to item.mimeType,
                "file_size" to item.fileSize,
                "function" to (param?.function ?: ""),
            )
        ).trackFragment(this)
        // A failed upload removes the media from the selection and shows the user message, or a
        // default toast when that message is empty.
        if (!isSuccess) {
            viewModel.removeMedia(item)
            ResourceUtils.showToast(
                if (userMsg.length == 0) ResourceUtils.getString(R.string.create_i2v_photo_fail_toast) else userMsg
            )
        } else if (viewModel.isFaceDetectEnabled() && item.isImage) {
            val faceInfo = item.faceInfo
            if (faceInfo.isNullOrEmpty()) {
                val fileId = viewModel.getFileId(item.mediaId)
                Logger.logInfo(TAG) { "onUploadResult detectFace: mediaId=${item.mediaId}, fileId=$fileId, ossPath=$ossPath" }
                if (!fileId.isNullOrEmpty()) {
                    uploadJob = lifecycleScope.launch {
                        viewModel.detectFace(item, fileId, ossPath)
                    }
                } else {
                    Logger.logWarn(TAG) { "onUploadResult detectFace skipped: fileId is null for mediaId=${item.mediaId}" }
                }
            }
        }
    }

    /**
     * Pager page 0 returns the recents holder; any other page returns the asset page's current
     * holder.
     */
    fun getCurrentPageItem(): DataLoaderHolder? {
        val pager = binding?.pager ?: return null
        return if (pager.currentItem == 0) {
            findImageFragment()?.findRecentsFragment()
        } else {
            getSecondaryFragment()?.getCurrentAssetFragment()
        }
    }

    /**
     * Looks up the page fragment by the tag "f" plus the adapter's item id under
     * childFragmentManager; the result is null before the pager has created that page.
     */
    fun findImageFragment(): RecentsPageFragment? {
        val pager = binding?.pager ?: return null
        val adapter = pager.adapter as? SelectPanelPagerAdapter ?: return null
        val itemId = adapter.getItemId(0)
        return childFragmentManager.findFragmentByTag("f$itemId") as? RecentsPageFragment
    }

    fun getSecondaryFragment(): AssetsPageFragment? {
        val pager = binding?.pager ?: return null
        val adapter = pager.adapter as? SelectPanelPagerAdapter ?: return null
        val itemId = adapter.getItemId(1)
        return childFragmentManager.findFragmentByTag("f$itemId") as? AssetsPageFragment
    }

    /**
     * Collects the recents holder and every asset page holder, skipping pages that are not created
     * yet.
     */
    fun getItemsToRefresh(): List<DataLoaderHolder> {
        val result = ArrayList<DataLoaderHolder>()
        findImageFragment()?.findRecentsFragment()?.let { result.add(it) }
        getSecondaryFragment()?.getAssetFragments()?.let { result.addAll(it) }
        return result
    }

    /** Re-binds the selection state of every visible grid item. */
    private fun layoutSelectedItems() {
        // Returns when the fragment is inactive, so no grid adapter is touched.
        if (!isFragmentActive) return
        // Each grid view model receives this fragment under the member its type reads, and the two
        // media grid types also get hasMore from loadingState.
        getItemsToRefresh().forEach { holder ->
            val panelVM = holder.getPanelVM()
            when (panelVM) {
                is MediaGridViewModel -> { panelVM.selector = this; panelVM.hasMore = viewModel.loadingState.value == true }
                is AlbumMediaGridViewModel -> { panelVM.pendingCursor = this; panelVM.hasMore = viewModel.loadingState.value == true }
                is PortraitGridListViewModel -> panelVM.view = this
                is AssetGridListViewModel -> panelVM.selection = this
            }
            // Items are rebuilt as new objects with fresh flags. A cropped image asset shows as
            // selected, with its index taken from the media selection.
            val items = panelVM.adapter.items.map { item ->
                when (item) {
                    is SelectMediaBinder.SelectMediaItem -> SelectMediaBinder.SelectMediaItem(item.mediaItem, isSelected(item.mediaItem.mediaId), getItemSelectIndex(item.mediaItem.mediaId), isItemDisabled(item.mediaItem))
                    is AssetMediaBinder.AssetMediaItem -> {
                        val cropped = croppedAssetMedia(item.assetItem) != null
                        AssetMediaBinder.AssetMediaItem(
                            item.assetItem,
                            isAssetSelected(item.assetItem.id) || cropped,
                            if (cropped) viewModel.mediaSelectIndex(item.assetItem.id) else getAssetSelectIndex(item.assetItem.id),
                            isAssetDisabled(item.assetItem),
                        )
                    }
                    else -> item
                }
            }
            // Replacing all items and calling notifyDataSetChanged rebinds every cell, including
            // cells whose state did not change.
            panelVM.adapter.items = items
            panelVM.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the guide dialog with the protocol text; its primary button only dismisses it.
     */
    fun showOmniReferenceProtocol() {
        if (!isFragmentActive) return
        val protocolDialog = BottomInfoDialogFragment.newInstance(
            title = ResourceUtils.getString(R.string.omni_reference_guide),
            content = buildProtocolText(),
            primaryButtonText = ResourceUtils.getString(R.string.omni_reference_upload_info_ctn),
        )
        protocolDialog.onPrimaryClick = {
            protocolDialog.dismissSafely()
        }
        protocolDialog.show(childFragmentManager, "OmniReferenceProtocolDialog")
    }

    /**
     * The content hides for the empty and network error states and shows for every other state.
     */
    private fun updateContentVisibility(binding: CreatorSelectMediaPanelFragmentBinding, state: ViewState) {
        binding.contentLayout.isVisible = state !is EmptyState && state !is ErrorState
    }

    /** Confirms right away when only a single item may be picked. */
    fun closeIfSingleSelect() {
        val p = param ?: return
        if (p.maxTotalCount != 1) return
        val mediaCount = viewModel.selectedItems.value?.size ?: 0
        val assetCount = viewModel.selectedAssets.value?.size ?: 0
        // Confirms only when exactly one item is selected across media and assets, for example one
        // asset and no media.
        if (mediaCount + assetCount == 1) {
            confirmSelection()
        }
    }

    /**
     * Maps each rejection to its toast. Limits are turned from milliseconds into whole seconds by
     * integer division, so 59999 ms shows 59.
     */
    private fun rejectionMessage(rejection: MediaRejection): String {
        return when (rejection) {
            is MediaRejection.UnsupportedType -> getString(R.string.select_media_mime_type_not_supported_toast)
            is MediaRejection.FileSizeTooLarge -> getString(R.string.select_media_file_size_too_large_toast, formatFileSize(rejection.maxBytes))
            is MediaRejection.DurationTooShort -> getString(R.string.select_media_duration_too_short_toast, rejection.minMs / 1000)
            is MediaRejection.DurationTooLong -> getString(R.string.select_media_duration_too_long_toast, rejection.maxMs / 1000)
            is MediaRejection.TotalDurationTooLong -> getString(R.string.select_media_total_duration_too_long_toast, rejection.maxTotalMs / 1000)
            is MediaRejection.AspectRatioViolation -> getString(R.string.toast_aspect_ratio_unsupported)
        }
    }

    /**
     * Uses MB from 1048576 bytes up and KB below, with no decimals: 5242880 bytes give "5 MB",
     * 524288 give "512 KB", and 1572864 give "2 MB" after rounding.
     */
    private fun formatFileSize(bytes: Long): String {
        val size = bytes.toDouble()
        val mb = size / 1048576.0
        return if (mb >= 1.0) {
            String.format("%.0f MB", mb)
        } else {
            String.format("%.0f KB", size / 1024.0)
        }
    }

    /**
     * The callback is cleared when the view is destroyed, so the fragment no longer holds it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resultCallback = null
    }

    /**
     * On return to the panel, permission state is refreshed only when a permission change was
     * flagged or loadingState is true.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.permissionChanged.value == true || viewModel.loadingState.value == true) {
            refreshPermissionState()
        }
    }

    /** Max trim length: the per-file limit, capped by what is left of the total duration. */
    private fun getMaxTrimDuration(isVideo: Boolean, isAudio: Boolean): Long {
        val perFileMax = if (isVideo) param?.videoConfig?.maxDurationMs ?: 0L
        else if (isAudio) param?.audioConfig?.maxDurationMs ?: 0L
        else 0L
        val totalRemaining = viewModel.remainingDurationFor(isVideo, isAudio)
        // Long.MAX_VALUE means there is no total limit, so the per-file maximum is used as is,
        // even when it is 0.
        if (totalRemaining == Long.MAX_VALUE) return perFileMax
        // When nothing is left of the total, 1 ms is returned.
        if (totalRemaining <= 0L) return 1L
        // For example, a 60000 ms per-file limit with 45000 ms remaining gives 45000; with no
        // per-file limit the 45000 remaining is used.
        return if (perFileMax > 0L) minOf(perFileMax, totalRemaining) else totalRemaining
    }

    /**
     * Any rejection forces trimming whatever the length; otherwise only exceeding the remaining
     * total does.
     */
    private fun needsTrim(durationMs: Long, isVideo: Boolean, isAudio: Boolean, rejection: MediaRejection?): Boolean {
        if (rejection != null) return true
        return exceedsRemainingDuration(durationMs, isVideo, isAudio)
    }

    /**
     * For example, 90000 ms against 60000 ms remaining is true; with no total limit the result is
     * always false.
     */
    private fun exceedsRemainingDuration(durationMs: Long, isVideo: Boolean, isAudio: Boolean): Boolean {
        val totalRemaining = viewModel.remainingDurationFor(isVideo, isAudio)
        if (totalRemaining == Long.MAX_VALUE) return false
        return durationMs > totalRemaining
    }

    companion object Companion {
        /**
         * Also used as the fragment tag in show and isShowing.
         */
        const val TAG = "SelectMediaPanel"
        const val SELECT_MEDIA_LIST_KEY = "select_media_list"
        const val PARAM_KEY = "_key_select_media_panel_param"
        const val ANIM_DURATION_MS = 250L
        const val TRANSLATION_DP = 40
        /**
         * Set as the dialog behavior's peekHeight in initViews, a value BottomSheetBehavior reads
         * in pixels.
         */
        const val PEEK_HEIGHT = 500
        const val DEFAULT_FLAG = false
        /** Max video duration (in milliseconds, 5分钟) */
        const val MAX_VIDEO_DURATION_MS = 300000L

        /** Available panel height = screen height - status bar - navigation bar - 20dp */
        val availableHeightPx: Int = ResourceUtils.getScreenHeight(AppContext.get().context) -
            ResourceUtils.getStatusBarHeight(AppContext.get().context) -
            ResourceUtils.getNavigationBarHeight(AppContext.get().context) -
            dpToPxRoundedInt(20)

        /**
         * True when any fragment with TAG is attached to this manager.
         */
        fun isShowing(manager: FragmentManager): Boolean {
            return manager.findFragmentByTag(TAG) != null
        }

        /**
         * Opens at most one panel per manager: the param goes into the arguments bundle and the
         * callback into resultCallback before the dialog is shown under TAG.
         */
        fun show(
            fm: FragmentManager,
            param: SelectMediaPanelParam,
            callback: (List<MediaItem>, List<MediaItem>, List<MediaItem>, List<UploadFileBean>) -> Unit
        ) {
            if (isShowing(fm)) {
                Logger.logInfo(TAG) { "SelectMediaPanelFragment is already showing" }
                return
            }

            val panelFragment = SelectMediaPanelFragment()
            panelFragment.arguments = bundleOf(PARAM_KEY to param)
            panelFragment.resultCallback = callback
            panelFragment.show(fm, TAG)
        }
    }
}
