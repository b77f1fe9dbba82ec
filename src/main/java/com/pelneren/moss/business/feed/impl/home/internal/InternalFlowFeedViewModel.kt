package com.pelneren.moss.business.feed.impl.home.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import business.feed.home.BaseFlowFeedViewModel

class InternalFlowFeedViewModel(val args: InternalFlowFeedFragment.Args): BaseFlowFeedViewModel() {

    /** The page's title: the name of the tab the block belongs to. */
    val argId = args.tabName

    override val blockId: String = args.blockId

    /** The page is opened for a block; the tab's name comes with it. */
    override val tabIdValue: String = args.tabName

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
