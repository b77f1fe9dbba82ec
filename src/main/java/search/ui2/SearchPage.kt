/*
 * Renders the whole search screen from SearchViewModel's uiState, query text and search history
 * flows, which are collected as Compose state. On first entry the view model loads the search home
 * page. Each user action goes three ways: to the view model, to SearchTracker, and to the caller
 * through onSearch. These actions are typing, submitting from the bar, history, a hot word or a
 * suggestion, and switching category by tab or swipe. Below the search bar the content switches on
 * uiState, and a per-category pager is kept in step with the selected category in both directions.
 * Back and close first clear an active search, and only from the initial states does close report
 * and dismiss the page.
 */
package search.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autocomplete.AutocompleteState.Autocomplete
import app.autocomplete.AutocompleteState.Empty
import app.autocomplete.AutocompleteState.Error
import app.autocomplete.AutocompleteState.HotRecommend
import app.autocomplete.AutocompleteState.Loading
import app.autocomplete.AutocompleteState.Results
import app.autocomplete.SearchViewModel
import app.compose.LocalOnPageEnter
import app.debuglog.DebugLogger
import app.di.KoinHolder
import app.home.compose.HomeFlags
import app.meta.StringResourcesFactory
import app.compose3.Placeholder
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import app.theme.ColorPalette
import app.ui.state2.ScreenState
import app.ui.state2.PageStateView
import app.ui.state2.PageStateViewStyle
import compose.search.platform.BackPressHandler
import kotlinx.coroutines.flow.drop
import search.bean.SearchCategory
import search.bean.SearchQuery
import tracker.SearchTracker

/**
 * 搜索页面
 */
