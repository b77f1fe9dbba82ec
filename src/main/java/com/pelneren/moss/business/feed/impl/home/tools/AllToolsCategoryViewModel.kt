/*
 * Loads the tool entries for one category tab as a list. fetchPage calls the repository only on a
 * refresh, and processLoadResult keeps the ToolEntry items that match this tab's type and turns
 * each into a FeedCoverItem.Data cover. Every page reports hasMore false, so load-more adds
 * nothing. A null response or a thrown error becomes a failed empty page. Factory lets each tab
 * create its own instance with its id and type.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.list.ListState
import app.list.ListViewModel
import app.list.PageData
import app.list.LabelState
import app.list.RefreshState
import app.log2.Logger
import app.binder.OwnerBottomInfoBinder
import feed.home.binder.FeedCoverItem
import feed.home.repo.ToolEntry
import app.list.ListItem
import tools.AllToolsRepository

class AllToolsCategoryViewModel(
    private val categoryTabId: String,
    private val tabType: Int = 0
) : ListViewModel() {
    companion object {
        private const val TAG = "AllToolsCategoryVM"
    }

    val isRefreshable: Boolean = true
    override val loadMoreEnabled: Boolean = true
    /**
     * Built once and returned by adapter on every read, so all loads feed the same list state.
     */
    private  val adapter2 = ListState(-4,onLoadMoreRequest,headerItemCallback = onLoadBeforeRequest).apply {
        setHasStableIds(true)
        register(
            OwnerBottomInfoBinder.OwnerBottomInfoModel::class.java,
            OwnerBottomInfoBinder()
        )
    }
    override val adapter: ListState
        get() = adapter2

    override suspend fun processLoadResult(
        pageData: PageData,
        placement: LabelState
    ) : List<ListItem> {
        // A tab type of 0 keeps entries of every type.
        val toolEntries = pageData.items
            .filterIsInstance<ToolEntry>()
            .filter { tabType == 0 || it.type == tabType }
        // Order follows the response; for example, with tabType 2, entries of types 1, 2 and 2
        // yield two covers.
        return toolEntries.map { entry ->
            FeedCoverItem.Data(
                entry.feed,
                entry.schema,
                entry.staticCoverUrl,
                entry.staticLargeCoverUrl,
                entry.animatedLargeCoverUrl
            )
        }
    }

    override suspend fun fetchPage(loadType: LabelState, byDispatch: Boolean, extra: Bundle?): PageData {
        // Only a refresh reaches the repository; any other load type gets a successful empty page
        // with hasMore false.
        if (loadType !is RefreshState) {
            return PageData(
                success = true,
                items = emptyList(),
                hasMore = false,
            )
        }
        return try {
            Logger.info(TAG) { "request: loadType=${loadType.label}, categoryTabId=$categoryTabId" }
            // Every tab requests the same full tool list; filtering by type happens later in
            // processLoadResult, and categoryTabId is only used in the log lines.
            val resp = AllToolsRepository.fetchAllTools()
            if (resp == null) {
                Logger.info(TAG) { "response: null, categoryTabId=$categoryTabId" }
                PageData(
                    success = false,
                    items = emptyList(),
                    hasMore = false,
                )
            } else {
                Logger.info(TAG) { "response: entriesSize=${resp.entries.size}, categoryTabId=$categoryTabId" }
                PageData(
                    success = true,
                    items = resp.entries,
                    hasMore = false,
                )
            }
        } catch (error: Throwable) {
            // Any thrown error is logged and turned into a failed empty page rather than
            // propagated to the caller.
            Logger.error(TAG) { "loadDataAsync error: ${error.message.orEmpty()}, categoryTabId=$categoryTabId" }
            PageData(
                success = false,
                items = emptyList(),
                hasMore = false,
            )
        }
    }

    class Factory(
        private val categoryTabId: String,
        private val tabType: Int = 0
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AllToolsCategoryViewModel(categoryTabId, tabType) as T
        }
    }
}
