/*
 * Drives a search screen through four kinds of state: a home page of recommended feeds and hot
 * words, debounced suggestions while typing, and per-category result tabs after a search is
 * submitted. All screen content goes through one state flow that moves between Loading,
 * HotRecommend, Autocomplete and Results. Typing and clearing replace that state, while submitting
 * builds a Results state whose tabs are filled by background requests, one per category. A
 * generation counter, bumped on every submit, ties each category request to the search that
 * started it. Search history is kept newest first in a flow and written back to SearchRepo after
 * each change.
 */
package app.autocomplete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocomplete.AutocompleteState
import app.autocomplete.CategoryTabState
import app.autocomplete.SearchResultItem
import app.di.KoinHolder
import app.debuglog.DebugLogger
import app.home.compose.HomeNetwork
import kotlin.collections.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import search.bean.SearchCategory
import search.bean.SearchQuery
import search.bean.toSearchItem
import search.repo.SearchRepo
import tracker.SearchTracker

/**
 * 搜索 ViewModel
 * 管理搜索调用，维护 UI 状态
 */
class SearchViewModel : ViewModel() {

    /**
     * Holds only the pending suggestion request from onQueryChanged; cancelling it on new input,
     * submit or clear is what makes the debounce work.
     */
    private var queryJob: Job? = null
    /**
     * Set to the display word on submit, or null when that word is empty, and reset to null by
     * clearSearch.
     */
    private var lastQuery: String? = null

    /** 每次提交搜索递增，用于丢弃旧搜索的返回 */
    @Volatile
    private var searchGeneration = 0

    /** 首页缓存，用于清空搜索时秒恢复 */
    private var cachedHomeState: AutocompleteState.HotRecommend? = null

    /**
     * Starts as Loading so the screen shows a loading state until the home page or user input
     * produces a real state.
     */
    private val _uiState = MutableStateFlow<AutocompleteState>(AutocompleteState.Loading)
    val uiState: StateFlow<AutocompleteState> = _uiState.asStateFlow()

    /** 输入框文本 */
    private val _queryText = MutableStateFlow("")
    val queryText: StateFlow<String> = _queryText.asStateFlow()

    /** 搜索历史 */
    private val _searchHistory = MutableStateFlow<List<SearchQuery>>(SearchRepo.history.toList())

    val searchHistoryState: StateFlow<List<SearchQuery>> = _searchHistory.asStateFlow()

    /** 搜索历史 Flow */
    val searchHistory: Flow<List<SearchQuery>> = _searchHistory.map { it }

    companion object {
        /**
         * History is newest first and capped at 30 entries; because duplicates are removed before
         * each insert, dropping one entry per submit is enough to hold the cap.
         */
        private const val MAX_HISTORY_SIZE = 30
        /** 分页大小 */
        private const val PAGE_SIZE = 10
        /** 输入防抖动毫秒数 */
        private const val DEBOUNCE_MILLIS = 200L
    }

