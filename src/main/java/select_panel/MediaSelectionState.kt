package select_panel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.list.ListState
import app.paging.MessageState
import app.paging.ViewState
import app.status.CreateType
import app.upload2.buildFileInfo
import appenv.AppContext
import asset.AssetItem
import asset.AssetPanel
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import creator.repo.UgcRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import select.panel.adapter.DeletableMediaBinder
import app.media.LocalMediaLoader
import app.media.LocalMediaLoader.AlbumBucket
import app.media.MediaItem
import app.network.response.BaseResp2
import app.upload.FileInfo
import app.upload.UploadFileBean
import app.upload2.OSSUploadManager as OssUploadManager
import app.log2.Logger
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.collections.listOf
import kotlin.io.use

class MediaSelectionState(val currentParam: SelectMediaPanelParam) : ViewModel() {

    /** The pages of the panel. */
    enum class Tab { RECENTS, ASSETS }

    class Factory(private val param: SelectMediaPanelParam) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = MediaSelectionState(param) as T
    }

    /** What an upload reports: the item, success, error type, error text, text for the user, duration (ms) and the OSS path. */
    fun interface UploadResultListener {
        fun onResult(item: MediaItem, isSuccess: Boolean, errorType: String, errorMsg: String, userMsg: String, duration: Long, ossPath: String)
    }

    // ---- the selection: local media in pick order, and assets
    val selectedItems = MutableLiveData<List<MediaItem>>(emptyList())
    val selectedAssets = MutableLiveData<List<AssetItem>>(emptyList())

    /** The selected strip's rows, media first, then assets. */
    val currentRecents = MutableLiveData<List<Any>>(emptyList())

    /** The selected strip's adapter; the panel registers its binder on each new view. */
    val adapterForPanel = ListState()

    val mediaItems: List<MediaItem> get() = selectedItems.value.orEmpty()

    // What the panel's layout binds: the strip's rows, whether it shows, its "n/m selected" title,
    // whether nothing is picked, and whether uploads still run.
    val itemsLiveData: LiveData<List<Any>> get() = currentRecents
    val visibleLiveData: LiveData<Boolean> = currentRecents.map { it.isNotEmpty() }
    val titleLiveData: LiveData<String> = currentRecents.map {
        AppContext.get().context.getString(R.string.select_media_panel_selected_count, it.size, currentParam.getEffectiveMaxTotalCount())
    }
    val emptyLiveData: LiveData<Boolean> = currentRecents.map { it.isEmpty() }
    val loadingLiveData = MutableLiveData(false)

    // ---- albums
    private val albumsLiveData = MutableLiveData<List<AlbumBucket>>()
    private val selectedAlbumLiveData = MutableLiveData<AlbumBucket?>()
    val albums: LiveData<List<AlbumBucket>> get() = albumsLiveData
    val currentAlbumName: MutableLiveData<AlbumBucket?> get() = selectedAlbumLiveData
    val albumListExpanded = MutableLiveData(false)

    // ---- pages and filters
    val currentTab = MutableLiveData(Tab.RECENTS)
    val currentPickerTab: MutableLiveData<Tab> get() = currentTab
    val pageState = MutableLiveData<ViewState>(MessageState(""))
    val favButtonSelected = MutableLiveData(false)
    /** The recents tab tapped again opens the album list (the pager calls it the filter). */
    val favFilterActive: MutableLiveData<Boolean> get() = albumListExpanded
    val favHidden = MutableLiveData(false)
    val assetFilter = MutableLiveData(AssetPanel.AssetTab.UPLOADS)

    /** The portrait sub-tab of the assets page is shown for face pickers. */
    val favEnabled: Boolean get() = currentParam.enableFaceDetection

    // ---- media permission
    val permissionDenied = MutableLiveData(false)
    val partialAccessDenied = MutableLiveData(false)
    val permissionChanged = MutableLiveData(false)

    /** Only some photos may be read: the grids then offer to allow more. */
    val loadingState: MutableLiveData<Boolean> get() = partialAccessDenied

    // ---- uploads and what is known of each picked item
    private val uploadJobs = HashMap<Long, Job>()
    private val fileIds = HashMap<Long, String>()
    private val coverUrls = HashMap<Long, String>()
    private val nativeMedia = HashMap<Long, NativeMedia>()
    private var uploadResultListener: UploadResultListener? = null

    fun setOnUploadResultListener(listener: UploadResultListener) {
        uploadResultListener = listener
    }

    fun isMediaSelected(id: Long): Boolean = mediaItems.any { it.mediaId == id }

    /** 1-based place of the media in the selection, 0 when not selected. */
    fun mediaSelectIndex(id: Long): Int = mediaItems.indexOfFirst { it.mediaId == id } + 1

    fun isMediaUploading(id: Long): Boolean = uploadJobs[id]?.isActive == true

    fun getFileId(mediaId: Long): String? = fileIds[mediaId]

    fun findNativeMedia(id: Long): NativeMedia? = nativeMedia[id]

    fun putNativeMedia(id: Long, media: NativeMedia) {
        nativeMedia[id] = media
    }

    /** The uploaded cover of a picked video or audio. */
    fun resolveUrl(mediaId: Long): String? = coverUrls[mediaId]

    fun isFaceDetectEnabled(): Boolean = currentParam.enableFaceDetection

    val isSubjectDetectEnabled: Boolean get() = currentParam.enableFaceDetection

    /** Picked images go through subject detection before they are handed back. */
    val isEnrichEnabled: Boolean get() = currentParam.subjectDetect

    val isEffectiveAsyncUpload: Boolean get() = currentParam.asyncUpload

    /** Uploads still run at confirm time: the wait shows the loading dialog. */
    val isAsyncSession: Boolean get() = isEffectiveAsyncUpload && uploadJobs.values.any { it.isActive }

    val isSyncSession: Boolean get() = !isEffectiveAsyncUpload && uploadJobs.values.any { it.isActive }

    fun currentCreateType(): CreateType? = currentParam.createType

    // ---- the selection rules (select_panel/SelectMediaPanelParam)
    fun validateMedia(item: MediaItem): MediaRejection? = currentParam.getIneligibilityReason(item)

    fun checkMediaLimit(item: MediaItem): MediaRejection? = currentParam.getTotalDurationViolation(mediaItems, item)

    fun isSelectable(item: MediaItem): Boolean = currentParam.canAddMediaItem(mediaItems, item)

    /** The count caps: the total over media and assets, and the cap of the item's own type. */
    private fun isCountExceeded(isVideo: Boolean, isAudio: Boolean): Boolean {
        val assets = selectedAssets.value.orEmpty()
        if (mediaItems.size + assets.size >= currentParam.getEffectiveMaxTotalCount()) return true
        val sameType = mediaItems.count { it.isVideo == isVideo && it.isAudio == isAudio } +
            assets.count { it.isVideo == isVideo && it.isAudio == isAudio }
        return sameType >= maxCountOf(isVideo, isAudio)
    }

    private fun maxCountOf(isVideo: Boolean, isAudio: Boolean): Int = when {
        isVideo -> currentParam.videoConfig.maxCount
        isAudio -> currentParam.audioConfig.maxCount
        else -> currentParam.imageConfig.maxCount
    }

    fun isMediaCountExceeded(item: MediaItem): Boolean = isCountExceeded(item.isVideo, item.isAudio)

    fun isAssetCountExceeded(asset: AssetItem): Boolean = isCountExceeded(asset.isVideo, asset.isAudio)

    /** The cap the count toast names: the smaller of the total and the type's own. */
    fun getMaxMediaCount(item: MediaItem): Int = minOf(currentParam.getEffectiveMaxTotalCount(), maxCountOf(item.isVideo, item.isAudio))

    fun getMaxAssetCount(asset: AssetItem): Int = minOf(currentParam.getEffectiveMaxTotalCount(), maxCountOf(asset.isVideo, asset.isAudio))

    /** The total duration cap of the type; negative means none. */
    private fun maxTotalDurationOf(isVideo: Boolean, isAudio: Boolean): Long = when {
        isVideo -> currentParam.videoConfig.maxTotalDurationMs
        isAudio -> currentParam.audioConfig.maxTotalDurationMs
        else -> -1L
    }

    fun getMaxTotalDuration(asset: AssetItem): Long = maxTotalDurationOf(asset.isVideo, asset.isAudio)

    /** Duration already picked of the type, media and assets together. */
    private fun usedDuration(isVideo: Boolean, isAudio: Boolean): Long =
        mediaItems.filter { it.isVideo == isVideo && it.isAudio == isAudio }.sumOf { it.duration } +
            selectedAssets.value.orEmpty().filter { it.isVideo == isVideo && it.isAudio == isAudio }.sumOf { it.durationMs }

    /** What is left of the type's total duration; Long.MAX_VALUE when it has no cap. */
    fun remainingDurationFor(isVideo: Boolean, isAudio: Boolean): Long {
        val max = maxTotalDurationOf(isVideo, isAudio)
        if (max < 0L || (!isVideo && !isAudio)) return Long.MAX_VALUE
        return max - usedDuration(isVideo, isAudio)
    }

    fun isTotalDurationFull(isVideo: Boolean, isAudio: Boolean): Boolean = remainingDurationFor(isVideo, isAudio) <= 0L

    fun isAssetDurationExceeded(asset: AssetItem): Boolean = asset.durationMs > remainingDurationFor(asset.isVideo, asset.isAudio)

    // The names the preview reads the rules above under.
    fun isAtMaxCount(asset: AssetItem): Boolean = isAssetCountExceeded(asset)

    fun exceedsTotalDuration(asset: AssetItem): Boolean = isAssetDurationExceeded(asset)

    fun totalDurationMsWith(asset: AssetItem): Long = usedDuration(asset.isVideo, asset.isAudio) + asset.durationMs

    fun isAtMediaLimit(item: MediaItem): Boolean = isMediaCountExceeded(item)

    fun ineligibilityOf(item: MediaItem): MediaRejection? = validateMedia(item)

    fun checkEligibility(item: MediaItem): MediaRejection? = checkMediaLimit(item)

    // ---- changing the selection
    private fun publishSelection() {
        currentRecents.value = mediaItems.map { DeletableMediaBinder.DeletableItem(it) } +
            selectedAssets.value.orEmpty().map { DeletableMediaBinder.DeletableItem(it) }
    }

    /** Adds a picked media and starts its upload; an item already picked is replaced. */
    fun addMedia(item: MediaItem) {
        val list = mediaItems.toMutableList()
        val index = list.indexOfFirst { it.mediaId == item.mediaId }
        if (index >= 0) list[index] = item else list.add(item)
        selectedItems.value = list
        publishSelection()
        if (item.uploadOssPath.isNullOrEmpty()) startUpload(item)
    }

    fun removeMedia(item: MediaItem) {
        uploadJobs.remove(item.mediaId)?.cancel()
        loadingLiveData.value = uploadJobs.values.any { it.isActive }
        selectedItems.value = mediaItems.filter { it.mediaId != item.mediaId }
        publishSelection()
    }

    fun removeAsset(asset: AssetItem) {
        selectedAssets.value = selectedAssets.value.orEmpty().filter { it.id != asset.id }
        publishSelection()
    }

    fun setSelectedAssets(assets: List<AssetItem>) {
        selectedAssets.value = assets
        publishSelection()
    }

    fun setAssets(assets: List<AssetItem>) = setSelectedAssets(assets)

    /** An asset whose subject detection failed leaves the selection. */
    fun markUploadFailed(asset: AssetItem) = removeAsset(asset)

    private fun updateMedia(mediaId: Long, change: (MediaItem) -> MediaItem) {
        val list = mediaItems.map { if (it.mediaId == mediaId) change(it) else it }
        selectedItems.value = list
        publishSelection()
    }

    private fun startUpload(item: MediaItem) {
        loadingLiveData.value = true
        uploadJobs[item.mediaId] = viewModelScope.launch {
            val context = AppContext.get().context
            val start = System.currentTimeMillis()
            val result = withContext(Dispatchers.IO) {
                runCatching { OssUploadManager.uploadFile(buildFileInfo(context, item.uri, item.displayName), mapOf("scene" to currentParam.uploadFileScene)) }.getOrNull()
            }
            val bean = result?.payload
            val ossPath = bean?.ossPath.orEmpty()
            val success = result?.isSuccess() == true && bean != null
            if (success && isMediaSelected(item.mediaId)) {
                bean!!.fileID?.let { fileIds[item.mediaId] = it }
                bean.coverUrl?.let { coverUrls[item.mediaId] = it }
                updateMedia(item.mediaId) { it.copy(uploadFileId = bean.fileID, uploadOssPath = ossPath, uploadLocalUri = item.uri.toString(), hasFace = bean.hasFace ?: it.hasFace) }
            }
            val uploaded = mediaItems.firstOrNull { it.mediaId == item.mediaId } ?: item
            uploadResultListener?.onResult(
                uploaded, success, if (success) "" else "upload", result?.statusMessage.orEmpty(), if (success) "" else result?.statusMessage.orEmpty(),
                System.currentTimeMillis() - start, ossPath,
            )
            loadingLiveData.value = uploadJobs.values.any { it.isActive && it != coroutineContext[Job] }
        }
    }

    /** Waits for every running upload. */
    suspend fun waitAsyncUploads() {
        uploadJobs.values.toList().joinAll()
    }

    /** Waits for every running upload and returns the selection with what they gave. */
    suspend fun awaitSyncUploads(): List<MediaItem> {
        waitAsyncUploads()
        return mediaItems
    }

    /** Subject detection on an uploaded image: a subject found marks the item as having a face. */
    suspend fun detectFace(item: MediaItem, fileId: String, ossPath: String) {
        val resp = UgcRepo.fetchWorkDetail(fileId)
        val faceUrl = resp.payload?.cdnUrl
        if (resp.isSuccess() && !faceUrl.isNullOrEmpty() && isMediaSelected(item.mediaId)) {
            updateMedia(item.mediaId) { it.copy(hasFace = true, faceInfo = faceUrl) }
        }
    }

    /** Whether the image at [url] shows a subject (a face), null when it could not be told. */
    suspend fun checkHasFace(url: String): Boolean? {
        val info = runCatching { OssUploadManager.uploadFile(buildFileInfo(AppContext.get().context, Uri.parse(url))) }.getOrNull()
        val fileId = info?.payload?.fileID ?: return null
        val resp = UgcRepo.fetchWorkDetail(fileId)
        return if (resp.isSuccess()) !resp.payload?.cdnUrl.isNullOrEmpty() else null
    }

    /** The cover of a picked video: the first frame, uploaded. */
    private suspend fun preprocessCover(mediaItem: MediaItem) {
        val cover = withContext(Dispatchers.IO) { coverFileExtractor(AppContext.get().application, mediaItem) }
        uploadCoverFile(mediaItem, cover)
    }

    private suspend fun uploadCover(mediaItem: MediaItem) = preprocessCover(mediaItem)

    private suspend fun uploadCoverFile(mediaItem: MediaItem, cover: File) {
        val resp = withContext(Dispatchers.IO) { OssUploadManager.uploadFile(app.upload2.buildFromFile(cover)) }
        resp?.payload?.ossPath?.let { coverUrls[mediaItem.mediaId] = it }
    }

    /** Face detection of a picked image once uploaded. */
    private suspend fun preprocessFace(mediaItem: MediaItem) {
        val fileId = fileIds[mediaItem.mediaId] ?: return
        detectFace(mediaItem, fileId, mediaItem.uploadOssPath.orEmpty())
    }

    /**
     * Suspends and queries storage; loadAlbums calls it only on Dispatchers.IO so the main thread
     * is not blocked.
     */
    private suspend fun fetchAlbums(context: Context): List<AlbumBucket> {
        return LocalMediaLoader.loadAlbums(context, currentParam.getAcceptedMimeTypes(), currentParam.hasAudioCountLimit)
    }

    private fun albumCountMessage(list: List<AlbumBucket>) = "loadAlbums: found ${list.size} albums"

    /**
     * 加载专辑。首先查询本地专辑，然后创建虚拟“所有图片”专辑，最后发布到 [albumsLiveData]。
     */
    fun loadAlbums(context: Context) = viewModelScope.launch {
        // The query runs on the IO dispatcher, then the code resumes on the main dispatcher, so
        // setValue below is called on the main thread.
        val albums = withContext(Dispatchers.IO) { fetchAlbums(context) }
        Logger.log("SelectMediaPanelVM") { albumCountMessage(albums) }
        val albumName = context.getString(R.string.recents_photo)
        var totalCount = 0
        for (album in albums) {
            // The synthetic album's count is the sum over real albums, e.g. albums of 3 and 5
            // items give 8.
            totalCount = (totalCount + album.count)
        }
        // With no albums the synthetic album has a null cover and a count of 0.
        val coverUri = albums.firstOrNull()?.thumbnailUri
        // Id -1 marks the synthetic all-items album, which is always placed first in the published
        // list.
        val allAlbum = AlbumBucket(-1L, albumName, totalCount, coverUri)
        albumsLiveData.setValue(listOf(allAlbum) + albums)
        // An existing selection is kept on reload; only the first load selects the synthetic
        // album.
        if ((selectedAlbumLiveData.value == null)) {
            selectedAlbumLiveData.setValue(allAlbum)
        }
    }

    private fun coverFileExtractor(application: Application, mediaItem: MediaItem): File {
        // submit().get() blocks until Glide decodes the frame, so this must not run on the main
        // thread.
        val bitmap = Glide.with(application).asBitmap().load(mediaItem.uri).submit().get() as Bitmap
        // Each call creates a new temp file in the cache directory and nothing here deletes it.
        val coverFile = File.createTempFile("video_cover_", ".jpg", application.getCacheDir())
        FileOutputStream(coverFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        return coverFile
    }

    private suspend fun preprocessCoverJob(mediaItem: MediaItem) {
        preprocessCover(mediaItem)
    }

    private suspend fun facePreprocessTask(mediaItem: MediaItem) {
        preprocessFace(mediaItem)
    }

    private suspend fun uploadCoverTask(mediaItem: MediaItem) {
        uploadCover(mediaItem)
    }

    private suspend fun uploadFaceTask(mediaItem: MediaItem) {
        preprocessFace(mediaItem)
    }

    private suspend fun uploadAudioRequest(fileInfo: FileInfo, map: Map<String, Any>): BaseResp2<UploadFileBean>? =
        OssUploadManager.uploadFile(fileInfo, map)

    private suspend fun uploadVideoCover(application: Application, mediaItem: MediaItem): File {
        val bitmap = Glide.with(application).asBitmap().load(mediaItem.uri).submit().get() as Bitmap
        val coverFile = File.createTempFile("video_cover_", ".jpg", application.getCacheDir())
        FileOutputStream(coverFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        return coverFile
    }
}
