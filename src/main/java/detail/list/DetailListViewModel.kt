/*
 * Drives a two-way detail pager that opens on a single feed item and extends the list both
 * backward and forward, choosing the backend source by the entrance scene. fetchPage sends each
 * load to a per-scene loader that returns PageData. processLoadResult turns that data into
 * DetailItem rows off the calling thread, filterLoadedItems removes ids already shown, and the
 * append, insert and refresh overrides publish a new PagingData to itemState and move
 * scrollPosition back to currentVideoId. The paging position is kept in three sets of cursors:
 * id_createTime strings for assets, folder and image-edit-tool pages; feed-key anchors for
 * featured, post and like pages; and batch ids for image_edit history. Callers can reseed these
 * with updateCursorsFromFeeds or updateCursorsFromBatch, and can drop a row with removeItem, which
 * also keeps the cursors aligned with the list ends.
 */
package detail.list

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import annotations.ClaymoreServiceLoader
import app.list.ListItem
import app.common3.jsonObjectOf
import kotlinx.coroutines.Dispatchers
import app.feed3.BatchFeed
import app.feed3.GetMyBatchFeedsResp
import app.feed3.GetMyLikeFeedsResp
import app.feed3.GetMyPostFeedsResp
import app.feed3.GetHomeFeedByCursorResp
import app.feed3.getTitle
import app.feed3.toDisplayItemAt
import app.feed3.toFeedDisplayItem
import app.list.LabelState
import app.list.LoadBefore
import app.list.LoadMore
import app.list.PageData
import network.NetworkManager
import app.network.response.StatusInfo
import app.paging.ListViewModel
import app.paging.LoadAction
import app.paging.PagingData
import app.ui.binding3.ChangeIndex
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getModelId
import com.pelneren.moss.common.bean.video.getStatusValue
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.isSuccess
import com.pelneren.moss.common.bean.video.getCreateTime
import app.network.response.BaseResp2
import detail.repo.DetailRepo
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import kotlinx.coroutines.withContext

/**
 * args.feedDisplayItem is both the first row of itemState and the seed for every cursor and
 * anchor, so the list opens on that item before any page has been fetched.
 */
class DetailListViewModel(val args: DetailArgs) : ListViewModel() {
    /**
     * Both enable flags start true only when the starting feed is a finished result. Otherwise
     * they stay false until updateCursorsFromFeeds or updateCursorsFromBatch sets them.
     */
    private var previousEnabled: MutableLiveData<Boolean> = MutableLiveData(args.feedDisplayItem.feed.isSuccess())

    private var nextEnabled: MutableLiveData<Boolean> = MutableLiveData(args.feedDisplayItem.feed.isSuccess())

    /**
     * These are the anchors for the featured, post and like scenes, sent to the server as
     * currentID. Both start at the starting item's feedKey and are moved outward by onPageLoaded
     * and by removeItem.
     */
    private var firstItemId: String = args.feedDisplayItem.feedKey
    private var lastItemId: String = args.feedDisplayItem.feedKey

    // 上一页游标
    private var previousCursor: String = "${args.feedDisplayItem.feedKey}_${args.feedDisplayItem.feed.getCreateTime()}"

    // 下一页游标
    private var nextCursor: String = "${args.feedDisplayItem.feedKey}_${args.feedDisplayItem.feed.getCreateTime()}"

    /**
     * These are the cursors for the image_edit history scene. They are seeded from the starting
     * item's title and replaced by batch ids as pages arrive.
     */
    private var previousEditCursor = args.feedDisplayItem.getTitle()
    private var nextEditCursor = args.feedDisplayItem.getTitle()

    /**
     * handleListData sets this flag when the model-id filter drops rows from an assets or
     * image_edit page. onPageLoaded consumes it after a LoadMore by requesting one more page.
     */
    private var pendingAssetsLoad = false

    // 当入口为assets/图片编辑工具时禁用分页
    private val isPagingDisabled: Boolean = run {
        // For example, an assets entry opened on an image feed, or on any feed whose status value
        // is 0, disables paging. The image_edit scene always disables it, and every other scene
        // leaves it enabled.
        val shouldDisableForAssets =
            args.entranceScene == "assets"
                    && (args.feedDisplayItem.feedType == FeedType.ImageFeed || (args.feedDisplayItem.feed.getStatusValue() == 0))

        val shouldDisableForImageEdit =
            args.entranceScene == "image_edit"

        shouldDisableForAssets || shouldDisableForImageEdit
    }