    /** 加载首页数据 */
    fun loadSearchHomePage() {
        // Runs on the IO dispatcher and writes the state flow from there, which MutableStateFlow
        // allows from any thread.
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = AutocompleteState.Loading
            try {
                // A null result is reported as an empty response, but it still becomes an empty
                // HotRecommend rather than an error state.
                val result = SearchRepo.getSearchHomePage()
                if (result == null) {
                    SearchTracker.reportError(
                        SearchTracker.Scene.HOME,
                        message = "empty response"
                    )
                }
                val feedItems = result?.recommendFeeds?.map {
                    SearchResultItem(it.toSearchItem())
                } ?: emptyList()
                val hotWords = result?.hotwords ?: emptyList()
                
                val newState = AutocompleteState.HotRecommend(feedItems, hotWords, false)
                // Cached so that clearing the query can restore the home page without a new
                // request.
                cachedHomeState = newState
                _uiState.value = newState
            } catch (e: Exception) {
                DebugLogger.log("SearchViewModel") {
                    "loadSearchHomePage error: ${e.message}"
                }
                SearchTracker.reportError(
                    SearchTracker.Scene.HOME,
                    message = e.message ?: ""
                )
                // 错误时也缓存一个空状态
                val errorState = AutocompleteState.HotRecommend(isLoading = false)
                // Because the empty error state is cached, later clears show it again instead of
                // reloading; retryHomePage is the path that fetches again.
                cachedHomeState = errorState
                _uiState.value = errorState
            }
        }
    }

    /** 清除搜索历史 */
    fun clearSearchHistory() {
        // Both the repo copy and the flow are emptied so the stored list and the UI agree.
        SearchRepo.history = emptyList()
        _searchHistory.value = emptyList()
    }

    // ==================== 用户交互入口 ====================

    /**
     * 用户输入变化（防抖 200ms，输入框为空恢复首页）
     *
     * @param query 搜索输入文本
     */
    fun onQueryChanged(query: String) {
        // The text is published before any early return, so the input field mirrors what was typed
        // even when it is blank.
        _queryText.value = query
        // Cancelling first means only the last change within 200 ms reaches the network: typing
        // "a" then "ab" quickly cancels the "a" job during its delay.
        queryJob?.cancel()
        if (query.isBlank()) {
            // A blank query shows the cached home state at once; only when nothing is cached yet
            // does it fall back to a fresh load.
            cachedHomeState?.let { _uiState.value = it } ?: loadSearchHomePage()
            return
        }
        queryJob = viewModelScope.launch(Dispatchers.IO) {
            delay(DEBOUNCE_MILLIS)
            // The loading state appears only after the debounce, so fast typing does not flicker
            // between states.
            _uiState.value = AutocompleteState.Autocomplete(query, isLoading = true)
            try {
                // A null reply gives an empty suggestion list, not an error.
                val suggest = SearchRepo.getSearchSuggest(query)
                _uiState.value = AutocompleteState.Autocomplete(
                    query,
                    suggest?.suggestions ?: emptyList(),
                    false
                )
            } catch (e: Exception) {
                SearchTracker.reportError(
                    SearchTracker.Scene.SUGGEST,
                    query,
                    message = e.message ?: ""
                )
                // On failure the query stays shown with no suggestions and loading turned off.
                _uiState.value = AutocompleteState.Autocomplete(query, isLoading = false)
            }
        }
    }

    /**
     * 用户提交搜索
     *
     * 对所有分类调用 getSearchResult

     * @param searchQuery 要搜索的词
     * @param category    默认选中分类
     */
    fun submitSearch(
        searchQuery: SearchQuery,
        category: SearchCategory = SearchCategory.ALL
    ) {
        // Blank words are ignored entirely, leaving history, text and state untouched.
        if (searchQuery.word.isBlank()) return
        // Stops any pending suggestion job so a late Autocomplete state cannot overwrite the
        // Results state set below.
        queryJob?.cancel()
        lastQuery = searchQuery.displayWord.takeIf { it.isNotEmpty() }
        // 添加到搜索历史
        val currentList = _searchHistory.value.toMutableList()
        // Entries match by word only, so resubmitting a word moves it to the front with its new
        // display word instead of duplicating it.
        currentList.removeAll { it.word == searchQuery.word }
        currentList.add(0, searchQuery)
        // Example: with 30 entries and a new word, the list grows to 31 and the oldest entry, at
        // the end, is dropped.
        if (currentList.size > MAX_HISTORY_SIZE) {
            currentList.removeLast()
        }
        _searchHistory.value = currentList
        SearchRepo.history = _searchHistory.value
        // 更新输入框显示名称
        _queryText.value = searchQuery.displayWord

        // Every category gets a fresh, unloaded tab state, so all tabs start empty even when the
        // same word is searched again.
        val tabStates = SearchCategory.entries.associateWith { CategoryTabState() }
        val initialState = AutocompleteState.Results(
            query = searchQuery.word,
            realKeyword = searchQuery.displayWord,
            selectedCategory = category,
            tabStates = tabStates
        )
        // Incremented before the loads below start, so each of them captures the new generation.
        searchGeneration++
        _uiState.value = initialState

        // 所有分类都请求
        SearchCategory.entries.forEach { cat ->
            loadCategoryData(searchQuery.word, cat)
        }
    }

    /**
     * 选中某个分类 Tab
     *
     * @param category 分类
     */
    fun selectCategory(category: SearchCategory) {
        val current = _uiState.value
        // Does nothing outside a Results state. The tab switch is published first, and a request
        // starts only for a tab not yet loaded, so revisiting a loaded tab sends no request.
        if (current is AutocompleteState.Results) {
            val newState = current.copy(selectedCategory = category)
            _uiState.value = newState
            val tabState = newState.tabStates[category] ?: return
            if (!tabState.isLoaded) {
                loadCategoryData(current.query, category)
            }
        }
    }

    /** 清空输入框 + 恢复首页（优先用缓存，秒出） */
    fun clearSearch() {
        queryJob?.cancel()
        lastQuery = null
        _queryText.value = ""
        // Follows the same restore rule as a blank query: the cached home state if there is one,
        // else a fresh load.
        cachedHomeState?.let { _uiState.value = it } ?: loadSearchHomePage()
    }

    // ==================== 可点击错误/空态重试入口 ====================

    fun retryHomePage() {
        // HomeNetwork is looked up from Koin on each retry; when it reports no connection, the
        // retry is skipped without any state change.
        val homeNetwork = KoinHolder.koin.get<HomeNetwork>()
        val networkAvailable = homeNetwork.connected
        DebugLogger.log("SearchViewModel") {
            "retryHomePage networkAvailable=$networkAvailable, impl=${homeNetwork::class.qualifiedName}"
        }
        if (!networkAvailable) return
        loadSearchHomePage()
    }

    /** 点击单个分类重新请求：清空该 Tab loaded 状态并重新加载 */
    fun retryCategory(category: SearchCategory) {
        val networkAvailable = KoinHolder.koin.get<HomeNetwork>().connected
        DebugLogger.log("SearchViewModel") {
            "retryCategoryData networkAvailable=$networkAvailable, category=$category"
        }
        if (!networkAvailable) return
        val current = _uiState.value
        if (current is AutocompleteState.Results) {
            // Copies the map so the previous state object is left unchanged and the flow receives
            // a distinct value.
            val resetTabStates = LinkedHashMap(current.tabStates)
            // A fresh tab state clears the items, the error flag and the loaded flag, so the tab
            // shows as loading until the request returns.
            resetTabStates[category] = CategoryTabState()
            _uiState.value = current.copy(tabStates = resetTabStates)
            loadCategoryData(current.query, category)
        }
    }

    /** 删除指定搜索历史 */
    fun removeSearchHistory(query: SearchQuery) {
        val currentList = _searchHistory.value.toMutableList()
        // Removes every entry with the same word; no cap check is needed because the list only
        // shrinks.
        currentList.removeAll { it.word == query.word }
        _searchHistory.value = currentList
        SearchRepo.history = _searchHistory.value
    }

    // ==================== 私有请求方法 ====================

    /** 加载指定分类的数据 */
    private fun loadCategoryData(query: String, category: SearchCategory) {
        // Read on the calling thread before the launch, so the value belongs to the search that
        // issued this request.
        val generation = searchGeneration
        viewModelScope.launch(Dispatchers.IO) {
            // First page: no cursor is passed, only the page size of 10 and the category.
            val response = SearchRepo.getFeaturedSearch(query = query, limit = PAGE_SIZE, searchType = category)

            val items = response?.feeds?.map { SearchResultItem(it.toSearchItem()) } ?: emptyList()
            val hasMoreFromApi = response?.hasNext ?: false
            // 以实际返回 items 为准判定续页可能性：
            // items 不为空时置 hasMore=true 让触底探测，items 为空时置 hasMore=false
            val hasMore = items.isNotEmpty() && (hasMoreFromApi || true)

            // Results from an older search can still arrive here, because these launches are not
            // tracked or cancelled. They are dropped unless they belong to the current search.
            val currentState = _uiState.value
            if (currentState is AutocompleteState.Results && generation == searchGeneration) {
                // Falls back to a default tab state if the category is missing from the map.
                val currentTabState = currentState.tabStates[category] ?: CategoryTabState()
                val newTabStates = LinkedHashMap(currentState.tabStates)
                // isError is set only for a null response, so an empty but non-null reply gives a
                // loaded, empty tab; lastID keeps the previous cursor when no items came back.
                newTabStates[category] = currentTabState.copy(
                    isLoaded = true,
                    items = items,
                    lastID = items.lastOrNull()?.bean?.id ?: currentTabState.lastID,
                    isError = response == null,
                    hasMore = hasMore,
                )
                _uiState.value = currentState.copy(tabStates = newTabStates)
            }
        }
    }

    /** 触底加载更多：当前分类的下一页数据 */
    fun loadMoreCategory() {
        val current = _uiState.value
        // Only the selected tab of a Results state can load more.
        if (current !is AutocompleteState.Results) return
        val category = current.selectedCategory
        val tabState = current.tabStates[category] ?: return
        // The isLoadingMore flag is set below before the launch, so repeated scroll triggers
        // cannot start parallel requests for the same tab.
        if (tabState.isLoadingMore || !tabState.hasMore) return

        SearchTracker.reportLoadMore(
            current.query,
            category,
            tabState.items.size,
            "scroll"
        )

        val loadingTabStates = LinkedHashMap(current.tabStates)
        loadingTabStates[category] = tabState.copy(isLoadingMore = true)
        // Published before the request so the UI can show a loading footer and later calls stop at
        // the guard above.
        _uiState.value = current.copy(tabStates = loadingTabStates)

        val generation = searchGeneration
        viewModelScope.launch(Dispatchers.IO) {
            // The cursor is the tab's last item id captured before the launch, so the next page
            // (PAGE_SIZE items after it) is not affected by later changes to the tab.
            val response = SearchRepo.getFeaturedSearch(
                query = current.query,
                lastID = tabState.lastID,
                limit = PAGE_SIZE,
                searchType = category,
            )

            val loadMoreItems = response?.feeds?.map { SearchResultItem(it.toSearchItem()) } ?: emptyList()
            val loadMoreHasMoreFromApi = response?.hasNext ?: false
            // 与首屏逻辑一致：返回 items 为空才置 hasMore=false
            val loadMoreHasMore = loadMoreItems.isNotEmpty() && (loadMoreHasMoreFromApi || true)
            // The reply is merged into the latest state rather than the captured one, so tab
            // changes made in the meantime are kept.
            val baseState = _uiState.value
            if (baseState is AutocompleteState.Results && generation == searchGeneration) {
                val latestTabState = baseState.tabStates[category] ?: CategoryTabState()
                val newTabStates = LinkedHashMap(baseState.tabStates)
                // New items are appended and distinct() drops any equal to ones already present:
                // if 2 of 10 new items match existing ones, 8 are added.
                newTabStates[category] = latestTabState.copy(
                    isLoadingMore = false,
                    items = (latestTabState.items + loadMoreItems).distinct(),
                    lastID = loadMoreItems.lastOrNull()?.bean?.id ?: latestTabState.lastID,
                    hasMore = loadMoreHasMore
                )
                _uiState.value = baseState.copy(tabStates = newTabStates)
            }
        }
    }

}
