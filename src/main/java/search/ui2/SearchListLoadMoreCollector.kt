/*
 * Calls onLoadMore each time an emitted index reaches the last three positions of the captured
 * list while not loading; values that are not an Int arrive as null and are ignored.
 */
package search.ui2

import app.autocomplete.SearchResultItem
import kotlinx.coroutines.flow.FlowCollector

class SearchListLoadMoreCollector<T>(
    private val list: List<SearchResultItem>,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit
) : FlowCollector<T> {

    private suspend fun checkLoadMore(index: Int?) {
        // For 20 items the threshold is 17, so indices 17 to 19 trigger it.
        if(index != null && index >= list.size -3 && !isLoading) {
            onLoadMore()
        }
    }

    override suspend fun emit(value: T) {
        checkLoadMore(value as? Int)
    }
}
