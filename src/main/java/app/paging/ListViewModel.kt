/*
 * Base view model for a paged list that loads in three directions: refresh replaces the list,
 * load-more appends at the bottom and load-before inserts at the top. Each public entry point sets
 * loadState to the request type and calls loadData. loadData fetches and maps a page on the IO
 * dispatcher, updates hasPreviousPage and hasNextPage, then on the main thread passes the items to
 * the subclass hooks and calls onLoadFinish. onLoadFinish turns the outcome into a success or
 * failure loadState and a page state, and on success puts loadState back to Idle. Because
 * isLoading reads loadState, load-more and load-before are ignored while a request state is held,
 * but refresh cancels the running job.
 */
package app.paging

import app.ui.multitype.NoMoreItemsBinder
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common3.setIfChanged
import app.list.Idle
import app.list.FirstRefreshFailed
import app.list.FirstRefreshSuccess
import app.list.ListState2
import app.list.LabelState
import app.list.LoadBefore
import app.list.LoadBeforeFailed
import app.list.LoadBeforeSuccess
import app.list.LoadMore
import app.list.LoadMoreAvailable
import app.list.LoadMoreExhausted
import app.list.LoadMoreFailed
import app.list.LoadMoreSuccess
import app.list.NormalRefreshFailed
import app.list.NormalRefreshSuccess
import app.list.PageData
import app.list.RefreshState
import app.log2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.list.ListItem

abstract class ListViewModel : StatefulViewModel() {
    companion object {
       const val TAG = "ListViewModel"
   }

    //加载状态
    val loadState = MutableLiveData<ListState2>(Idle.INSTANCE)

    //判断是否加载更多
    open val loadMoreEnabled: Boolean = false

    //判断是否加载更早
    open val loadBeforeEnabled : Boolean = false

    /**
     * True while loadState holds a LabelState, such as the request states the entry points set
     * before calling loadData.
     */
    private fun isLoading(): Boolean = loadState.value is LabelState
    /**
     * Set when a load starts and cleared in the finally block of that load, so refresh can cancel
     * the load that is in flight.
     */
    var loadJob: Job? = null
    //为了在上拉加载更多中增加"到底了"提示
    open val showNoMore = false

    /**
     * Both flags are posted from the IO coroutine, so a read right after a load starts may still
     * see the old value.
     */
    open var hasPreviousPage = MutableLiveData(false)
    open var hasNextPage = MutableLiveData(false)

    open var showLoadingOnRefresh = true

    //为 true 时跳过下一次往前加载请求，之后置为 false
    open var refreshEnabled = true

    open var uiState: NoContentState = NoContentState()
    open var placeholderState: LoadingState = LoadingState()
    /**
     * The default footer retries with refresh(true), so a retry is a first refresh with
     * LoadMoreAvailable.
     */
    open var footerState: ViewState = NetworkErrorState(onRefresh = { refresh(true) })

    open fun onPageLoaded(pageData: PageData?, result: List<ListItem>, loadType: LabelState) {}

