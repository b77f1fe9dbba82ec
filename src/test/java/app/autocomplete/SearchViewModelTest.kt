/*
 * Checks SearchViewModel's states for an empty query, a typed query and a submitted search, along
 * with the history it keeps and the paging of results. Everything runs against the seed data of a
 * local API server started once per class. await blocks until uiState emits a state that matches
 * the predicate, fails after 20 seconds, and casts the state to the type the caller names.
 * SearchRepo.history is a shared property, so it is reset before every test.
 */
package app.autocomplete

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.bean.SearchCategory
import search.bean.SearchQuery
import search.repo.SearchRepo

/**
 * The Compose search's view model over SearchRepo and the app's ApiClient (Koin, from the app's
 * start) against the local API server: the search home, suggestions, results, and the history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @Before
    fun noHistory() {
        SearchRepo.history = emptyList()
    }

    /**
     * The cast to T is unchecked, so match must itself test for T; otherwise a wrong type fails
     * later as a ClassCastException at the call site.
     */
    private fun <T : AutocompleteState> SearchViewModel.await(match: (AutocompleteState) -> Boolean): T = runBlocking {
        @Suppress("UNCHECKED_CAST")
        withTimeout(20_000) { uiState.first(match) } as T
    }

    @Test
    fun typingAndSearchingShowSuggestionsAndHighlightedResults() {
        val vm = SearchViewModel()
        vm.onQueryChanged("")
        // Waiting past the loading state makes sure the hotwords and recommendations are filled
        // before they are read.
        val home = vm.await<AutocompleteState.HotRecommend> { it is AutocompleteState.HotRecommend && !it.isLoading }
        assertEquals("sunset", home.hotwords.first().word)
        assertEquals("v-4", home.recommendItems.first().bean.id)

        vm.onQueryChanged("sun")
        val typed = vm.await<AutocompleteState.Autocomplete> { it is AutocompleteState.Autocomplete && !it.isLoading }
        assertEquals(listOf("sunset", "Sunset over the bay"), typed.suggestions.map { it.word })

        vm.submitSearch(SearchQuery("sun"))
        val results = vm.await<AutocompleteState.Results> { (it as? AutocompleteState.Results)?.tabStates?.get(SearchCategory.ALL)?.isLoaded == true }
        val tab = results.tabStates.getValue(SearchCategory.ALL)
        assertEquals(listOf("v-1"), tab.items.map { it.bean.id })
        // Each result's title is split into segments, and enabled marks the part that matches the
        // query regardless of case: "sun" marks "Sun" and leaves the rest unmarked.
        assertEquals(listOf("Sun" to true, "set over the bay" to false), tab.items[0].segments.map { it.query to it.enabled })
        assertEquals(listOf("sun"), vm.searchHistoryState.value.map { it.word })
    }

    @Test
    fun historyKeepsEachWordOnceNewestFirstAndAtMostThirty() {
        val vm = SearchViewModel()
        (1..31).forEach { vm.submitSearch(SearchQuery("w$it")) }
        // Searching w5 again moves it to the front instead of adding a second copy.
        vm.submitSearch(SearchQuery("w5"))
        val words = vm.searchHistoryState.value.map { it.word }
        assertEquals(30, words.size)
        // 31 searches exceed the cap of 30, so w1, the oldest, falls out; w5 then moves to the
        // front, ahead of w31 and w30.
        assertEquals(listOf("w5", "w31", "w30"), words.take(3))
        assertEquals(1, words.count { it == "w5" })
        assertTrue("w1" !in words)
        // The view model's history is also written through to SearchRepo.
        assertEquals(words, SearchRepo.history.map { it.word })
    }

    @Test
    fun resultsPageOnFromTheLastItemUntilAPageComesBackEmpty() {
        val vm = SearchViewModel()
        val tab = { s: AutocompleteState -> (s as? AutocompleteState.Results)?.tabStates?.get(SearchCategory.ALL) }
        vm.submitSearch(SearchQuery("e"))
        vm.await<AutocompleteState.Results> { tab(it)?.isLoaded == true }
        // The first page holds 10 of the 13 matching items.
        assertEquals(10, tab(vm.uiState.value)!!.items.size)
        vm.loadMoreCategory()
        // Waiting until the load-more flag clears keeps the second call from being made while the
        // first is still loading.
        vm.await<AutocompleteState.Results> { tab(it)?.let { t -> t.items.size > 10 && !t.isLoadingMore } == true }
        vm.loadMoreCategory()
        // The second page brings the remaining 3 items. The third request, made by the second
        // loadMoreCategory, comes back empty and sets hasMore to false.
        val last = tab(vm.await<AutocompleteState.Results> { tab(it)?.hasMore == false })!!
        // 13 of the 16 seed titles hold an "e"; each comes once, in the server's order.
        assertEquals((1..16).map { "v-$it" } - listOf("v-5", "v-13", "v-16"), last.items.map { it.bean.id })
    }
}
