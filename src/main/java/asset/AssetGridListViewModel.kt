/*
 * Loads pages of the user's uploaded files or creations for the asset picker grid and turns them
 * into grid rows. fetchPage picks the loader by tab, resetting both cursors on a refresh; each
 * loader calls UgcRepo with the current type and checked filter, then moves its own cursor to the
 * page's last item. processLoadResult maps the raw items to AssetItem and keeps only kinds the
 * panel param allows and the current type matches. It then adds selection state from selection.
 * onPageLoaded records the filters of the last successful refresh, and hasPendingChanges compares
 * against them.
 */
package asset

import android.os.Bundle
import app.feed3.GetAssetsFeedsResp
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.network.response.isSuccess
import app.network.response.requireData
import app.selectpanel.grid.DataLoader
import app.selectpanel.grid.SelectGridListViewModel
import app.upload.GetUploadFilesReq
import app.upload.UploadFileItem
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType
import creator.repo.UgcRepo
import app.list.ListItem
import select.panel.adapter.AssetMediaBinder.AssetMediaItem

class AssetGridListViewModel(val panelParam: SelectMediaPanelParam) : SelectGridListViewModel() {

    companion object {
        const val SOURCE_NAME = "asset_select"
        const val PAGE_SIZE = 30
    }

    override var showLoadingOnRefresh = false

    var tab: AssetPanel.AssetTab = AssetPanel.AssetTab.UPLOADS

    var type: AssetType = AssetType.ALL
    /**
     * 筛选开关，为true时作为筛选条件传给列表接口。
     */
    var checked: Boolean = false


    /**
     * When null, every row is built unselected, with index 0 and not disabled.
     */
    var selection: DataLoader? = null

    /**
     * 请求上传文件列表接口的游标。
     * 该字段是根据之前的请求结果设置的。
     */
    private var uploadCursor: String? = null
    /**
     * 请求creation列表接口的游标。
     * 该字段是根据之前的请求结果设置的。
     */
    private var creationCursor: String = ""

    /**
     * These stay null until a refresh succeeds, so hasPendingChanges returns true before the first
     * successful refresh.
     */
    private var lastTab: AssetPanel.AssetTab? = null
    private var lastType: AssetType? = null
    private var lastLoaded: Boolean? = null

    /**
     * Only a successful refresh records the filters; load-more pages and failed refreshes leave
     * them as they were.
     */
    override fun onPageLoaded(pageData: PageData?, result: List<ListItem>, loadType: LabelState) {
        if (pageData?.success == true && loadType is RefreshState) {
            lastTab = tab
            lastType = type
            lastLoaded = checked
        }
    }

    override suspend fun processLoadResult(
        pageData: PageData,
        loadType: LabelState
    ): List<ListItem> {
        return pageData.items.mapNotNull { item ->
            val assetItem = when (item) {
                is UploadFileItem -> item.toUploadItem()
                is Feed -> item.toCreationItem()
                else -> null
            }
            // An item is dropped when its kind has maxCount 0 or does not match type. For example,
            // with type IMAGE a SOUND item is dropped, while with type ALL every allowed kind
            // stays.
            val assetBinderItem = if (assetItem != null && assetItem.isItemVisible() && (type == AssetType.ALL || assetItem.fileTypeRef == type)) {
                selection?.let {
                    AssetMediaItem(assetItem,
                    it.isSelected(assetItem.id),
                    it.getItemSelectIndex(assetItem.id),
                    it.isAssetDisabled(assetItem))
                } ?: AssetMediaItem(assetItem, false, 0, false)
            } else null
            assetBinderItem
        }
    }

    /**
     * tab、type或筛选开关与上次刷新成功时不同才为true。
     */
    internal fun hasPendingChanges(): Boolean {
        return lastTab != tab || lastType != type || lastLoaded != checked
    }

    /** Whether the page has started loading; a page that has not will load with the filters it holds. */
    fun isLoaded(): Boolean = loadJob != null

    /**
     * Kinds other than VIDEO, IMAGE and SOUND are always shown.
     */
    private fun AssetItem.isItemVisible(): Boolean {
        return when (fileTypeRef) {
            AssetType.VIDEO -> panelParam.videoConfig.maxCount > 0
            AssetType.IMAGE -> panelParam.imageConfig.maxCount > 0
            AssetType.SOUND -> panelParam.audioConfig.maxCount > 0
            else -> true
        }
    }

    override suspend fun fetchPage(
        loadType: LabelState,
        isSimple: Boolean,
        params: Bundle?
    ): PageData {
        // Both cursors are cleared on any refresh, whatever the tab, so the first page is
        // requested. A load-more keeps the cursor the previous page left.
        if (loadType is RefreshState) {
            uploadCursor = null
            creationCursor = ""
        }

        return when (tab) {
            AssetPanel.AssetTab.UPLOADS -> loadUploadFiles()
            AssetPanel.AssetTab.CREATION -> loadCreationFeeds()
        }
    }

