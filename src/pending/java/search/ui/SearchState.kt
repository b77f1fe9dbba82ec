package search.ui

import search.SearchResultItem

// 定义状态类
sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    /**
     * Success, Error and Empty keep the query they answer.
     */
    data class Success(val query: String, val items: List<SearchResultItem>) : SearchState()
    data class Error(val query: String, val message: String) : SearchState()
    data class Empty(val query: String) : SearchState()

    /**
     * Holds plain query strings rather than result items, and carries no current query.
     */
    data class HistoryQuery(val items: List<String>) : SearchState()

}
