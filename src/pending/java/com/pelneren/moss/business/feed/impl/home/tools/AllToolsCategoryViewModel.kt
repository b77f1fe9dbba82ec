package com.pelneren.moss.business.feed.impl.home.tools

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.list.ListState
import app.list.ListViewModel
import app.list.PageData
import app.list.Placement
import app.list.RefreshState
import app.log2.Logger
import itembinder.OwnerBottomInfoBinder
import feed.home.binder.FeedCoverItem
import feed.home.repo.ToolEntry
import app.list.ListItem
import tools.AllToolsRepository

internal class AllToolsCategoryViewModel(
    private val categoryTabId: String,
    private val tabType: Int = 0
) : ListViewModel() {
    companion object {
        private const val TAG = "AllToolsCategoryVM"
    }

    override val isRefreshable: Boolean = true
    override val isLoadMoreEnabled: Boolean = true
    /**
     * Stable ids are enabled, so the item ids this list produces should stay unique and
     * unchanging.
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
        placement: Placement
    ) : List<ListItem> {
        // A tab type of 0 keeps entries of every type.
        val toolEntries = pageData.itemList
            .filterIsInstance<ToolEntry>()
            .filter { tabType == 0 || it.typeValue == tabType }
        return toolEntries.map { entry ->
            FeedCoverItem.Data(
                entry.feedValue,
                entry.schemaValue,
                entry.staticCoverUrlValue,
                entry.staticLargeCoverUrlValue,
                entry.animatedLargeCoverUrlValue
            )
        }
    }

    override suspend fun fetchPage(loadType: Placement, byDispatch: Boolean, extra: Bundle?): PageData {
        // Only a refresh fetches; every tool arrives in one response, so load-more and load-before
        // get an empty, successful page with no more data.
        if (loadType !is RefreshState) {
            return PageData(
                success = true,
                itemList = emptyList(),
                hasMore = false,
            )
        }
        return try {
            Logger.info(TAG) { "request: loadType=${loadType.label}, categoryTabId=$categoryTabId" }
            // Every category tab fetches the full tool list; narrowing to this tab happens in
            // processLoadResult by tabType.
            val resp = AllToolsRepository.fetchAllTools()
            if (resp == null) {
                Logger.info(TAG) { "response: null, categoryTabId=$categoryTabId" }
                // A null response counts as a failed load, not as an empty list.
                PageData(
                    success = false,
                    itemList = emptyList(),
                    hasMore = false,
                )
            } else {
                Logger.info(TAG) { "response: entriesSize=${resp.entryList.size}, categoryTabId=$categoryTabId" }
                PageData(
                    success = true,
                    itemList = resp.entryList,
                    hasMore = false,
                )
            }
        } catch (error: Throwable) {
            Logger.error(TAG) { "loadDataAsync error: ${error.message.orEmpty()}, categoryTabId=$categoryTabId" }
            PageData(
                success = false,
                itemList = emptyList(),
                hasMore = false,
            )
        }
    }

    /**
     * The factory is needed to pass categoryTabId and tabType into the constructor; a tabType of 0
     * keeps every entry.
     */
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