    /**
     * The starting value is the inverse of isPagingDisabled. Both updateCursors methods switch it
     * back on, so paging can resume after cursors are reseeded.
     */
    val pagingEnabled: MutableLiveData<Boolean> = MutableLiveData(!isPagingDisabled)

    override var hasPreviousPage: MutableLiveData<Boolean>
        get() = nextEnabled
        set(value) {
            nextEnabled = value
        }
    override var hasNextPage: MutableLiveData<Boolean>
        get() = previousEnabled
        set(value) {
            previousEnabled = value
        }

    /**
     * Runs handleListData on Dispatchers.Default so that filtering and mapping a page stays off
     * the caller's thread. loadType is not read, so both directions are filtered the same way.
     */
    override suspend fun processLoadResult(newData: PageData, loadType: LabelState): List<ListItem> {
        return withContext(Dispatchers.Default) {
            handleListData(newData)
        }
    }

    /**
     * distinctBy keeps the first row for each id within the page. Any id already present in
     * itemState is then removed; if itemState holds no data, the elvis yields true and every row
     * is kept. Example: page ids [5,5,7] against current ids [7] leave [5].
     */
    override fun filterLoadedItems(data: List<ListItem>): List<ListItem> {
        var newData = data
        newData = newData.distinctBy { it.id }

        return newData.filter { newItem ->
            itemState.value?.data?.none { oldItem ->
                oldItem.id == newItem.id
            } ?: true
        }
    }

    /**
     * Holds the starting item's model id when that item is an image-edit tool, so handleListData
     * will not add the same tool entry again from a later page.
     */
    private val excludedIds: MutableSet<String> = mutableSetOf<String>().apply {
        args.feedDisplayItem.feed.getModelId().takeIf { it.isNotEmpty() && args.feedDisplayItem.feed.isImageEditTool() }?.let { add(it) }
    }

    /**
     * super.onPageLoaded is called before the follow-up loadMore, so the follow-up request starts
     * only after this page has been passed to the base implementation.
     */
    override fun onPageLoaded(page: PageData?, result: List<ListItem>, loadType: LabelState) {
        super.onPageLoaded(page, result, loadType)
        // 仅 assets 与 image_edit 入口：有待补的加载时，在下一页加载完成后再触发一次
        if ((args.entranceScene == "assets" || args.entranceScene == "image_edit") && pendingAssetsLoad && loadType is LoadMore) {
            // The flag is cleared before loadMore. A follow-up page that also loses rows sets it
            // again, while a page that loses none ends the chain.
            pendingAssetsLoad = false
            loadMore()
        }
        
        // 更新游标信息
        if (args.entranceScene == "assets" || args.entranceScene == "folder" || args.entranceScene == "image_edit") {
        } else {
            // Only DetailItem rows carry a feed key. In the scenes that reach this branch, these
            // anchors decide the next request; assets, folder and image_edit advance their own
            // cursors inside their loaders instead.
            val displayItem = result.filterIsInstance<DetailItem>()
            if (loadType is LoadBefore) {
                // An empty result keeps the current id, which is then sent as the anchor on the
                // next request in that direction.
                firstItemId = displayItem.firstOrNull()?.displayItem?.feedKey ?: firstItemId
            } else {
                // Any load type other than LoadBefore, including a refresh, moves lastItemId to
                // the key of the last new row.
                lastItemId = displayItem.lastOrNull()?.displayItem?.feedKey ?: lastItemId
            }
        }
    }

    /**
     * Holds the entire displayed list. It starts with only the starting item, using an empty
     * folderId when args.folderID is null. Every later change replaces the PagingData rather than
     * mutating the current list.
     */
    val itemState: MutableLiveData<PagingData> = MutableLiveData(
        PagingData(LoadAction.Refresh, listOf(DetailItem(
            displayItem = args.feedDisplayItem,
            entranceScene = args.entranceScene,
            isBookmarked = args.isBookmarked,
            folderId = args.folderID ?: "",
            fromPage = args.detailEventModel.parentPage
        )))
    )

    /**
     * Appends to the tail and tags the change as InsertLatest with the row count, so observers
     * know the added range sits at the end.
     */
    override fun appendLoadMoreItems(result: List<ListItem>) {
        itemState.value = (
            PagingData(
                type = LoadAction.InsertLatest(result.size),
                data = (itemState.value?.data ?: emptyList()) + result
            )
        )
        
        //插入数据之后，将滚动索引置为回现视频的位置，防止滚动异常
        val index = itemState.value?.data?.indexOfFirst { it.id == currentVideoId.toLong() } ?: 0
        // If currentVideoId is not in the list, indexOfFirst yields -1 and that value is posted as
        // the index.
        scrollPosition.value = (ChangeIndex(index))
    }