    @SuppressLint("NotifyDataSetChanged")
    open fun loadData(loadType: LabelState, forceRefresh :Boolean = false, params: Bundle? = null){
        Logger.logVerbose(TAG) { "loading:$loadType" }
        //首次加载时显示加载中占位区
        if (loadType.isInitial() && showLoadingOnRefresh) { state.postValue(placeholderState)
        }
        loadJob = viewModelScope.launch(Dispatchers.IO)  {
            try {
                try {
                    Logger.logVerbose(TAG) { "loadDataAsync" }
                    val pageData = fetchPage(loadType, forceRefresh, params)
                    Logger.logVerbose(TAG) { "loadDataAsyncFinish" }
                    // 刷新时同时更新是否可往前加载、是否可加载更多
                    if (loadType.isRefresh) {
                        // On refresh both flags are taken from the page even when it failed, while
                        // load-before and load-more update only their own flag, and only on
                        // success.
                        hasPreviousPage.postValue(pageData.hasBefore)
                        hasNextPage.postValue(pageData.hasMore)
                    }
                    if (pageData.success) {
                        if (loadType.isLoadBefore()) {
                            hasPreviousPage.postValue(pageData.hasBefore)
                        }
                        if (loadType.isLoadMore()) {
                            hasNextPage.postValue(pageData.hasMore)
                        }
                    }
                    // distinctBy keeps the first item for each id, so duplicates within one page
                    // are dropped before any list call.
                    var mapped: List<ListItem> = processLoadResult(pageData, loadType).distinctBy { it.id }
                    Logger.logVerbose(TAG) { "handleListData" }
/* 下拉刷新 → 更新列表
加载更多 → 追加到底部
加载更早 → 追加到顶部*/
                    withContext(Dispatchers.Main) {
                    //刷新：有数据或为 LoadMoreAvailable 时提交列表
                        if (loadType.isRefresh) {
                            // An empty result is still submitted for LoadMoreAvailable, so a first
                            // refresh can clear the list; other refresh types keep the old list
                            // when the page is empty.
                            if (mapped.isNotEmpty() || loadType is LoadMoreAvailable) {
                                Logger.logVerbose(TAG) { "refreshContainer" }
                                Logger.logVerbose(TAG) { "noMore(refresh): hasMore=${pageData.hasMore}, showNoMore=${showNoMore}, resultSize=${mapped.size}, willAdd=${!pageData.hasMore && showNoMore && mapped.isNotEmpty()}" }

                                val mutable = mapped.toMutableList()
                                // Example: hasMore false, showNoMore true and 10 items gives 11
                                // submitted items, with noMoreItem last; an empty page gets no
                                // marker.
                                if (!pageData.hasMore && showNoMore && mapped.isNotEmpty()) {
                                    mutable.add(noMoreItem)
                                }
                                submitRefreshedItems(mutable)
                            }
                        } else {
                            // Only paged results go through the filter; refreshed results skip it.
                            mapped = filterLoadedItems(mapped)
                            if (loadType.isLoadMore()) {
                                 // 加载更多：放底部
                                Logger.logVerbose(TAG) { "appendLoadMoreDistinctData:${mapped.size}" }
                                Logger.logVerbose(TAG) { "noMore(loadMore): hasMore=${pageData.hasMore}, showNoMore=${showNoMore}, resultSize=${mapped.size}" }

                                val mutable = mapped.toMutableList()
                                // Found by equals, so noMoreItem is not added twice if the filter
                                // or mapping already returned it.
                                val containsNoMoreItem = mutable.contains(noMoreItem)
                                val willAdd = !pageData.hasMore && showNoMore && !containsNoMoreItem
                                Logger.logVerbose(TAG) { "noMore(loadMore-check): containsNoMoreItem=${containsNoMoreItem}, willAdd=${willAdd}" }
                                if (willAdd) {
                                    mutable.add(noMoreItem)
                                }
                                appendLoadMoreItems(mutable)
                            } else {
                                // 加载更早：放顶部
                                Logger.logVerbose(TAG) { "insertLoadBeforeDistinctData:${mapped.size}" }

                                insertLoadBeforeItems(mapped)
                            }
                        }
                        onLoadFinish(loadType, pageData, mapped)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logException(TAG) { "加载数据失败：${Log.getStackTraceString(e)}" }
                    onLoadFinish(loadType)
                }
            } finally {
                // Runs on success, failure and cancellation, so loadJob is null once no load is
                // running.
                loadJob = null
            }
        }
    }

    open fun loadMore() {
        if (isLoading()) return
        // 根据 hasNextPage 决定是否继续加载下一页
        if (hasNextPage.value == true) {
            loadState.value = LoadMore.INSTANCE
            loadData(LoadMore.INSTANCE, false)
        } else {
            // 没有下一页时回调结束加载
            viewModelScope.launch { onLoadFinish(LoadMore.INSTANCE, null) }
        } }

    open val emptyViewEnabled : Boolean = true

    /**
     * Failure states stay in loadState; only a success returns it to Idle, after onPageLoaded has
     * not yet run.
     */
    suspend fun onLoadFinish(loadType: LabelState, pageData: PageData?=null, resultData:List<ListItem> = ArrayList()) {
        withContext(Dispatchers.Main.immediate) {
           Logger.logVerbose(TAG) { "onLoadFinish" }
            // A null pageData, as from the catch block or a call with no next page, counts as
            // failure.
            val isSuccess = pageData?.success?:false

            when(loadType){
                is RefreshState ->{
                    when(loadType){
                        is LoadMoreAvailable ->{
                            if (isSuccess){
                                loading.postValue(true)
                                if (resultData.isEmpty())
                                    state.postValue(uiState)
                                else
                                    state.postValue(MessageState())
                                loadState.value = FirstRefreshSuccess.INSTANCE
                            } else {
                                loadState.value = FirstRefreshFailed.INSTANCE
                                state.postValue(footerState)
                            }
                        }
                        else ->{
                            if (isSuccess){
                                loadState.value = NormalRefreshSuccess.INSTANCE
                                // A normal refresh can turn off the empty view through
                                // emptyViewEnabled; a first refresh always shows uiState when
                                // empty.
                                if (resultData.isEmpty() && emptyViewEnabled)
                                    state.postValue(uiState)
                                else
                                    state.postValue(MessageState())
                            } else {
                                loadState.value = NormalRefreshFailed.INSTANCE
                            }
                        }
                    }
                }
                is LoadMore ->{
                    if (isSuccess){
                        loadState.value = LoadMoreSuccess.INSTANCE
                    } else {
                        loadState.value = LoadMoreFailed.INSTANCE
                    }
                }
                is LoadBefore ->{
                if (isSuccess){
                        loadState.value = LoadBeforeSuccess.INSTANCE
                    } else {
                        loadState.value = LoadBeforeFailed.INSTANCE
                    }
                }
            }

            if (isSuccess) {
                loading.setIfChanged(true)
                loadState.value = Idle.INSTANCE
            }
               // Called on success and on failure, so overrides must handle null pageData and an
               // empty result.
               onPageLoaded(pageData, resultData, loadType)
               Logger.logVerbose(TAG) { "doOnLoadFinish" }
        }
   }

    open fun retryLoadMore() {
        loadMore()
    }

    open fun pullToRefresh(hasMore: Boolean,forceRefresh :Boolean=false) {
        refresh(hasMore,forceRefresh)
    }

    open fun refresh(hasMore: Boolean,forceRefresh :Boolean=false,params: Bundle? = null) {
        val refreshType =
            if (hasMore) LoadMoreAvailable.INSTANCE else LoadMoreExhausted.INSTANCE
        Logger.logVerbose(TAG) {
            "refresh:$hasMore"
        }
        // A new refresh replaces a running load instead of being ignored, unlike loadMore and
        // loadBefore.
        if (isLoading()) loadJob?.cancel()
        loadState.value = refreshType
        loadData(refreshType,forceRefresh,params)
    }

    /**
     * 加载更早数据（向上分页）：
     * - 当前正在加载时不触发
     * - 有更早数据则加载；无更早数据则结束本次加载
     */
    open fun loadBefore() {
        if (isLoading()) return
        if (hasPreviousPage.value == true) {
            loadState.value = LoadBefore.INSTANCE
            loadData(LoadBefore.INSTANCE, false)
        } else if (hasPreviousPage.value == false) {
            // 没有更早数据：结束本次加载
            viewModelScope.launch { onLoadFinish(LoadBefore.INSTANCE, null) }
        }
    }

    /**
     * Hook for the list's load-more trigger; loadMore checks hasNextPage again and also skips
     * while loading.
     */
    val onLoadMoreRequest: () -> Unit = {
        if (loadMoreEnabled && hasNextPage.value == true) loadMore()
    }
    /**
     * The first call after refreshEnabled is true only clears the flag. Example: refreshEnabled
     * true, so the first request loads nothing and sets it false; the next request loads if
     * loadBeforeEnabled is true and hasPreviousPage is true.
     */
    val onLoadBeforeRequest: () -> Unit = {
        if (loadBeforeEnabled && !refreshEnabled && hasPreviousPage.value == true) loadBefore()
        refreshEnabled = false
    }
    /**
     * Appended as the last item when no page is left and showNoMore is true.
     */
    open val noMoreItem: NoMoreItemsBinder.NoMoreItemsItem = NoMoreItemsBinder.NoMoreItemsItem()

    // 提交刷新后的列表
    abstract fun submitRefreshedItems(items: List<ListItem>)
    /**
     * Adds items after the current list; called on the main thread.
     */
    abstract fun appendLoadMoreItems(items: List<ListItem>)
    /**
     * Runs inside the IO coroutine; an exception thrown here is reported as a failed load.
     */
    abstract suspend fun processLoadResult(pageData: PageData, loadType: LabelState): List<ListItem>
    // 过滤加载到的条目
    abstract fun filterLoadedItems(items: List<ListItem>): List<ListItem>
    /**
     * Adds items above the current list; called on the main thread.
     */
    abstract fun insertLoadBeforeItems(items: List<ListItem>)
    /**
     * Runs on Dispatchers.IO; its hasBefore, hasMore and success fields drive the page flags and
     * the final state.
     */
    abstract suspend fun fetchPage(loadType: LabelState, forceRefresh: Boolean, params: Bundle?): PageData

}
