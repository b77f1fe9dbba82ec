/*
 * Backs a paged video list and picks its data source from videoFeedConfig.startIndex: 1 reads a
 * cursor-paged featured endpoint with an in-memory first-page cache in FeedRepo, while 2 and 3
 * post to the my-post and my-like endpoints. fetchPage returns PageData, and processLoadResult
 * then turns its feed items into binder items for the adapter on a background dispatcher. Every
 * loader reads and writes the shared lastId cursor and the hasMoreData flag, so pages depend on
 * being loaded in sequence. Login, post, like and delete events refresh only the startIndex values
 * they concern.
 */
package feed.list

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.AccountManager
import app.account.listener.LoginListener
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.binder.OwnerBottomInfoBinder
import app.common3.intOrDefault
import app.common3.jsonObjectOf
import app.common3.setValueOrPost
import app.executor.AppDispatchers.backgroundDispatcher
import app.video2.LikeEvent
import event.FeedDeletedEvent
import event.PostSucceeded
import app.feed3.GetMyLikeFeedsResp
import app.feed3.GetMyPostFeedsResp
import app.feed3.toDisplayItemAt
import feed.home.HomeTabType
import app.list.ListItem
import app.list.ListState
import app.list.ListViewModel
import app.list.PageData
import app.list.LabelState
import app.list.RefreshState
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.network.response.isSuccess
import app.network.response.requireData
import app.paging.NoContentState
import app.processing.AgentTemplateId
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedListBean
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getTemplateId
import feed.FeedRepo
import feed2.toFeedTypeName
import kotlinx.coroutines.withContext
import network.NetworkManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoFeedModel(val videoFeedConfig: VideoFeedConfig) : ListViewModel() {

    /**
     * Sent as currentID with each request. It is reset to "0" on refresh and replaced by the id of
     * the last feed of each non-empty page.
     */
    private var lastId: String = "0"

    private val pagingEnabled = true

    override val loadMoreEnabled: Boolean
        get() = pagingEnabled

    override var uiState: NoContentState = FeedEmptyStateFactory.createEmptyState(this, videoFeedConfig)

    /**
     * showNoMore returns this flag unchanged. It is written by each loader and by setHasMoreData.
     */
    private var hasMoreData = true
    override val showNoMore: Boolean
        get() = hasMoreData

    /**
     * Carries the config into the model's constructor. create ignores modelClass and always builds
     * a VideoFeedModel, so the cast holds only when a VideoFeedModel was asked for.
     */
    class ViewModelFactory(private val videoFeedConfig: VideoFeedConfig) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideoFeedModel(videoFeedConfig) as T
        }
    }

    /**
     * onLoadBeforeRequest and onLoadMoreRequest become the header and footer callbacks of the
     * ListState. The owner-info model type gets its own binder.
     */
    private val listAdapter = ListAdapter(onLoadBeforeRequest, onLoadMoreRequest).apply {
        setHasStableIds(true)
        register(OwnerBottomInfoBinder.OwnerBottomInfoModel::class.java, OwnerBottomInfoBinder())
    }

    override val adapter: ListState = listAdapter

    /**
     * Keeps only FeedDisplayItem entries; mapNotNull drops every other type. The agent tab gets
     * AgentVideoItem, and all other tabs get VideoItem with the config's autoPlay. Both kinds
     * carry tab_id in eventParams, which is "" when extra is null.
     */
    override suspend fun processLoadResult(pageData: PageData, placement: LabelState): List<ListItem> {
        return withContext(backgroundDispatcher()) {
            pageData.items.mapNotNull {
                when (it) {
                    is FeedDisplayItem -> {
                        if (videoFeedConfig.extra == HomeTabType.AGENT.tabId) {
                            AgentVideoItemBinder.VideoItem(
                                it,
                                videoFeedConfig.startIndex.toFeedTypeName(),
                                tabID = videoFeedConfig.extra ?: ""
                            ).apply {
                                this.eventParams["tab_id"] = videoFeedConfig.extra ?: ""
                            }
                        } else {
                            VideoItemBinder.VideoItem(
                                sourceBean = it,
                                sourceTab = videoFeedConfig.startIndex.toFeedTypeName(),
                                tabID = videoFeedConfig.extra ?: "",
                                autoPlay = videoFeedConfig.isAutoPlay
                            ).apply {
                                this.eventParams["tab_id"] = videoFeedConfig.extra ?: ""
                            }
                        }
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreeTrialExpiredEvent(event: AgentTemplateId) {
        // Only the first VideoItem whose feed template id matches the event is looked at. Later
        // matches keep their label.
        val value = adapter.items.firstOrNull {
            it is VideoItemBinder.VideoItem && it.sourceBean.value?.feed?.getTemplateId() == event.agentTemplateID
        } ?: return
        if (value is VideoItemBinder.VideoItem) {
            // The label is cleared only when it currently equals 3; any other value is left as it
            // is.
            if (value.labelType.value == 3) {
                value.labelType.setValueOrPost(null)
            }
        }
    }

    class ListAdapter(
        bundleLoader: () -> Unit,
        listLoader: () -> Unit
    ) : ListState(-4, headerItemCallback = bundleLoader, footerItemCallback = listLoader) {
        /**
         * Makes owner-info rows span every column of a staggered grid. Other holders and other
         * layout managers are untouched.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            if (holder is OwnerBottomInfoBinder.OwnerBottomInfoContract && holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).let {
                    it.isFullSpan = true
                    // The params object is assigned back to the view so the changed span takes
                    // effect.
                    holder.itemView.layoutParams = it
                }
            }
        }
    }

    private val loginListener = object : LoginListener {
        // Login refreshes only when startIndex is 2 or 3; logout does nothing.
        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            if (videoFeedConfig.startIndex == 3 || videoFeedConfig.startIndex == 2) {
                refresh(true)
            }
        }

        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
        }
    }

    /**
     * The listener stays registered for the model's lifetime. onCleared removes it so the
     * AccountManager stops calling into a cleared model.
     */
    init {
        AccountManager.addListener(loginListener)
    }

    override fun onCleared() {
        super.onCleared()
        AccountManager.removeListener(loginListener)
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPostEvent(event: PostSucceeded) {
        // A successful post refreshes only when startIndex is 2.
        if (videoFeedConfig.startIndex == 2) {
            refresh(true)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoLikeEvent(event: LikeEvent) {
        // A like refreshes only when startIndex is 3.
        if (videoFeedConfig.startIndex == 3) {
            refresh(true)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: FeedDeletedEvent) {
        // A deleted feed refreshes only when startIndex is 2, the same list that post events
        // refresh.
        if (videoFeedConfig.startIndex == 2) {
            refresh(true)
        }
    }

    /**
     * Loads one page of feed data with cursor paging.
     */
    override suspend fun fetchPage(
        loadType: LabelState,
        refreshEvenIfValid: Boolean,
        bundle: Bundle?
    ): PageData {
        Logger.log("VideoFeedModel") {
            describeLoadArgs(loadType, bundle)
        }
        // The cursor is reset before any branch runs, so every source requests its first page from
        // "0" on refresh.
        if (loadType is RefreshState) {
            lastId = "0"
        }
        if (videoFeedConfig.startIndex == 2) {
            return loadPostList(loadType)
        }
        if (videoFeedConfig.startIndex == 3) {
            return loadLikeList(loadType)
        }
        if (videoFeedConfig.startIndex == 1) {
            // For example, with extra "x" and lastId "0", the query is type=next, currentID=0,
            // limit=20, tabID=x. The let below writes tabID again with the same non-null value.
            val queryMap = mutableMapOf<String, Any>(
                "type" to "next",
                "currentID" to lastId,
                "limit" to 20,
                "tabID" to (videoFeedConfig.extra ?: "")
            )
            videoFeedConfig.extra?.let {
                queryMap["tabID"] = it
            }
            if (bundle != null) {
                // Ids passed in the bundle are joined into one string, e.g. ["a","b"] becomes
                // "a,b".
                bundle.getStringArrayList("insert_ids")?.let {
                    queryMap["insertIDs"] = it.joinToString(",")
                }
            }
            Logger.log("VideoFeedModel") {
                describeFeaturedQuery(queryMap)
            }
            val (path, query) = "/public/v3/api/multimodal/video/featured/cursor" to queryMap
            // The cache is a map keyed by tab id, with null extra mapped to "", so each featured
            // tab keeps its own first page.
            val cachedFeedList = FeedRepo.cachedFeedListBean?.get(videoFeedConfig.extra ?: "")
            // the initial load uses the cached first page when there is one
            val feedRes = if (loadType.isInitial() && videoFeedConfig.startIndex == 1 && cachedFeedList != null) {
                // Wraps the cached list in a status-0 response so the rest of the method treats it
                // like a network reply.
                BaseResp2(StatusInfo(0), cachedFeedList)
            } else {
                NetworkManager.get<FeedListBean>(path, query)
            }
            // The cursor for the next request is taken from the id of the last video of this
            // page; when the page is null or empty, lastId keeps its previous value.
            feedRes.payload?.feedList?.lastOrNull()?.let { feed ->
                lastId = feed.commonInfo.id
            }

            hasMoreData = if (loadType is RefreshState) {
                // On refresh the flag is true when the page holds more than 8 feeds or the feed is
                // not muted. For example, a muted tab returning 5 feeds gives false, and an
                // unmuted one gives true. Load-more pages always set true.
                feedRes.payload?.feedList?.size.intOrDefault() > 8 || !videoFeedConfig.isMuted
            } else {
                true
            }

            // save feed data to memory
            if (loadType is RefreshState && feedRes.isSuccess() && videoFeedConfig.startIndex == 1) {
                // Adds or replaces this tab's entry and keeps the other tabs' entries. orEmpty
                // covers a cache that has not been created yet. requireData runs only after
                // isSuccess has passed.
                FeedRepo.cachedFeedListBean = FeedRepo.cachedFeedListBean.orEmpty() + ((videoFeedConfig.extra ?: "") to feedRes.requireData())
            }
            // hasMore follows the server's hasNext, independently of hasMoreData. A null payload
            // gives an empty item list and hasMore false.
            return PageData(
                success = feedRes.isSuccess(),
                items = feedRes.payload?.feedList?.map {
                    it.toDisplayItemAt()
                } ?: emptyList(),
                hasMore = feedRes.payload?.hasNext == true
            )
        }
        // Any other startIndex sends no request and reports a failed, empty page.
        return PageData(success = false)
    }

    companion object {
        private fun describeFeaturedQuery(queryMap: Map<String, Any?>): String {
            return "loadDataAsync: feedType=Featured, queryMap=$queryMap"
        }
        /**
         * Builds the debug string for each load. It shows the bundle's keys and the insert_ids
         * value three ways: raw, its runtime class name, and read as a string list.
         */
        private fun describeLoadArgs(loadType: LabelState, bundle: Bundle?): String {
            val keys = bundle?.keySet()
            val insertIdsValue = bundle?.get("insert_ids")
            val insertIdsType = bundle?.get("insert_ids")
                ?.let { it::class.simpleName }
            val insertIdsArray = bundle?.getStringArrayList("insert_ids")
            return "loadDataAsync: loadType=$loadType, extra=$bundle, " +
                "extraKeys=$keys, insertIdsRaw=$insertIdsValue, " +
                "insertIdsType=$insertIdsType, insertIdsArrayList=$insertIdsArray"
        }
    }

    /**
     * Sends the cursor as a JSON body instead of a query. The cursor and hasMoreData follow the
     * same rules as the featured branch: hasMoreData is true for load-more, and on refresh it
     * needs more than 8 feeds or an unmuted feed. For example, a muted refresh with 3 likes gives
     * false.
     */
    private suspend fun loadLikeList(loadType: LabelState): PageData {
        val reqParam = jsonObjectOf(
            "type" to "next",
            "currentID" to lastId,
            "limit" to 20
        )
        val response = NetworkManager.post<GetMyLikeFeedsResp>("/api/feed/my/like", body = reqParam)
        response?.payload?.feedList?.lastOrNull()?.let { feed ->
            lastId = feed.commonInfo.id
        }
        hasMoreData = loadType !is RefreshState || response?.payload?.feedList?.size.intOrDefault() > 8 ||
            !videoFeedConfig.isMuted
        return PageData(
            success = response?.isSuccess() == true,
            items = response?.payload?.feedList?.map {
                it.toDisplayItemAt()
            } ?: emptyList(),
            hasMore = response.payload?.hasNext == true
        )
    }

    /**
     * Same flow as loadLikeList, but it also sends userID from videoFeedConfig.feedId, which is ""
     * when that is null.
     */
    private suspend fun loadPostList(loadType: LabelState): PageData {
        val reqParam = jsonObjectOf(
            "type" to "next",
            "currentID" to lastId,
            "limit" to 20,
            "userID" to (videoFeedConfig.feedId ?: "")
        )
        val response = NetworkManager.post<GetMyPostFeedsResp>("/api/feed/my/post", body = reqParam)
        response?.payload?.feedList?.lastOrNull()?.let { feed ->
            lastId = feed.commonInfo.id
        }
        hasMoreData = loadType !is RefreshState || response?.payload?.feedList?.size.intOrDefault() > 8 ||
            !videoFeedConfig.isMuted
        return PageData(
            success = response?.isSuccess() == true,
            items = response?.payload?.feedList?.map {
                it.toDisplayItemAt()
            } ?: emptyList(),
            hasMore = response.payload?.hasNext == true
        )
    }

    /**
     * Lets callers override the flag directly. The next loaded page overwrites it again.
     */
    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }
}