    /**
     * Prepending shifts the current item down by result.size, so its index is recomputed from the
     * new list. Example: current item at 0 with three rows prepended gives scrollPosition 3.
     */
    override fun insertLoadBeforeItems(result: List<ListItem>) {
        itemState.value = (
            PagingData(
                type = LoadAction.InsertOldest(result.size),
                data = result + (itemState.value?.data ?: emptyList())
            )
        )
        val index = itemState.value?.data?.indexOfFirst { it.id == currentVideoId.toLong() } ?: 0
        scrollPosition.value = (ChangeIndex(index))
    }

    /**
     * Replaces the whole list and posts the current item's index in the new data. If the item is
     * missing, -1 is posted.
     */
    override fun submitRefreshedItems(data: List<ListItem>) {
        itemState.value = (PagingData(LoadAction.Refresh, data.toMutableList()))
        val index = data.indexOfFirst { it.id == currentVideoId.toLong() }
        scrollPosition.value = (ChangeIndex(index))
    }

    /**
     * Id of the item being viewed. Each list update looks it up with toLong, so it must hold a
     * numeric string.
     */
    var currentVideoId: String = args.feedDisplayItem.feedKey

    /**
     * The load direction maps to the server type value: pre for LoadBefore and next for everything
     * else. An unknown scene returns a one-row page holding only the starting item with hasMore
     * false.
     */
    override suspend fun fetchPage(
        loadType: LabelState,
        isManualRefresh: Boolean,
        extras: Bundle?
    ): PageData {
        val type = if (loadType is LoadBefore) "pre" else "next"
        return when(args.entranceScene) {
            "assets" -> {
                // 判断是否为图片编辑工具
                if (args.feedDisplayItem.feed.isImageEditTool()) {
                    // 处理图片编辑工具的分页逻辑
                    loadImageEditData(loadType)
                } else {
                    // Non-tool assets entries page through batch feeds using the shared
                    // id_createTime cursors.
                    loadAssetsBatchData(loadType, type)
                }
            }
            "image_edit" -> {
                loadImageEditHistoryData(loadType)
            }
            "featured" -> {
                loadFeaturedFeedData(loadType, type)
            }
            "folder" -> {
                loadFolderFeedData(loadType, type)
            }
            "post" -> {
                loadMyPostData(loadType, type)
            }
            "like" -> {
                loadMyLikeData(loadType, type)
            }
            else -> {
                PageData(
                    success = true,
                    hasMore = false,
                    items = listOf(args.feedDisplayItem)
                )
            }
        }
    }

    /**
     * The request runs on Dispatchers.IO. The result is then split into batches, the cursor for
     * the requested direction is advanced, and each batch is mapped to display items.
     */
    private suspend fun loadAssetsBatchData(loadType: LabelState, type: String): PageData {
        val cursor = if (loadType is LoadBefore) {
            previousCursor
        } else {
            nextCursor
        }
        val response = withContext(Dispatchers.IO) {
            loadAssetsBatch(cursor, type)
        }

        val inputBatch = response?.payload?.batchFeeds.orEmpty()
        // Batches of a triggering feed type that hold more than one feed are split into
        // single-feed batches; unknown types and single-feed batches pass through unchanged.
        // Example: a triggering batch with feeds [a,b,c] becomes three batches of one feed each.
        val newBatch = inputBatch.flatMap { batchFeed ->
            FeedType.values().toList()
                .firstOrNull { feedType -> feedType.value == batchFeed.feedType }
                ?.let { feedType ->
                    if (feedType.isTriggering && batchFeed.feeds.size > 1) {
                        batchFeed.feeds.map { batchFeed.copy(feeds = listOf(it)) }
                    } else {
                        listOf(batchFeed)
                    }
                } ?: listOf(batchFeed)
        }

        // The cursor moves only on a successful, non-empty page. For LoadBefore it comes from the
        // first feed of the first batch, otherwise from the last feed of the last batch, in
        // id_createTime form; a null commonInfo leaves it unchanged.
        if (response?.isSuccess == true) {
            if (newBatch.isNotEmpty()) {
                val string = if (loadType is LoadBefore) {
                    newBatch.firstOrNull()?.feeds?.firstOrNull()?.commonInfo?.let { "${it.id}_${it.createTime}" }
                } else {
                    newBatch.lastOrNull()?.feeds?.lastOrNull()?.commonInfo?.let { "${it.id}_${it.createTime}" }
                }
                if (loadType is LoadBefore) {
                    previousCursor = string ?: previousCursor
                } else {
                    nextCursor = string ?: nextCursor
                }
            }
        }

        return if (response?.isSuccess == true) {
            val data = newBatch.flatMap { batchFeed ->
                val feedType = FeedType.values().toList()
                    .firstOrNull { feedType -> feedType.value == batchFeed.feedType }
                when {
                    // Image batches are kept as one display item; only the feed order inside the
                    // batch is passed through reversed before conversion, so the cursor taken above
                    // still comes from the unreordered newBatch.
                    feedType == FeedType.ImageFeed -> listOf(batchFeed.copy(feeds = batchFeed.feeds.reversed()).toFeedDisplayItem())
                    // After the split above, each triggering batch holds one feed, so each feed
                    // becomes its own row.
                    feedType?.isTriggering == true -> batchFeed.feeds.map { it.toDisplayItemAt() }
                    else -> listOf(batchFeed.toFeedDisplayItem())
                }
            }
            // hasNext and hasPre count as false when the payload or the flag is missing.
            val payload = response?.payload as? GetMyBatchFeedsResp
            PageData(true, payload?.hasNext == true, payload?.hasPre == true, data)
        } else {
            // On failure the page carries no items and copies the current LiveData flags, using
            // false when a flag is unset. A failed request therefore does not mark the ends of the
            // list by itself.
            PageData(false, hasNextPage.value ?: false, hasPreviousPage.value ?: false, arrayListOf())
        }
    }

