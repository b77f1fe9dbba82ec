/*
 * Loads a cursor-paged home feed for a waterfall list and turns each Feed into a template-card
 * item. Each request goes through requestData: a refresh resets the cursor, fetchData calls the
 * repository, and a non-empty response moves currentId to the id of the last feed. Failures become
 * an empty, unsuccessful page. The adapter uses stable ids and makes the footer span the whole row
 * of a staggered grid.
 */
package business.feed.home

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.list.LabelState
import app.list.ListState
import app.list.ListViewModel
import app.list.PageData
import app.list.RefreshState
import app.log2.Logger
import com.pelneren.moss.common.bean.video.Feed
import feed.home.binder.GroupItemBinder
import footer.FooterItemBinder
import app.list.ListItem

/**
 * 纯瀑布流模式 ViewModel。
 */
abstract class BaseFlowFeedViewModel : ListViewModel() {

    companion object {
        private const val logTag = "BaseFlowFeedViewModel"
        private const val initialId = "0"
    }

    /**
     * Empty by default; when a subclass sets it, requests send an empty tabId.
     */
    open val blockId: String = ""
    /**
     * Paging cursor that requestData reads and advances between calls; "0" means start from the
     * beginning.
     */
    var currentId: String = initialId

    abstract val tabIdValue: String

    override val loadMoreEnabled: Boolean = true
    override val showNoMore: Boolean = true

    /**
     * 单一固定 ListAdapter。
     */
    private val listAdapter = ListAdapter(
        loadMoreRequest = onLoadMoreRequest,
        loadBeforeRequest = onLoadBeforeRequest
    ).apply {
        setHasStableIds(true)
        register(FooterItemBinder.Item::class.java, FooterItemBinder())
    }

    override val adapter: ListState
        get() = listAdapter

    override suspend fun processLoadResult(pageData: PageData, labelState: LabelState): List<ListItem> =
        mapFeedItems(pageData, labelState)

    override suspend fun fetchPage(label: LabelState, showLoading: Boolean, params: Bundle?): PageData =
        requestData(label, showLoading, params)

    /**
     * Open so that subclasses can change how a page is fetched for a given cursor.
     */
    open suspend fun fetchData(currentId: String): GetHomeFeedByCursorResp? {
        return loadPageData(currentId = currentId)
    }

    private suspend fun loadPageData(currentId: String): GetHomeFeedByCursorResp? {
        // 指定了 blockId 时不再携带 tabId
        val finalTabId = if (blockId.isNotEmpty()) "" else tabIdValue

        return HomeFeedRepository.getHomeFeedByCursor(
            currentId = currentId,
            tabId = finalTabId,
            blockId = blockId
        )
    }

    /**
     * Items that are not Feed instances are dropped rather than mapped.
     */
    private suspend fun mapFeedItems(pageData: PageData, labelState: LabelState): List<ListItem> =
        pageData.items.filterIsInstance<Feed>().map { GroupItemBinder.GroupItemData(it) }

    private fun describeRequest(label: LabelState): String =
        "request: loadType=${label.label}, currentId=$currentId, tabId=$tabIdValue, blockId=$blockId"

    private fun describeEmptyResponse(): String =
        "response: null"

    private fun describeResponse(response: GetHomeFeedByCursorResp, list: List<Feed>): String =
        "response: hasNext=${response.hasNext}, feedsSize=${list.size}"

    private fun describeCurrentIdUpdate(): String =
        "updateCurrentId: $currentId"

    private fun describeLoadError(e: Throwable): String =
        "loadDataAsync error: ${e.message.orEmpty()}\n${e.stackTraceToString()}"

    private suspend fun requestData(
        label: LabelState,
        showLoading: Boolean,
        params: android.os.Bundle?
    ): PageData {
        // A refresh always restarts from the first page, whatever cursor the previous loads left
        // behind.
        if (label is RefreshState) {
            currentId = initialId
        }
        try {
            Logger.debug(logTag) { describeRequest(label) }
            val feedResp = fetchData(currentId)
            // A null response is reported as unsuccessful but keeps hasMore true, so loading more
            // is still allowed; a thrown error below sets hasMore false instead.
            if (feedResp == null) {
                Logger.debug(logTag) { describeEmptyResponse() }
                return PageData(
                    success = false,
                    hasMore = true,
                    items = emptyList()
                )
            }

            val feedsList = feedResp.feeds
            Logger.debug(logTag) { describeResponse(feedResp, feedsList) }
            if (feedsList.isNotEmpty()) {
                // For feeds with ids a, b and c, the next request uses "c". If the list is empty
                // or the last id is null, the cursor stays the same.
                currentId = feedsList.lastOrNull()?.commonInfo?.id ?: currentId
                Logger.debug(logTag) { describeCurrentIdUpdate() }
            }

            return PageData(
                success = true,
                hasMore = feedResp.hasNext,
                items = feedsList
            )
        } catch (e: Throwable) {
            Logger.error(logTag) { describeLoadError(e) }
            return PageData(
                success = false,
                hasMore = false,
                items = emptyList()
            )
        }
    }

    /**
     * 纯瀑布流 ListAdapter，页脚 item 撑满整行。
     */
    class ListAdapter(
        loadMoreRequest: () -> Unit,
        loadBeforeRequest: () -> Unit
    ) : ListState(
        customViewType = -4,
        footerItemCallback = loadMoreRequest,
        headerItemCallback = loadBeforeRequest
    ) {
        /**
         * The footer may be laid out in a multi-column staggered grid, so it is set to full span
         * so that the load-more footer fills the whole row instead of a single column.
         */
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            if (holder is FooterItemBinder.ViewHolder) {
                holder.itemView.layoutParams.let {
                    if (it is StaggeredGridLayoutManager.LayoutParams) {
                        it.setFullSpan(true)
                        holder.itemView.layoutParams = it
                    }
                }
            }
        }
    }
}
