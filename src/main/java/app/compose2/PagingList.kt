package app.compose2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pelneren.moss.common.util.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.list.PageData
import app.list.ListState2
import app.list.LoadMore
import app.list.LoadBefore
import app.list.LoadMoreExhausted
import app.list.LoadMoreAvailable
import app.list.Idle
import app.paging.ViewState
import app.paging.NoContentState
import app.paging.NetworkErrorState
import app.paging.LoadingState
import app.paging.MessageState
import app.log2.Logger

/**
 * Log tag passed to every Logger call in handleLoadData.
 */
private const val TAG = "PagingList"

/**
 * Footer shown while a LoadMore request runs; it wraps an XML layout in AndroidView so the same
 * view can be used outside Compose.
 */
@Composable
fun DefaultLoadMoreIndicator() {
    AndroidView(
        factory = { ctx -> createLoadMoreView(ctx) },
        modifier = Modifier
            .fillMaxWidth()
    )
}

/**
 * Inflates with no parent and attachToRoot false, so the layout root's own layout_ attributes are
 * not applied; its width comes from fillMaxWidth in the caller.
 */
private fun createLoadMoreView(ctx: Context): View {
    return LayoutInflater.from(ctx)
        .inflate(R.layout.common_list_loading_layout, null, false)
}

/**
 * Footer shown once the loader reports no further pages; built the same way as
 * DefaultLoadMoreIndicator.
 */
@Composable
fun DefaultNoMoreContent() {
    AndroidView(
        factory = { ctx -> createNoMoreView(ctx) },
        modifier = Modifier.fillMaxWidth()
    )
}

private fun createNoMoreView(ctx: Context): View {
    return LayoutInflater.from(ctx)
        .inflate(
            R.layout.common_list_no_more_items_layout,
            null,
            false
        )
}