    /**
     * Pages the home feed for args.tabID using the feed-key anchors rather than id_createTime
     * cursors. Each returned feed becomes one display item.
     */
    private suspend fun loadFeaturedFeedData(loadType: LabelState, type: String): PageData {
        val response = withContext(Dispatchers.IO) {
            loadFeaturedFeed(if (loadType is LoadBefore) firstItemId else lastItemId, type)
        }
        return  if (response?.isSuccess == true) {
            val payload = response?.payload
            val feedDisplayItems = payload?.feeds?.map { feed ->
                feed.toDisplayItemAt()
            } ?: emptyList()
            PageData(true, payload?.hasNext == true, payload?.hasPre == true, feedDisplayItems)
        } else {
            PageData(false, hasNextPage.value ?: false, hasPreviousPage.value ?: false, arrayListOf())
        }
    }

    /**
     * Folder pages are posted directly with the folder id, the bookmark flag and the feed-type
     * list from args.filterType. The response is parsed into the like-feed shape, which supplies
     * feedList, hasNext and hasPre.
     */
    private suspend fun loadFolderFeedData(loadType: LabelState, type: String): PageData {
        val cursor = if (loadType is LoadBefore) {
            previousCursor
        } else {
            nextCursor
        }

        val response = withContext(Dispatchers.IO) {
            val body = jsonObjectOf(
                "folderID" to (args.folderID ?: ""),
                "cursor" to cursor,
                "limit" to 20,
                "type" to type,
                "isBookmarked" to args.isBookmarked,
                "feedTypes" to getFeedTypes(args.filterType),
                "isOnlyPing" to false,
                "sortType" to 4
            )
            // Any exception, including a parse failure, is logged and turned into a failed
            // BaseResp2 with the error attached, so the code after this block branches on
            // isSuccess instead of catching.
            try {
                NetworkManager.apiService.post(
                    "/api/feed/folder/creation",
                    emptyMap(),
                    emptyMap(),
                    null,
                    body
                ).execute()
                    .let { resp ->
                        (NetworkManager.jsonParser.fromJson<BaseResp2<GetMyLikeFeedsResp>>(
                            resp.body() ?: resp.errorBody()?.string(),
                            object : TypeToken<BaseResp2<GetMyLikeFeedsResp>>() {}.type
                        )).also {
                            // An unsuccessful status is reported along with the server message and
                            // is still returned to the caller.
                            if (!it.isSuccess) {
                                NetworkManager.errorReporter.reportError(
                                    "/api/feed/folder/creation",
                                    it.status?.message.orEmpty(),
                                    null
                                )
                            }
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                NetworkManager.logError(e, "/api/feed/folder/creation", null)
                BaseResp2<GetMyLikeFeedsResp>(StatusInfo(code = -9528), null).apply {
                    attachError(e)
                }
            }
        }
        // The cursor rule matches loadAssetsBatchData but works on single feeds: the first feed
        // for LoadBefore, the last feed otherwise.
        val newBatch = response?.payload?.feedList

        if (response?.isSuccess == true) {
            if (newBatch.isNullOrEmpty().not()) {
                val string = if (loadType is LoadBefore) {
                    newBatch?.firstOrNull()
                } else {
                    newBatch?.lastOrNull()
                }?.commonInfo?.let { "${it.id}_${it.createTime}" }
                if (loadType is LoadBefore) {
                    previousCursor = string ?: previousCursor
                } else {
                    nextCursor = string ?: nextCursor
                }
            }
        }

        return if (response?.isSuccess == true) {
            val list = newBatch?.map { it.toDisplayItemAt() } ?: emptyList()
            PageData(true, response.payload?.hasNext == true, response.payload?.hasPre == true, list)
        } else {
            PageData(false, hasNextPage.value ?: false, hasPreviousPage.value ?: false, arrayListOf())
        }
    }

    /**
     * Image-edit-tool entries from assets use the same batch endpoint and cursors as
     * loadAssetsBatch, and pass the tool's model id as skipSourceFileID. Batches are neither split
     * nor reordered here; each batch becomes one display item.
     */
    private suspend fun loadImageEditData(loadType: LabelState): PageData {
        val cursor = if (loadType is LoadBefore) {
            previousCursor
        } else {
            nextCursor
        }
        val type = if (loadType is LoadBefore) "pre" else "next"
        val toolId = args.feedDisplayItem.feed.getModelId()

        val response = withContext(Dispatchers.IO) {
            ImageEditFeedRequest(cursor, type, toolId).invoke()
        }
        if (response?.isSuccess == true) {
            val newBatch = response.payload?.batchFeeds.orEmpty()

            if (newBatch.isNotEmpty()) {
                val latestCursor = if (loadType is LoadBefore) {
                    newBatch.firstOrNull()?.feeds?.firstOrNull()?.commonInfo?.let{"${it.id}_${it.createTime}" } ?: previousCursor
                } else {
                    newBatch.lastOrNull()?.feeds?.lastOrNull()?.commonInfo?.let{"${it.id}_${it.createTime}" } ?: nextCursor
                }

                if (loadType is LoadBefore) {
                    previousCursor = latestCursor ?: previousCursor
                } else {
                    nextCursor = latestCursor ?: nextCursor
                }
            }


            val feedDisplayItems = newBatch.map { feed ->
                feed.toFeedDisplayItem()
            }
            val payload = response.payload as? GetMyBatchFeedsResp
            return PageData(
                items = feedDisplayItems,
                hasMore = payload?.hasNext == true,
                hasBefore = payload?.hasPre == true,
                success = true
            )
        } else {
            return PageData(
                items = arrayListOf<Any>(),
                hasMore = hasNextPage.value ?: false,
                hasBefore = hasPreviousPage.value ?: false,
                success = false
            )
        }
    }

    /**
     * History paging sends a numeric cursorType, 1 for LoadBefore and 0 otherwise, and uses batch
     * ids as cursors. An empty batch list leaves the cursor for that direction unchanged.
     */
    private suspend fun loadImageEditHistoryData(loadType: LabelState): PageData {
        val maxCursor = if (loadType is LoadBefore) 1 else 0
        val cursor = if (maxCursor == 0) nextEditCursor else previousEditCursor

        val response = withContext(Dispatchers.IO) {
            ImageEditHistoryRequest(cursor, maxCursor).invoke()
        }
        // requireData is called only after isSuccessWithData returns true.
        if (response?.isSuccessWithData() == true) {
            val data = response.requireData()
            val newBatch = data.batchFeeds
            if (loadType is LoadBefore) {
                previousEditCursor = newBatch.firstOrNull()?.batchID ?: previousEditCursor
            } else {
                nextEditCursor = newBatch.lastOrNull()?.batchID ?: nextEditCursor
            }

            val feedDisplayItems = newBatch.map { feed ->
                feed.toFeedDisplayItem()
            }
            return PageData(
                items = feedDisplayItems,
                hasMore = data.hasNext,
                hasBefore = data.hasPre,
                success = true
            )
        } else {
            return PageData(
                items = arrayListOf<Any>(),
                hasMore = if (hasNextPage.value == true) true else false,
                hasBefore = if (hasPreviousPage.value == true) true else false,
                success = false
            )
        }
    }

    /**
     * Like pages send firstItemId or lastItemId as currentID. The anchors are advanced later in
     * onPageLoaded, not here.
     */
    private suspend fun loadMyLikeData(loadType: LabelState,type: String): PageData {
        val response = withContext(Dispatchers.IO) {
            MyLikeRequest(type, if (loadType is LoadBefore) firstItemId else lastItemId).invoke()
        }
        return if (response?.isSuccess == true) {
            val payload = response?.payload
            val feedDisplayItems = payload?.feedList?.map { feed ->
                feed.toDisplayItemAt()
            } ?: emptyList()
            PageData(true, payload?.hasNext == true, payload?.hasPre == true, feedDisplayItems)
        } else {
            PageData(false, hasNextPage.value ?: false, hasPreviousPage.value ?: false, arrayListOf())
        }
    }

    /**
     * Post pages follow the same anchor rule as like pages and differ only in the endpoint and the
     * response type.
     */
    private suspend fun loadMyPostData(loadType: LabelState,type: String): PageData {
        val response = withContext(Dispatchers.IO) {
            MyPostRequest(type, if (loadType is LoadBefore) firstItemId else lastItemId).invoke()
        }
        return if (response?.isSuccess == true) {
            val payload = response?.payload
            val feedDisplayItems = payload?.feedList?.map { feed ->
                feed.toDisplayItemAt()
            } ?: emptyList()
            PageData(true, payload?.hasNext == true, payload?.hasPre == true, feedDisplayItems)
        } else {
            PageData(false, hasNextPage.value ?: false, hasPreviousPage.value ?: false, arrayListOf())
        }
    }

    /**
     * Starts at 0 for the single starting row. Each list update then posts the index of
     * currentVideoId.
     */
    val scrollPosition: MutableLiveData<ChangeIndex> = MutableLiveData(ChangeIndex(0))

    /**
     * Sets previousCursor from the first feed and nextCursor from the last, in title_createTime
     * form, then turns on paging and both direction flags. An empty list leaves the cursors
     * unchanged but still enables paging.
     */
    fun updateCursorsFromFeeds(feeds: List<Feed>) {
        val past = feeds.getOrNull(0)
        val future = feeds.getOrNull(feeds.lastIndex)
        past?.let {
            previousCursor = "${it.getFeedTitle()}_${it.getCreateTime()}"
        }
        future?.let {
            nextCursor = "${it.getFeedTitle()}_${it.getCreateTime()}"
        }

        hasNextPage.value = (true)
        hasPreviousPage.value = (true)
        pagingEnabled.value = (true)
    }

    /**
     * Takes the first batch's id as the image_edit history cursor, keeping the old one when the id
     * is empty or the list is empty. nextEditCursor is then set to the same value, so both
     * directions start from that batch.
     */
    fun updateCursorsFromBatch(batchFeeds: List<BatchFeed>) {
        batchFeeds.firstOrNull()?.let {
            previousEditCursor = it.batchID.ifEmpty { previousEditCursor }
        }

        nextEditCursor = previousEditCursor
        hasNextPage.value = (true)
        hasPreviousPage.value = (true)
        pagingEnabled.value = (true)
    }

    /**
     * 根据videoId删除列表中的对应item，并返回更新后的列表
     */
    fun removeItem(videoId: String): List<ListItem> {
        // Ids are compared as Long, so a non-numeric videoId matches nothing and the list is
        // returned with the same contents.
        val currentList = itemState.value?.data ?: emptyList()
        // 查找要删除的item索引
        val removeIndex = currentList.indexOfFirst { item ->
            item.id == videoId.toLongOrNull()
        }
        val newList = currentList.toMutableList()
        if (removeIndex >= 0) {
            newList.removeAt(removeIndex)
        }
        // When the list becomes empty, itemState is not updated: it keeps its old list, and only
        // the caller receives the empty result.
        if (newList.isNotEmpty()) {
            if (removeIndex >= 0) {
                itemState.value = (PagingData(LoadAction.DeleteItem(removeIndex), newList))
                // For assets and folder, the cursors are rebuilt from the new first and last rows.
                // Other scenes move an anchor only when the removed id was that anchor; for
                // example, removing lastItemId 42 from [40,41,42] sets it to 41.
                if (args.entranceScene == "assets" || args.entranceScene == "folder") {
                    val detailItems = newList.filterIsInstance<DetailItem>()
                    val past = detailItems.firstOrNull()?.displayItem
                    val future = detailItems.lastOrNull()?.displayItem

                    past?.let {
                        previousCursor = "${it.feedKey}_${it.feed.getCreateTime()}"
                    }
                    future?.let {
                        nextCursor = "${it.feedKey}_${it.feed.getCreateTime()}"
                    }
                } else {
                    if (videoId == firstItemId) {
                        firstItemId = newList.firstOrNull()?.id.toString()
                    } else if (videoId == lastItemId) {
                        lastItemId = newList.lastOrNull()?.id.toString()
                    }
                }
            }
        }
        return newList
    }

    /**
     * Maps args.filterType to the feedTypes list sent with folder, assets and image-edit-tool
     * requests. 2 gives images, 3 videos, 4 both template types, and 5 audio only when
     * isAssetAudioEntryShown returns true (otherwise an empty list). Any other value, including
     * null, gives the four visual types plus audio when that setting returns true.
     */
    private fun getFeedTypes(integer: Int?): List<Int> {
        return when (integer) {
            2 -> {
                listOf(FeedType.ImageFeed.value)
            }

            3 -> {
                listOf(FeedType.VideoFeed.value)
            }

            4 -> {
                listOf(FeedType.TemplateFeed.value, FeedType.ImageTemplateFeed.value)
            }
            5 -> {
                 if (ClaymoreServiceLoader.loadFirst(SettingApi::class.java).isAssetAudioEntryShown()) {
                     listOf(FeedType.AudioFeed.value)
                 } else {
                     emptyList()
                 }
            }

            else -> {
                mutableListOf(
                    FeedType.VideoFeed.value,
                    FeedType.ImageFeed.value,
                    FeedType.TemplateFeed.value,
                    FeedType.ImageTemplateFeed.value
                ).apply {
                     if (ClaymoreServiceLoader.loadFirst(SettingApi::class.java).isAssetAudioEntryShown()) {
                         add(FeedType.AudioFeed.value)
                     }
                }.toList()
            }
        }
    }

    /**
     * Passes the same DetailArgs into each view model it creates. The unchecked cast relies on the
     * requested class being DetailListViewModel.
     */
    class Factory(private val detailArgs: DetailArgs) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DetailListViewModel(detailArgs) as T
    }

    /**
     * Entries in PageData.items that are not FeedDisplayItem are dropped. The survivors are
     * wrapped as DetailItem rows for the current scene.
     */
    private fun handleListData(pageData: PageData): List<DetailItem> {
        val originalItems = pageData.items.filterIsInstance<FeedDisplayItem>()

        // Items whose feed is not a finished result are dropped before any scene-specific
        // filtering, and this count is the baseline for the pending-load check below.
        val apiFilteredItems = originalItems.filter { it.feed.isSuccess() }
        var filteredItems = apiFilteredItems

        if (args.entranceScene == "assets" ||
            args.entranceScene == "image_edit"
        ) {
            // Image-edit items are kept only once per model id
            val afterFilter = filteredItems.filter { feedDisplayItem ->
                val modelId = feedDisplayItem.feed.getModelId()
                // excludedIds.add returns false for a model id already seen, so only the first
                // tool item per id survives across all pages. Items that are not tools, or that
                // have no model id, are kept.
                if (modelId.isNotEmpty()) {
                    if (feedDisplayItem.feed.isImageEditTool()) {
                        excludedIds.add(modelId)
                    } else {
                        true
                    }
                } else {
                    true
                }
            }

            // Any item removed by the model-id filter sets pendingAssetsLoad, so a page that lost
            // items is flagged. A page that was already short after the status filter does not
            // count.
            if (afterFilter.size < apiFilteredItems.size) {
                pendingAssetsLoad = true
            }

            filteredItems = afterFilter
        }

        return filteredItems.map {
            // A null parentPage becomes an empty string for these rows.
            DetailItem(it, args.entranceScene, args.isBookmarked, fromPage = args.detailEventModel.parentPage ?: "")
        }
    }

    /**
     * Blocking call made on Dispatchers.IO by loadAssetsBatchData. It posts the batch request with
     * scene create, parses the success or error body into BaseResp2, reports a non-success status
     * with its message, and turns any exception into a failed response with the error attached.
     */
    private fun loadAssetsBatch(cursor: String, type: String): BaseResp2<GetMyBatchFeedsResp> {
        val requestBody = jsonObjectOf(
            "cursor" to cursor,
            "limit" to 20,
            "type" to type,
            "scene" to "create",
            "feedTypes" to getFeedTypes(args.filterType),
            "isBookmarked" to args.isBookmarked,
        )
        try {
            val response = NetworkManager.apiService.post(
                url = "/api/feed/creation/my/batch",
                params = emptyMap(),
                headers = emptyMap(),
                requestExt = null,
                body = requestBody,
            ).execute()
            val bodyString = response.body() ?: response.errorBody()?.string()
            val model = NetworkManager.jsonParser.fromJson<BaseResp2<GetMyBatchFeedsResp>>(
                bodyString,
                object : TypeToken<BaseResp2<GetMyBatchFeedsResp>>() {}.type,
            )
            if (!model.isSuccess) {
                NetworkManager.errorReporter.report("/api/feed/creation/my/batch", model.status?.errorMessage ?: "", null)
            }
            return model
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/api/feed/creation/my/batch", null)
            return BaseResp2<GetMyBatchFeedsResp>(StatusInfo(code = -9528)).apply { attachError(e) }
        }
    }

    /**
     * Called from loadFeaturedFeedData on Dispatchers.IO, with firstItemId or lastItemId as the
     * cursor.
     */
    private fun loadFeaturedFeed(cursor: String, type: String): BaseResp2<GetHomeFeedByCursorResp> {
        val requestBody = jsonObjectOf(
            "currentID" to cursor,
            "limit" to 20,
            "type" to type,
            "tabID" to (args.tabID ?: ""),
        )
        try {
            val response = NetworkManager.apiService.post(
                url = "/public/v2/app/home/feed/cursor",
                params = emptyMap(),
                headers = emptyMap(),
                requestExt = null,
                body = requestBody,
            ).execute()
            val bodyString = response.body() ?: response.errorBody()?.string()
            // Parsing and error handling mirror loadAssetsBatch; here the cursor is sent as
            // currentID, and a null tabID becomes an empty string.
            val model = NetworkManager.jsonParser.fromJson<BaseResp2<GetHomeFeedByCursorResp>>(
                bodyString,
                object : TypeToken<BaseResp2<GetHomeFeedByCursorResp>>() {}.type,
            )
            if (!model.isSuccess) {
                NetworkManager.errorReporter.report("/public/v2/app/home/feed/cursor", model.status?.errorMessage ?: "", null)
            }
            return model
        } catch (e: Exception) {
            e.printStackTrace()
            NetworkManager.logError(e, "/public/v2/app/home/feed/cursor", null)
            return BaseResp2<GetHomeFeedByCursorResp>(StatusInfo(code = -9528)).apply { attachError(e) }
        }
    }

    /**
     * Declared inner because it reads args.filterType to build the same feedTypes filter that the
     * assets requests send.
     */
    private inner class ImageEditFeedRequest(
        private val cursor: String?,
        private val type: String,
        private val skipSourceFileId: String
    ) {
        suspend operator fun invoke(): BaseResp2<GetMyBatchFeedsResp> {
            return NetworkManager.post<GetMyBatchFeedsResp>(
                url = "/api/feed/creation/my/batch",
                body = jsonObjectOf(
                    "cursor" to cursor,
                    "limit" to 20,
                    "type" to type,
                    "scene" to "create",
                    "feedTypes" to getFeedTypes(args.filterType),
                    "skipSourceFileID" to skipSourceFileId
                )
            )
        }
    }

    /**
     * 从 DetailRepo 拉取 image_edit 类型的创作记录。
     */
    private class ImageEditHistoryRequest(
        private val cursor: String?,
        private val cursorType: Int
    ) {
        /**
         * Requests 20 records per page. A null cursor is sent as an empty string.
         */
        suspend operator fun invoke(): BaseResp2<GetMyBatchFeedsResp>? {
            return DetailRepo.getToolCreations(
                toolID = "image_edit",
                currentID = cursor.orEmpty(),
                cursorType = cursorType,
                limit = 20
            )
        }
    }

    /**
     * Sends the direction and the anchor id with a fixed limit of 20. No feedTypes filter is sent,
     * unlike the assets and folder requests.
     */
    private class MyPostRequest(
        private val type: String,
        private val currentId: String
    ) {

        suspend operator fun invoke(): BaseResp2<GetMyPostFeedsResp> {

            val body = jsonObjectOf(
                "type" to type,
                "currentID" to currentId,
                "limit" to 20
            )

            return NetworkManager.post<GetMyPostFeedsResp>(
                url = "/api/feed/my/post",
                body = body
            )
        }
    }

    /**
     * Same request shape as MyPostRequest, posted to the like endpoint and parsed as
     * GetMyLikeFeedsResp.
     */
    private class MyLikeRequest(
        private val type: String,
        private val currentId: String
    ) {

        suspend operator fun invoke(): BaseResp2<GetMyLikeFeedsResp> {

            val body = jsonObjectOf(
                "type" to type,
                "currentID" to currentId,
                "limit" to 20
            )

            return NetworkManager.post<GetMyLikeFeedsResp>(
                url = "/api/feed/my/like",
                body = body
            )
        }
    }
}
