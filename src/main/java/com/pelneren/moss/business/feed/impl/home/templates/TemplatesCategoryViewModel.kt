/*
 * Feed view model for one template category: it pages through the templates repository, using the
 * category tab id as both block id and tab id.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import business.feed.home.BaseFlowFeedViewModel
import business.feed.home.GetHomeFeedByCursorResp
import feed.templates.TemplatesRepository

internal class TemplatesCategoryViewModel(private val categoryTabId: String) : BaseFlowFeedViewModel() {

    class TemplatesCategoryViewModelFactory(private val categoryTabId: String): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TemplatesCategoryViewModel(categoryTabId) as T
        }

    }

    /**
     * Passes the paging cursor as currentId. Whatever the repository returns, null included, goes
     * straight back to the base class.
     */
    override suspend fun fetchData(cursor: String): GetHomeFeedByCursorResp? {
        return TemplatesRepository.fetchFeeds(
            blockId = categoryTabId,
            currentId = cursor
        )
    }

    override val tabIdValue: String = categoryTabId
}
