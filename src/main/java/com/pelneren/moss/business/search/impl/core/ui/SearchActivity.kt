/*
 * Hosts the search Compose page: it reads placeholder strings from the intent and passes them,
 * along with the activity-scoped view model, to SearchPage, which calls back to load more results
 * and to close.
 */
package com.pelneren.moss.business.search.impl.core.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.pelneren.moss.common.ui.activity.BaseActivity
import search.SearchViewModel
import search.ui.SearchPage

/**
 * The older search page's host, as SearchNavigator starts it: SearchPage over SearchViewModel, its
 * input hinting the placeholders passed in "extra_placeholders"; cancel closes it.
 */
class SearchActivity : BaseActivity() {
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty list, so the page runs with no hints.
        val placeholders = intent.getStringArrayListExtra("extra_placeholders").orEmpty()
        setContent {
            SearchPage(viewModel, suggestions = placeholders, onLoadMore = viewModel::loadMore, onCancel = ::finish)
        }
    }
}