@Composable
@Suppress("FunctionName")
fun SearchPage(
    list: List<Placeholder> = emptyList(),
    onSearch: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // remember ties this SearchViewModel to the composition, so the same instance survives
    // recompositions but a new one is built if SearchPage leaves and re-enters composition.
    val viewModel = remember { SearchViewModel() }
    val uiState by viewModel.uiState.collectAsState()
    val searchQuery by viewModel.queryText.collectAsState()
    val searchHistory by viewModel.searchHistoryState.collectAsState()

    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // HomeFlags is resolved from Koin and showHome() is read once per composition, so later flag
    // changes do not reach the SearchBar below.
    val showHomePage = remember {
        val homeFlags: HomeFlags = KoinHolder.koin.get()
        homeFlags.showHome()
    }

    // 错误时收起键盘
    LaunchedEffect(uiState) {
        // Keyed on uiState, so it reruns on every new state object but only acts on Error, hiding
        // the keyboard and dropping focus so the error view is fully visible.
        if (uiState is Error) {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    // 进入页面
    val onPageEnter = LocalOnPageEnter.current
    // Unit key runs this once per entry into composition, in a fixed order: page-enter callback,
    // page-show tracking, then the home-page load.
    LaunchedEffect(Unit) {
        onPageEnter("search")
        SearchTracker.trackPageShow()
        viewModel.loadSearchHomePage()
    }

    LaunchedEffect(uiState) {
        when (val state = uiState) {
            is HotRecommend -> {
                // The show event is skipped while HotRecommend is still loading, so counts reflect
                // rendered lists. History is capped at 10 to match the header, so 15 saved entries
                // report historyCount 10. Only a uiState change re-fires this; a history change
                // alone does not.
                if (!state.isLoading) {
                    SearchTracker.trackHotRecommendShow(
                        hotwordCount = state.hotwords.size,
                        recommendCount = state.recommendItems.size,
                        historyCount = searchHistory.take(10).size
                    )
                }
            }
            else -> {}
        }
    }

    // 关闭页面时上报当前所处的页面状态
    val reportClose = {
        val pageName = when (uiState) {
            is HotRecommend -> "hot_recommend"
            is Autocomplete -> "autocomplete"
            is Results -> "results"
            is Empty -> "empty"
            is Error -> "error"
            is Loading -> "hot_recommend"
        }
        SearchTracker.trackClose(pageName, searchQuery.isNotEmpty())
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.pageBackground)
    ) {
        // Home, error and loading count as the initial state. Autocomplete, Results and Empty
        // count as an active search, which changes what back and close do.
        val isInitialState = uiState is HotRecommend || uiState is Error || uiState is Loading

        // 搜索状态下返回键先清空搜索
        BackPressHandler(enabled = !isInitialState) {
            // Enabled only during an active search, where back resets to the home state and tells
            // the caller the query is now empty. In initial states back is left to outer handlers.
            viewModel.clearSearch()
            onSearch("")
        }

        // Arguments are positional, so their order has to match SearchBar's parameters: query
        // text, placeholders, text change, submit, clear, close, then the home flag.
        SearchBar(
            searchQuery,
            list,
            { newText ->
                viewModel.onQueryChanged(newText)
                // Every keystroke is forwarded to the caller as well as the view model, not only
                // submitted searches.
                onSearch(newText)
            },
            { query, source, placeholderTemplateId ->
                DebugLogger.log("SearchPage") {
                    "onSearch query=$query source=$source placeholderTemplateID=$placeholderTemplateId"
                }
                SearchTracker.trackSearch(source, query, placeholderTemplateId)
                // The tracker receives the nullable template id as is, while SearchQuery stores
                // null as an empty string. The history path at 208 turns empty back into null for
                // tracking.
                viewModel.submitSearch(SearchQuery(query, placeholderTemplateID = placeholderTemplateId ?: ""))
                onSearch(query)
            },
            { viewModel.clearSearch() },
            {
                // reportClose maps the current uiState to a page name, with Loading reported as
                // "hot_recommend", plus whether the query text is non-empty. From the initial
                // state close leaves the page; otherwise it only resets to the home state.
                if (isInitialState) {
                    reportClose()
                    onDismiss()
                } else {
                    reportClose()
                    viewModel.clearSearch()
                    onSearch("")
                }
            },
            showHomePage,
        )

        // Suggestions sit 8dp below the bar, all other states 12dp.
        Spacer(modifier = Modifier.height(if (uiState is Autocomplete) 8.dp else 12.dp))

        Box(
            modifier = Modifier
                .fillMaxSize()
                .clipToBounds()
                .pointerInput(Unit) {
                    // 点击内容区域时收起键盘
                    awaitPointerEventScope {
                        while (true) {
                            // The Initial pass sees every pointer event, moves included, before
                            // child content and does not consume it. Taps on items therefore still
                            // work while the keyboard is hidden. The pointerInput(Unit) block
                            // keeps the keyboardController and focusManager captured on first
                            // composition.
                            awaitPointerEvent(PointerEventPass.Initial)
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    }
                }
        ) {
            when (val state = uiState) {
                is Loading -> SearchSkeletonView()

                is HotRecommend -> {
                    // A HotRecommend still marked loading shows the same skeleton as the Loading
                    // state.
                    if (state.isLoading) {
                        SearchSkeletonView()
                    } else {
                        // Remembered inside this branch, so the dialog flag is discarded and
                        // starts false again whenever the state leaves the loaded HotRecommend
                        // view.
                        var showClearHistoryDialog by remember { mutableStateOf(false) }
                        // Compared with the Results call at 331, the load-more callback here does
                        // nothing and both paging flags are false, so the recommendation list
                        // never pages.
                        SearchListView(
                            "",
                            state.recommendItems,
                            {},
                            false,
                            false,
                            header = {
                                Column {
                                    // 最多展示 10 条搜索历史
                                    val history = searchHistory.take(10)
                                    // With no history the whole history block is omitted. The same
                                    // emptiness check is passed to HotRecommendView at 223.
                                    if (history.isNotEmpty()) {
                                        SearchHistory(
                                            history,
                                            { query ->
                                                SearchTracker.trackSearch(
                                                    "history",
                                                    query.word,
                                                    query.placeholderTemplateID.takeIf { it.isNotEmpty() }
                                                )
                                                // The stored SearchQuery is resubmitted as is,
                                                // keeping its placeholderTemplateID. Tracking uses
                                                // word, but the caller receives displayWord.
                                                viewModel.submitSearch(query)
                                                onSearch(query.displayWord)
                                            },
                                            { query ->
                                                SearchTracker.trackHistoryDelete("single", query.word)
                                                viewModel.removeSearchHistory(query)
                                            },
                                            {
                                                SearchTracker.trackHistoryClearClick("all")
                                                // Clear-all only opens the confirmation dialog;
                                                // history is cleared at 260 after confirm.
                                                showClearHistoryDialog = true
                                            },
                                        )
                                    }
                                    HotRecommendView(state.hotwords, history.isNotEmpty()) { hotword, index ->
                                        SearchTracker.trackHotwordClick(hotword.word, index, hotword.tag)
                                        SearchTracker.trackSearchTrigger("hot_search", hotword.word)
                                        val keyword = hotword.word
                                        // An empty displayWord falls back to word: word "abc" with
                                        // displayWord "" submits and reports "abc".
                                        val finalKeyword = hotword.displayWord.ifEmpty { keyword }
                                        viewModel.submitSearch(SearchQuery(keyword, finalKeyword))
                                        onSearch(finalKeyword)
                                    }
                                    // The recommendation heading is drawn only when there are
                                    // items under it.
                                    if (state.recommendItems.isNotEmpty()) {
                                        BasicText(
                                            text = StringResourcesFactory.create()
                                                .getString("app_search_recommend_list"),
                                            modifier = Modifier.padding(top = 27.dp, bottom = 4.dp),
                                            style = TextStyle(
                                                color = ColorPalette.textSecondary,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight(500),
                                                letterSpacing = 0.56.sp,
                                                lineHeight = 20.sp,
                                            ),
                                        )
                                    }
                                }
                            },
                            itemExtra = { item, itemWidth, index ->
                                SearchPageSingletons.getHotRecommendItemContent(item, itemWidth, index)
                            },
                        )
                        // Placed after the list inside the Box, so the dialog is composed on top
                        // of it.
                        if (showClearHistoryDialog) {
                            SearchHistoryDeleteDialog(
                                {
                                    SearchTracker.trackClearHistoryDialog("cancel")
                                    showClearHistoryDialog = false
                                },
                                {
                                    SearchTracker.trackClearHistoryDialog("confirm")
                                    showClearHistoryDialog = false
                                    viewModel.clearSearchHistory()
                                },
                            )
                        }
                    }
                }

                is Autocomplete -> {
                    // The click is tracked against state.query, the text typed when the
                    // suggestions were produced. The suggestion is submitted without a template
                    // id.
                    SuggestionList(state.suggestions) { suggestion, index, matched ->
                        SearchTracker.trackSuggestionClick(suggestion, state.query, index, matched)
                        SearchTracker.trackSearchTrigger("suggestion", suggestion)
                        viewModel.submitSearch(SearchQuery(suggestion))
                        onSearch(suggestion)
                    }
                }

                is Results -> {
                    val entries = SearchCategory.entries
                    // The initial page is the index of selectedCategory in SearchCategory.entries, so
                    // page order always follows enum declaration order; a category missing from
                    // entries would give -1 here.
                    val pagerState = rememberPagerState(entries.indexOf(state.selectedCategory)) { entries.size }
                    // The collector at 293 runs for the lifetime of pagerState, so it reads the
                    // latest Results through this holder instead of the state captured when it
                    // started.
                    val latestState by rememberUpdatedState(state)

                    // 选中分类变化时翻到对应页
                    LaunchedEffect(state.selectedCategory) {
                        // If selectedCategory is the third entry, targetPage is 2. Animation
                        // happens only when the pager is elsewhere, so a swipe that already
                        // settled there does not scroll again.
                        val targetPage = entries.indexOf(state.selectedCategory)
                        if (pagerState.currentPage != targetPage) {
                            pagerState.animateScrollToPage(targetPage)
                        }
                    }

                    // 滑动翻页后同步选中分类
                    LaunchedEffect(pagerState) {
                        // settledPage emits only once a scroll has come to rest. drop(1) skips its
                        // initial value, so merely showing Results does not call selectCategory.
                        snapshotFlow { pagerState.settledPage }
                            .drop(1)
                            .collect { index ->
                                val tag = entries[index]
                                // A tab click also ends here once its animation settles. The tag
                                // then equals selectedCategory, so it is not tracked a second time
                                // as a swipe.
                                if (tag != latestState.selectedCategory) {
                                    SearchTracker.trackCategorySwitch(tag, latestState.displayQuery, "swipe")
                                }
                                // Called even when the tag is unchanged, for example after a
                                // tab-driven scroll settles.
                                viewModel.selectCategory(tag)
                            }
                    }

                    Column(modifier = Modifier.fillMaxSize()) {
                        // Tab clicks only change selectedCategory; the actual page scroll comes
                        // from the effect at 285.
                        CategoryTabRow(state.selectedCategory, pagerState) { category ->
                            if (category != state.selectedCategory) {
                                SearchTracker.trackCategorySwitch(category, state.displayQuery, "click")
                            }
                            viewModel.selectCategory(category)
                        }
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                        ) { page ->
                            val category = entries[page]
                            // A category with no entry in tabStates, or one not yet loaded, falls
                            // through to the skeleton at 341.
                            val categoryResult = state.tabStates[category]
                            if (categoryResult != null && categoryResult.isLoaded) {
                                if (categoryResult.isError) {
                                    // Errors are shown per tab, and retry reloads only this page's
                                    // category.
                                    PageStateView(
                                        ScreenState.Error(),
                                        style = PageStateViewStyle(
                                            backgroundColor = Color.Transparent,
                                            fillMaxSize = true,
                                        ),
                                        onRetry = { viewModel.retryCategory(category) },
                                    )
                                } else if (categoryResult.items.isEmpty()) {
                                    SearchEmptyView(false, state.query, category)
                                } else {
                                    // loadMoreCategory takes no category, so which tab is extended
                                    // is decided inside the view model.
                                    SearchListView(
                                        state.displayQuery,
                                        categoryResult.items,
                                        { viewModel.loadMoreCategory() },
                                        categoryResult.isLoadingMore,
                                        categoryResult.hasMore,
                                        category,
                                    )
                                }
                            } else {
                                SearchSkeletonView()
                            }
                        }
                    }
                }

                is Empty -> {
                    // Whole-search empty result, shown without a category, unlike the per-tab
                    // empty view at 329.
                    SearchEmptyView(false, state.query, null)
                }

                is Error -> {
                    // The full-page error retries the home-page load, matching the Error state
                    // being one of the initial states.
                    PageStateView(
                        ScreenState.Error(),
                        style = PageStateViewStyle(
                            backgroundColor = Color.Transparent,
                            fillMaxSize = true,
                        ),
                        onRetry = { viewModel.retryHomePage() },
                    )
                }
            }
        }
    }
}

@Composable
@Preview
@Suppress("FunctionName")
fun SearchPagePreview() {
    // Uses the defaults of an empty placeholder list and no-op callbacks. It still creates a
    // SearchViewModel and resolves HomeFlags through KoinHolder, like the real page.
    SearchPage()
}