/**
 * onLoadData receives the requested ListState2 and returns one page; itemMapper turns each raw
 * item into T, and items it maps to null are dropped. itemContent also receives true for the last
 * item. A non-null key moves the first load to the key effect, and each later change of key
 * reloads. The two footers and emptyContent can be null to show nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> PagingList(
    modifier: Modifier = Modifier,
    key: Any? = null,
    onLoadData: suspend (ListState2) -> PageData,
    itemMapper: (Any) -> T?,
    headerContent: @Composable () -> Unit = {},
    itemContent: @Composable (T, Boolean) -> Unit,
    itemKey: ((T) -> Any)? = null,
    listState: LazyListState = rememberLazyListState(),
    enableRefresh: Boolean = true,
    enableLoadMore: Boolean = true,
    enableLoadBefore: Boolean = false,
    loadMoreThreshold: Int = 3,
    loadingMoreFooter: (@Composable () -> Unit)? = { DefaultLoadMoreIndicator() },
    noMoreFooter: (@Composable () -> Unit)? = { DefaultNoMoreContent() },
    emptyContent: (@Composable () -> Unit)? = null,
    errorContent: (@Composable (NetworkErrorState) -> Unit)? = null,
) {
    // All list state is held in plain remember, so it lives as long as this call stays in
    // composition and is shared by the callbacks, effects and handleLoadData below. pageState
    // starts as LoadingState, which the first-load effect relies on.
    val itemList = remember { mutableStateOf(listOf<T>()) }
    val hasMore = remember { mutableStateOf(true) }
    val hasBefore = remember { mutableStateOf(false) }
    val pageState = remember { mutableStateOf<ViewState>(LoadingState()) }
    // Idle means no request is running; every entry point checks for Idle before it starts a load.
    val loadStatus = remember { mutableStateOf<ListState2>(Idle.INSTANCE) }
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()

    // Runs only when no load is in progress, and only if refresh is enabled or earlier pages can
    // be loaded. With refresh disabled and hasBefore false, a pull does nothing.
    val onRefresh: () -> Unit = {
        if (getLoadStatus(loadStatus) == Idle.INSTANCE && (enableRefresh || (enableLoadBefore && isHasBefore(hasBefore)))) {
            coroutineScope.launch {
                // Pulling loads earlier pages when that is enabled and available, otherwise refreshes
                val status = if (enableLoadBefore && isHasBefore(hasBefore)) LoadBefore.INSTANCE else LoadMoreExhausted.INSTANCE
                handleLoadData(
                    onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                    pageState, coroutineScope, status
                )
            }
        }
    }

    // The non-empty check keeps an empty first page from triggering load-more, so an empty list
    // shows emptyContent and does not loop on requests.
    val onLoadMore: () -> Unit = {
        if (isHasMore(hasMore) && getLoadStatus(loadStatus) == Idle.INSTANCE && getItemList(itemList).isNotEmpty()) {
            coroutineScope.launch {
                handleLoadData(
                    onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                    pageState, coroutineScope, LoadMore.INSTANCE
                )
            }
        }
    }

    // This runs once. It loads only while the list is empty and the page is still LoadingState, so
    // a remembered list is not loaded again. With a non-null key the key effect does the first load.
    LaunchedEffect(Unit) {
        if (key == null && getItemList(itemList).isEmpty()) {
            if (getPageState(pageState) is LoadingState) {
                handleLoadData(
                    onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                    pageState, coroutineScope, LoadMoreAvailable.INSTANCE
                )
            }
        }
    }

    // On first composition with a key the list is empty, so this path resets the flags and runs a
    // full first load. When the key changes while items are shown, it refreshes with
    // LoadMoreExhausted instead, which keeps the old items visible until the new page replaces
    // them.
    LaunchedEffect(key) {
        if (key != null) {
            if (getItemList(itemList).isEmpty()) {
                setItemList(itemList, listOf())
                setHasMore(hasMore, true)
                setHasBefore(hasBefore, false)
                setPageState(pageState, LoadingState())
                handleLoadData(
                    onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                    pageState, coroutineScope, LoadMoreAvailable.INSTANCE
                )
            } else {
                handleLoadData(
                    onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                    pageState, coroutineScope, LoadMoreExhausted.INSTANCE
                )
            }
        }
    }

    // hasMore is passed as an effect key, so the collector is cancelled when the last page arrives
    // and restarted when a refresh sets hasMore back to true.
    LaunchedEffect(listState, enableLoadMore, isHasMore(hasMore)) {
        if (enableLoadMore && isHasMore(hasMore)) {
            // The index counts LazyColumn items, header included at index 0. For example, with 20
            // loaded items and a threshold of 3 the last data item is index 20, and loading starts
            // once index 17 or higher is visible.
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                .collect { lastVisibleIndex ->
                    // Start loading the next page once the end of the list comes within the threshold
                    if (lastVisibleIndex != null &&
                        getLoadStatus(loadStatus) == Idle.INSTANCE &&
                        lastVisibleIndex >= getItemList(itemList).size - loadMoreThreshold
                    ) {
                        onLoadMore()
                    }
                }
        }
    }

    // The optional slots are adapted to the parameter types ViewStateContainer expects. The empty
    // adapter ignores its NoContentState argument, and a null slot stays null.
    ViewStateContainer(
        state = getPageState(pageState),
        modifier = modifier,
        errorContent = errorContent?.let { content -> @Composable { error: NetworkErrorState -> content(error) } },
        emptyContent = emptyContent?.let { content -> @Composable { _: NoContentState -> content() } },
    ) {
        // Built once and passed to both branches; its BoxScope receiver matches the content type
        // of PullToRefreshBox.
        val listContent: @Composable BoxScope.() -> Unit = {
            renderLazyColumn(
                listState, headerContent, itemList, itemKey, itemContent,
                enableLoadMore, hasMore, loadingMoreFooter, noMoreFooter, loadStatus
            )
        }
        // With both refresh and load-before disabled there is nothing to pull for, so the list
        // goes in a plain Box.
        if (!enableRefresh && !enableLoadBefore) {
            Box(modifier = Modifier.fillMaxSize()) {
                listContent()
            }
        } else {
            // The spinner shows during refresh and load-before requests, including refreshes
            // started by a key change, but not during the first load or load-more.
            PullToRefreshBox(
                isRefreshing = getLoadStatus(loadStatus) is LoadMoreExhausted || getLoadStatus(loadStatus) is LoadBefore,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState,
                content = listContent,
            )
        }
    }
}

@Composable
private fun <T> renderLazyColumn(
    listState: LazyListState,
    headerContent: @Composable () -> Unit,
    itemList: MutableState<List<T>>,
    itemKey: ((T) -> Any)?,
    itemContent: @Composable (T, Boolean) -> Unit,
    enableLoadMore: Boolean,
    hasMore: MutableState<Boolean>,
    loadingMoreFooter: (@Composable () -> Unit)?,
    noMoreFooter: (@Composable () -> Unit)?,
    loadStatus: MutableState<ListState2>,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        buildLazyColumn(
            headerContent = headerContent,
            itemList = itemList,
            itemKey = itemKey,
            itemContent = itemContent,
            enableLoadMore = enableLoadMore,
            hasMore = hasMore,
            loadingMoreFooter = loadingMoreFooter,
            noMoreFooter = noMoreFooter,
            loadStatus = loadStatus
        )
    }
}

/**
 * Item keys "header", "loading_more" and "no_more" share one key space with itemKey results.
 * LazyColumn needs every key to be unique, so itemKey must not return these strings or repeat a
 * value.
 */
