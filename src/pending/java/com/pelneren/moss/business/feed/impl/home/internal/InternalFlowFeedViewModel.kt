package com.pelneren.moss.business.feed.impl.home.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import business.feed.home.BaseFlowFeedViewModel

class InternalFlowFeedViewModel(val args: InternalFlowFeedFragment.Args): BaseFlowFeedViewModel() {

    val argId = args.argId

    /**
     * Both the request tab id and the tab id value come from args.tabId, so they always match.
     */
    override fun getRequestTabId(): String = args.tabId

    override fun getTabIdValue(): String = args.tabId

    /**
     * The unchecked cast assumes this factory is only asked for InternalFlowFeedViewModel.
     */
    class InternalFlowFeedViewModelFactory(private val args: InternalFlowFeedFragment.Args): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return InternalFlowFeedViewModel(
                args
            ) as T
        }
    }
}
