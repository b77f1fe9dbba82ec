/*
 * Drives the search screen: it runs a query, pages through further results, and keeps a bounded
 * history of recent queries in SearchRepo. search records the query in history, clears the
 * accumulated results and starts one cancellable job whose outcome becomes an Empty, Success or
 * Error state. loadMore appends the next page, using the last item's feedKey as cursor and
 * queryFlow as the query, so search must have run first. Both jobs append to the shared results
 * list, and every emission passes a copy of it.
 */
package search

import androidx.lifecycle.viewModelScope
import app.feed.repo.SearchRepo
import app.feed3.toDisplayItemAt
import app.paging.BaseViewModel
import app.executor.AppDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import search.ui.SearchState

class SearchViewModel : BaseViewModel() {

    /**
     * The starting state lists stored history when there is any, otherwise it is Idle.
     */
    private val _searchResults: MutableStateFlow<SearchState> = MutableStateFlow(
        if (SearchRepo.historyQueries.isNotEmpty()) {
            SearchState.HistoryQuery(SearchRepo.historyQueries.toList())
        } else {
            SearchState.Idle
        }
    )
    val searchResults: StateFlow<SearchState> = _searchResults.asStateFlow()

    private val _queryFlow = MutableStateFlow("")
    val queryFlow = _queryFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    private val results = mutableListOf<SearchResultItem>()
    private var searchJob: Job? = null
    var hasMore = MutableStateFlow(true)
    val inputFocused = MutableStateFlow(false)

    fun search(query: String) {
        // Blank input emits Empty with no query and leaves history, results and any running job as
        // they are.
        if (query.isBlank()) {
            _searchResults.value = SearchState.Empty("")
            return
        }

        // Moves the query to the front: history [b, a, c] searched with a becomes [a, b, c]; a new
        // query at 100 entries drops the last one, so the list stays within MAX_HISTORY_SIZE.
        val historyQueries = SearchRepo.historyQueries.toMutableList()
        historyQueries.remove(query)
        historyQueries.add(0, query)
        if (historyQueries.size > MAX_HISTORY_SIZE) {
            historyQueries.removeLast()
        }

        // History is stored as a set, so its order on reading back depends on the set SearchRepo
        // returns.
        SearchRepo.historyQueries = historyQueries.toSet()

        _queryFlow.value = query
        _searchResults.value = SearchState.Loading
        results.clear()
        hasMore.value = false

        // Cancelling the previous job stops its results from overwriting the state of this newer
        // query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(AppDispatchers.get().dispatcher()) {
            try {

                val searchResults = SearchRepo.getSearchData(query)
                // A job cancelled while waiting on getSearchData stops here without adding results
                // or emitting a state.
                if (!isActive) return@launch
                results.addAll(searchResults?.feedList?.map {
                    SearchResultItem(it.toDisplayItemAt())
                } ?: emptyList())

                // A null response counts as having no further pages.
                hasMore.value = searchResults?.hasNext ?: false

                if (results.isEmpty()) {
                    _searchResults.value = SearchState.Empty(query)
                } else {
                    // A copy is passed here, as loadMore also emits a copy.
                    _searchResults.value = SearchState.Success(query, results.toList())
                }
            } catch (e: Exception) {
                // CancellationException is an Exception, so a cancelled job lands here, and this
                // check keeps it from emitting Error.
                if (!isActive) return@launch
                _searchResults.value = SearchState.Error(query, e.message ?: "Search failed")
            }
        }
    }

    fun loadMore() {
        // Skips the load while a page is loading, when no query is set, or when the last response
        // reported no more pages.
        if (_loadingFlow.value || _queryFlow.value.isBlank() || !hasMore.value) return
        _loadingFlow.value = true
        viewModelScope.launch(AppDispatchers.get().dispatcher()) {
            try {
                // The last loaded item's key is the cursor for the next page
                val pageToken = results.lastOrNull()?.displayItem?.feedKey ?: ""
                val searchResults = SearchRepo.getSearchData(_queryFlow.value, pageToken)
                // A null response leaves results, hasMore and the emitted state unchanged.
                searchResults?.let {
                    hasMore.value = it.hasNext
                    results.addAll(it.feedList?.map { SearchResultItem(it.toDisplayItemAt()) } ?: emptyList())
                    _searchResults.value = SearchState.Success(_queryFlow.value, results.toList())
                }
                _loadingFlow.value = false
            } catch (e: Exception) {
                // A failed page load is ignored; only the loading flag is reset
                _loadingFlow.value = false
            }
        }
    }

    /**
     * Removing the last entry goes through clearHistory, so the state becomes Idle rather than an
     * empty HistoryQuery.
     */
    fun removeHistoryItem(query: String) {
        val historyQueries = SearchRepo.historyQueries.toMutableSet()
        historyQueries.remove(query)
        if (historyQueries.isEmpty()) {
            clearHistory()
            return
        }
        SearchRepo.historyQueries = historyQueries
        _searchResults.value = SearchState.HistoryQuery(historyQueries.toList())
    }

    fun clearHistory() {
        SearchRepo.historyQueries = emptySet()
        _searchResults.value = SearchState.Idle
    }

    companion object {
        /**
         * Cap on stored history queries, applied only when search adds one.
         */
        const val MAX_HISTORY_SIZE = 100
    }

    fun setInputFocused(focused: Boolean) {
        inputFocused.value = focused
    }

    /**
     * Restores the state shown before a search from stored history; searchJob and hasMore are left
     * as they are.
     */
    fun resetSearch() {
        _queryFlow.value = ""
        _searchResults.value = if (SearchRepo.historyQueries.isEmpty()) {
            SearchState.Idle
        } else {
            SearchState.HistoryQuery(SearchRepo.historyQueries.toList())
        }
        results.clear()
    }

    fun onQueryChanged(query: String) {
        // Any non-empty text, even whitespace, only updates queryFlow without searching; empty
        // text resets the screen.
        if (query.isNotEmpty()) {
            _queryFlow.value = query
        } else {
            resetSearch()
        }
    }
}
