/*
 * Models the search screen's states as a closed set, so a `when` over SearchState can cover every
 * case without an else branch.
 */
package search.ui

import search.SearchResultItem

// 定义状态类
sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    data class Success(val queryText: String, val itemsList: List<SearchResultItem>) : SearchState()
    data class Error(val queryText: String, val message: String) : SearchState()
    data class Empty(val queryText: String) : SearchState()

    data class HistoryQuery(val itemsList: List<String>) : SearchState()

}
