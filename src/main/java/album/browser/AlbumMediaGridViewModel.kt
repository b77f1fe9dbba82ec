/*
 * Loads local media for the chosen album into a selectable grid, one page per call, filtered by
 * the panel's accepted media types. selectAlbum stores a new bucketId and calls reload(true); the
 * parent then calls fetchPage, and processLoadResult turns each page into list items. bucketId and
 * page are shared between calls. page only resets on a refresh, so a fetch after an album change
 * must be a refresh to start from the first page.
 */
package album.browser

import android.os.Bundle
import app.common3.setIfChanged
import app.list.LabelState
import app.list.PageData
import app.list.RefreshState
import app.log2.Logger
import app.media.LocalMediaLoader
import app.paging.LoadingState
import app.selectpanel.grid.DataLoader
import app.selectpanel.grid.SelectGridListViewModel
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import app.list.ListItem
import select_panel.isImageDisabled

/**
 * 图库浏览器的媒体网格 ViewModel，继承自 [SelectGridListViewModel]。
 *
 * 管理当前选中相册的媒体网格数据加载，支持分页，并按面板参数过滤媒体类型。
 *
 * @constructor 接收 [SelectMediaPanelParam] 面板参数
 */
class AlbumMediaGridViewModel(param: SelectMediaPanelParam) : SelectGridListViewModel() {

    companion object {
        const val LOG_TAG = "AlbumMediaGridListVM"
        /**
         * A page is never requested with this size; it is only compared with the returned count to
         * guess whether more exists.
         */
        const val PAGE_SIZE = 50
        /**
         * Marks that no album is chosen yet. It is kept apart from -1, which means all media.
         */
        const val NO_BUCKET_ID = Long.MIN_VALUE
    }

    /** 面板参数 */
    private val selectParam: SelectMediaPanelParam = param

    /** 构建列表项时传入的加载器，可为空 */
    var pendingCursor: DataLoader? = null

    /**
     * 当前选中的相册 bucket ID
     *
     * 默认值为 [NO_BUCKET_ID]，表示尚未选择相册。
     */
    var bucketId = NO_BUCKET_ID

    /** 当前页码 */
    private var page = 0

    /** 是否还有更多数据 */
    var hasMore = false

    /**
     * 实现父类的分页加载逻辑
     *
     * 根据 [bucketId] 决定加载哪个相册的媒体，支持全部媒体和
     * 指定相册两种模式，并按可接受的媒体类型过滤。当 bucketId 未设置时返回空结果。
     *
     * @param loadType 加载类型
     * @param isInitLoad 是否为初始加载
     * @param param 额外参数
     * @return 分页数据
     */
    override suspend fun fetchPage(
        loadType: LabelState,
        isInitLoad: Boolean,
        param: Bundle?
    ): PageData {
        Logger.logDebug(LOG_TAG) {
            "loadDataAsync: loadType=${loadType::class.simpleName}, bucketId=$bucketId, page=$page"
        }

        // A refresh shows the loading state and restarts at page 0 before any early return below,
        // so even an empty result starts paging over.
        if (loadType is RefreshState) {
            state.setIfChanged(LoadingState())
            page = 0
        }

        // With no album chosen, this returns an empty page that still counts as a success, and
        // page is not advanced.
        if (bucketId == NO_BUCKET_ID) {
            Logger.logDebug(LOG_TAG) { "loadDataAsync: no album selected, returning empty" }
            return PageData(success = true, hasMore = false, items = emptyList())
        }

        val mimeTypes = selectParam.getAcceptedMimeTypes()
        // Nothing can be picked only when the filter is empty and both image and video limits are
        // zero or below. If either limit is positive, loading goes on with an empty filter.
        if (mimeTypes.isEmpty() &&
            selectParam.imageConfig.maxCount <= 0 &&
            selectParam.videoConfig.maxCount <= 0
        ) {
            return PageData(success = true, hasMore = false, items = emptyList())
        }

        val context = AppContext.holder.context()

        val images = if (bucketId == -1L) {
            // -1 表示"全部媒体"
            LocalMediaLoader.loadMedia(context, page, mimeTypeFilter = mimeTypes)
        } else {
            LocalMediaLoader.loadMediaByBucket(context, bucketId, page, mimeTypes)
        }

        // A full page counts as having more. For example, 50 items gives true and 49 gives false.
        // If exactly 50 remain, the next call returns an empty page.
        val hasMoreData = images.size >= PAGE_SIZE
        Logger.logDebug(LOG_TAG) {
            "loadDataAsync: loaded ${images.size} items, hasMore=$hasMoreData"
        }
        // This advances only after a real load. The two early returns above leave page unchanged.
        page++

        return PageData(
            success = true,
            hasMore = hasMoreData,
            items = images
        )
    }

    /**
     * 将 [PageData] 转换为 ListItem 列表
     *
     * 交由父类的 buildBinderItems 按当前状态与面板参数构建列表项。
     *
     * @param data 原始分页数据
     * @param loadType 加载类型（刷新/加载更多）
     * @return 转换后的 ListItem 列表
     */
    override suspend fun processLoadResult(
        data: PageData,
        loadType: LabelState
    ): List<ListItem> {
        Logger.logDebug(LOG_TAG) {
            "handleListData: ${data.items.size} items, loadType=${loadType::class.simpleName}"
        }
        // Special cells are left out when images are disabled in the panel parameters.
        return buildMediaBinderItems(
            data = data,
            loadType = loadType,
            includeAdd = hasMore,
            checker = pendingCursor,
            includeSpecialCells = !selectParam.isImageDisabled(),
            showFilePickerPlaceholder = selectParam.showFilesTab
        )
    }

    /**
     * 切换选中的相册
     *
     * 更新 bucketId 并触发刷新。仅在 bucketId 发生变化时生效。
     *
     * @param newBucketId 新相册 ID
     */
    fun selectAlbum(newBucketId: Long) {
        Logger.logDebug(LOG_TAG) {
            "selectAlbum: newBucketId=$newBucketId, currentBucketId=$bucketId"
        }
        // Reselecting the current album does nothing, so this cannot force a refresh of the same
        // album.
        if (bucketId == newBucketId) return

        // bucketId is set before reload so the fetch it starts reads the new album.
        bucketId = newBucketId
        reload(true)
    }
}