private fun <T> LazyListScope.buildLazyColumn(
    headerContent: @Composable () -> Unit,
    itemList: MutableState<List<T>>,
    itemKey: ((T) -> Any)?,
    itemContent: @Composable (T, Boolean) -> Unit,
    enableLoadMore: Boolean,
    hasMore: MutableState<Boolean>,
    loadingMoreFooter: (@Composable () -> Unit)?,
    noMoreFooter: (@Composable () -> Unit)?,
    loadStatus: MutableState<ListState2>,
) {
    // The header is always the first item, even when the list is empty, which shifts every data
    // index by one.
    item(key = "header") {
        headerContent()
    }

    if (itemKey != null) {
        // The last-item flag is checked against the list as it is when the item is drawn, so an
        // appended page moves the flag to the new last item.
        itemsIndexed(getItemList(itemList), key = { _, item -> itemKey(item) }) { index, item ->
            itemContent(item, index == getItemList(itemList).lastIndex)
        }
    } else {
        itemsIndexed(getItemList(itemList)) { index, item ->
            itemContent(item, index == getItemList(itemList).lastIndex)
        }
    }

    // Shown only while a LoadMore request runs. It also needs more pages and a non-empty list, so
    // a refresh or first load never shows it.
    if (enableLoadMore && isHasMore(hasMore) && getItemList(itemList).isNotEmpty() && getLoadStatus(loadStatus) is LoadMore) {
        item(key = "loading_more") {
            loadingMoreFooter?.invoke()
        }
    }

    // Does not check enableLoadMore, so this footer appears whenever the loader reports no more
    // pages and items exist.
    if (!isHasMore(hasMore) && getItemList(itemList).isNotEmpty()) {
        item(key = "no_more") {
            noMoreFooter?.invoke()
        }
    }
}

/**
 * Sets loadStatus before calling the loader and puts it back to Idle in finally, so while a
 * request runs, onRefresh, onLoadMore and the scroll collector start nothing. This holds whether
 * the request succeeds, fails, throws or is cancelled.
 */
