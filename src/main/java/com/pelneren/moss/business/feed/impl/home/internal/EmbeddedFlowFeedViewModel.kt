/*
 * Gives an embedded feed page a flow-feed view model keyed by the folder id from its arguments.
 */
package com.pelneren.moss.business.feed.impl.home.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import business.feed.home.BaseFlowFeedViewModel

class EmbeddedFlowFeedViewModel(val args: EmbeddedFlowFeedFragment.Args): BaseFlowFeedViewModel() {
    
    override val tabIdValue: String = args.folderId

    class EmbeddedFlowFeedViewModelFactory(private val args: EmbeddedFlowFeedFragment.Args): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and casts unchecked, so it suits only requests for this view
            // model.
            return EmbeddedFlowFeedViewModel(
                args
            ) as T
        }
    }
}
