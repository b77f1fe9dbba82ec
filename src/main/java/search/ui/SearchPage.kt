/*
 * Composable search screen that collects five view-model flows as Compose state and builds its
 * body from the current search state. The search bar sends every text change to both the view
 * model and the caller's callback, and submitting logs, tracks and searches the collected query.
 * Below the bar, a when over the search state shows an empty view, a loading spinner, the paged
 * result list, or the query history. Clearing the history goes through a confirm dialog whose
 * visibility is a remembered flag local to the history branch.
 */
package search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.log2.Logger
import search.SearchViewModel
import searchtrack.SearchTracker
import search.ui2.CommonLoadingView
import search.ui2.SearchHistoryDeleteDialog

@Composable
fun SearchPage(
    viewModel: SearchViewModel,
    suggestions: List<String> = emptyList(),
    onQueryChange: (String) -> Unit = {},      //外部监听
    onLoadMore: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Each collectAsState recomposes the page when its flow emits; searchState chooses the branch
    // below, while isLoading and hasMore are only passed to the result list.
    val searchState by viewModel.searchResults.collectAsState()
    val isLoading by viewModel.loadingFlow.collectAsState()
    val inputFocused by viewModel.inputFocused.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    val queryText by viewModel.queryFlow.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // onSearch reads queryText from the collected state, so the log line, the tracking call
        // and the search all use the same text.
        SearchBar(
            text = queryText,
            placeholders = suggestions,
            onTextChange = {
                viewModel.onQueryChanged(it)
                onQueryChange(it)
            },
            onSearch = {
                Logger.logInfo("SearchPage") { "onSearch $queryText" }
                SearchTracker.trackSearchConfirm("keyboard",queryText)
                viewModel.search(queryText)
            },
            onClear = {
                viewModel.resetSearch()
            },
            onCancel = onCancel,
            showCancelButton = false
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {

            // Binding the state to a local val lets the Success, Empty, Error and HistoryQuery
            // branches smart cast and read their fields, which a delegated property does not
            // allow.
            when (val state = searchState) {

                SearchState.Idle -> {
                    // Idle passes true, while Empty and Error pass false together with the query
                    // text.
                    SearchEmptyView(true)
                }

                SearchState.Loading -> {
                    Logger.logInfo("SearchPage") { "isLoading" }
                    CommonLoadingView()
                }

                is SearchState.Success -> {
                    SearchListView(
                        state.queryText,
                        state.itemsList,
                        onLoadMore,
                        isLoading = isLoading,
                        hasMore = hasMore
                    )
                }

                is SearchState.Empty -> {
                    SearchEmptyView(false, text = state.queryText)
                }

                is SearchState.Error -> {
                    // Error renders the same view as Empty.
                    SearchEmptyView(false, text = state.queryText)
                }

                is SearchState.HistoryQuery -> {

                    // Remembered inside this branch, so the flag is forgotten when the state
                    // leaves HistoryQuery and starts false again on return.
                    val expanded = remember { mutableStateOf(false) }

                    // Tapping a history item follows the typed path, updating the query in both
                    // the view model and the caller, then searches it directly, tracked as
                    // "history"; onToggle writes focus back, which returns here as selected.
                    SearchHistory(
                        historyQueries = state.itemsList,
                        selected = inputFocused,
                        onItemClick = { item ->
                            SearchTracker.trackSearchConfirm("history",item)
                            viewModel.onQueryChanged(item)
                            onQueryChange(item)
                            viewModel.search(item)
                        },
                        onItemDelete = { item -> viewModel.removeHistoryItem(item) },
                        onClearAll = { expanded.value = true },
                        onToggle = {
                            viewModel.setInputFocused(it)
                        }
                    )

                    if (expanded.value) {
                        // Confirm hides the dialog and then clears the history, while dismiss only
                        // hides it.
                        SearchHistoryDeleteDialog(
                            onDismissRequest = { expanded.value = false },
                            onConfirm = {
                                expanded.value = false
                                viewModel.clearHistory()
                            }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun SearchPagePreview() {
    // The preview passes only a newly built view model and leaves every other parameter at its
    // default.
    val viewModel = SearchViewModel()
    SearchPage(
        viewModel,
    )
}