private suspend fun <T> handleLoadData(
    onLoadData: suspend (ListState2) -> PageData,
    loadStatus: MutableState<ListState2>,
    itemMapper: (Any) -> T?,
    itemList: MutableState<List<T>>,
    hasMore: MutableState<Boolean>,
    hasBefore: MutableState<Boolean>,
    pageState: MutableState<ViewState>,
    scope: CoroutineScope,
    status: ListState2
) {
    try {
        setLoadStatus(loadStatus, status)
        Logger.logInfo(TAG) { "Start loading: $status" }

        val result = onLoadData(status)

        if (result.success) {
            // The logged counts below are taken after items mapped to null are dropped.
            val list = result.items.mapNotNull { itemMapper(it) }

            // LoadMoreAvailable and LoadMoreExhausted both replace the whole list and both flags.
            // LoadMore appends and updates only hasMore. LoadBefore prepends and updates only
            // hasBefore.
            when (status) {
                is LoadMoreAvailable -> {
                    setItemList(itemList, list)
                    setHasMore(hasMore, result.hasMore)
                    setHasBefore(hasBefore, result.hasBefore)
                    // The page state is chosen after the list is set. For example, a page of 5 raw
                    // items that all map to null gives NoContentState.
                    setPageState(pageState, if (getItemList(itemList).isEmpty()) NoContentState() else MessageState())
                    Logger.logInfo(TAG) { "First load success, got ${list.size} items" }
                }
                is LoadMoreExhausted -> {
                    setItemList(itemList, list)
                    setHasMore(hasMore, result.hasMore)
                    setHasBefore(hasBefore, result.hasBefore)
                    setPageState(pageState, if (getItemList(itemList).isEmpty()) NoContentState() else MessageState())
                    Logger.logInfo(TAG) { "Refresh success, got ${list.size} items" }
                }
                is LoadMore -> {
                    setItemList(itemList, getItemList(itemList) + list)
                    setHasMore(hasMore, result.hasMore)
                    Logger.logInfo(TAG) { "Load more success, got ${list.size} items" }
                }
                is LoadBefore -> {
                    setItemList(itemList, list + getItemList(itemList))
                    setHasBefore(hasBefore, result.hasBefore)
                    Logger.logInfo(TAG) { "Load before success, got ${list.size} items" }
                }
                else -> Logger.logWarn(TAG) { "Unknown load status: $status" }
            }
        } else {
            Logger.logError(TAG) { "Load failed: $status" }
            // Only a failed first load changes the page to an error state. A failed refresh,
            // load-more or load-before keeps the current items and only logs.
            if (status is LoadMoreAvailable) {
                // The retry callback shows LoadingState and then repeats the first load in the
                // same scope, with the same state holders.
                setPageState(pageState, NetworkErrorState(onRefresh = {
                    scope.launch {
                        setPageState(pageState, LoadingState())
                        handleLoadData(
                            onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                            pageState, scope, LoadMoreAvailable.INSTANCE
                        )
                    }
                }))
            }
        }
    } catch (e: CancellationException) {
        Logger.logInfo(TAG) { "Load cancelled: $status" }
        throw e
    } catch (e: Exception) {
        Logger.logError(TAG) { "Load error: ${e.message}" }
        // Same rule as for an unsuccessful result: only a first load that throws shows the error
        // state with a retry.
        if (status is LoadMoreAvailable) {
            setPageState(pageState, NetworkErrorState(onRefresh = {
                scope.launch {
                    setPageState(pageState, LoadingState())
                    handleLoadData(
                        onLoadData, loadStatus, itemMapper, itemList, hasMore, hasBefore,
                        pageState, scope, LoadMoreAvailable.INSTANCE
                    )
                }
            }))
        }
    } finally {
        setLoadStatus(loadStatus, Idle.INSTANCE)
    }
}

/**
 * These accessors only read or write value. Reads made during composition or inside snapshotFlow
 * are tracked by Compose, and writes trigger recomposition.
 */
private fun <T> getItemList(state: MutableState<List<T>>): List<T> = state.value
private fun getPageState(state: MutableState<ViewState>): ViewState = state.value
private fun setPageState(state: MutableState<ViewState>, value: ViewState) { state.value = value }
private fun getLoadStatus(state: MutableState<ListState2>): ListState2 = state.value
private fun setLoadStatus(state: MutableState<ListState2>, value: ListState2) { state.value = value }
private fun <T> setItemList(state: MutableState<List<T>>, list: List<T>) { state.value = list }
private fun isHasMore(state: MutableState<Boolean>): Boolean = state.value
private fun setHasMore(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun isHasBefore(state: MutableState<Boolean>): Boolean = state.value
private fun setHasBefore(state: MutableState<Boolean>, value: Boolean) { state.value = value }