    private suspend fun loadUploadFiles(): PageData {
        // uploadCursor is null for the first page. isBookmarked is sent only as true; an unchecked
        // filter is sent as null rather than false.
        val response = UgcRepo.submitTask(GetUploadFilesReq(
            cursorID = uploadCursor,
            limit = PAGE_SIZE,
            fileTypes = uploadTypeIds,
            isBookmarked = if (checked) checked else null,
            scene = SOURCE_NAME))
        return if (response.isSuccess()) {
            val data = response.requireData()
            // 下次请求列表接口的时候使用。
            data.files?.lastOrNull()?.let {
                uploadCursor = it.id
            }
            PageData(success = true,
                hasMore = data.hasNext,
                items = data.files.orEmpty())
        } else {
            // On failure the cursor is not advanced, so a retry repeats the same request.
            PageData(success = false)
        }
    }

    private suspend fun loadCreationFeeds(): PageData {
        // SOUND with audio disabled sends an empty list, while other types send null. ALL can also
        // be null when no kind is allowed, so these two cases differ in what the request gets.
        val types = when (type) {
            AssetType.VIDEO -> listOf(FeedType.VideoFeed.value, FeedType.VideoTool.value, FeedType.TemplateFeed.value)
            AssetType.IMAGE -> listOf(FeedType.ImageFeed.value, FeedType.ImageTemplateFeed.value, FeedType.ImageTool.value)
            AssetType.SOUND -> if (isAudioEnabled) listOf(FeedType.AudioFeed.value) else emptyList()
            AssetType.ALL -> allFeedTypes
            else -> null
        }
        val response = UgcRepo.listCreations(
            creationCursor,
            PAGE_SIZE,
            if (checked) checked else null,
            types,
            type = SOURCE_NAME
        )

        // A null response counts as a failure, the same as an unsuccessful one.
        return if (response?.isSuccess() == true) {
            val data = response.requireData()
            val feedList = data.feeds.orEmpty()
            // 下次请求列表接口的时候使用。
            feedList.lastOrNull()?.let {
                val info = it.commonInfo
                // The cursor is the last feed's item id and sort value joined by an underscore;
                // for id 42 and sort value 17 it is "42_17".
                creationCursor = "${info.id}_${info.createTime}"
            }
            PageData(success = true,
                hasMore = data.hasNext,
                items = feedList)
        } else {
            PageData(success = false)
        }
    }

    private fun UploadFileItem.toUploadItem(): AssetItem {
        return AssetItem(
            uploadFile = this,
            fileType = when (fileType) {
                // Any code other than 0 or 2 becomes IMAGE.
                0 -> AssetType.VIDEO
                2 -> AssetType.SOUND
                else -> AssetType.IMAGE
            }
        )
    }

    private fun Feed.toCreationItem(): AssetItem {
        val mediaType = FeedType.fromValue(this.feedType)
        return AssetItem(
            feed = this,
            fileType = when {
                // Video is checked before image. An audio feed becomes SOUND, and every other feed
                // type falls back to IMAGE.
                mediaType.isVideoType() -> AssetType.VIDEO
                mediaType.isImageType() -> AssetType.IMAGE
                mediaType == FeedType.AudioFeed -> AssetType.SOUND
                else -> AssetType.IMAGE
            }
        )
    }

    /**
     * 创建creation请求时候需要的类型。
     */
    private val allFeedTypes: List<Int>?
        get() {
            // A kind is listed only when its maxCount is above 0. Audio also needs isAudioEnabled,
            // unlike the upload type list below.
            val feedTypes = buildList {
                if (panelParam.imageConfig.maxCount > 0) {
                    // 图片
                    add(FeedType.ImageFeed.value)
                    add(FeedType.ImageTemplateFeed.value)
                    add(FeedType.ImageTool.value)
                }

                if (panelParam.videoConfig.maxCount > 0) {
                    // 视频
                    add(FeedType.VideoFeed.value)
                    add(FeedType.VideoTool.value)
                    add(FeedType.TemplateFeed.value)
                }

                if (panelParam.audioConfig.maxCount > 0 && isAudioEnabled) {
                    // 音频
                    add(FeedType.AudioFeed.value)
                }
            }
            // When no kind is allowed, the empty list becomes null.
            return feedTypes.ifEmpty { null }
        }

    private val uploadTypeIds: List<Int>?
        get() {
            // These codes are the same ones toUploadItem maps back: 0 to VIDEO, 2 to SOUND, and 1
            // to IMAGE through its fallback.
            val typeIds = buildList {
                if (panelParam.imageConfig.maxCount > 0) {
                    // 图片
                    add(1)
                }
                if (panelParam.videoConfig.maxCount > 0) {
                    // 视频
                    add(0)
                }
                if (panelParam.audioConfig.maxCount > 0) {
                    // 音频
                    add(2)
                }
            }
            // When no kind is allowed, the empty list becomes null.
            return typeIds.ifEmpty { null }
        }

    private val isAudioEnabled: Boolean
        get() {
            // The setting is looked up again on every read; it is not cached.
            return ClaymoreServiceLoader.loadFirst(SettingApi::class.java).isAssetAudioEntryShown()
        }
}
