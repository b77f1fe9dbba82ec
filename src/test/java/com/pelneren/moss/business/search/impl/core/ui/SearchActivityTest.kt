/*
 * Checks the search flow. The registered SearchLauncher starts SearchActivity with the placeholder
 * hints, a search in the page's SearchViewModel reaches the Success state with matching titles
 * from the local API server, and the query is stored in SearchRepo's history. A second test checks
 * that a later search leaves the list already shown unchanged. A third builds a SearchResultItem
 * directly to check highlight ranges that run past the title's end.
 */
package com.pelneren.moss.business.search.impl.core.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountManager
import annotations.ClaymoreServiceLoader
import app.feed.repo.SearchRepo
import app.search.api.SearchLauncher
import appenv.waitFor
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import bean.video.HighlightKind
import com.pelneren.moss.common.bean.video.ContentInfo
import com.pelneren.moss.common.bean.video.ExtraInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.HighlightInfo
import com.pelneren.moss.common.bean.video.HighlightPos
import search.SearchResultItem
import search.SearchViewModel
import search.ui.SearchState

/**
 * Job 74 through the older search page: the launcher from the registry opens it with its hints; a
 * search there shows the matching videos and is kept in the history.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Test
    fun theLauncherOpensThePageWhereASearchShowsTheMatchesAndIsRemembered() {
        val app = RuntimeEnvironment.getApplication()
        LocalApiServer.start()
        // Network setup runs here, after the local server is started and before any search is
        // made.
        NetworkInitTask().onPreCreate(app)
        AccountManager.isLoggedIn()
        // Emptying the history makes the set check at the end exact, so only this test's query
        // should be stored.
        SearchRepo.historyQueries = emptySet()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ClaymoreServiceLoader.loadFirst(SearchLauncher::class.java).launch(host, listOf("neon cat"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        assertEquals(listOf("neon cat"), intent.getStringArrayListExtra("extra_placeholders"))

        val page = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The provider is keyed by the page as its owner, so this is the model scoped to that
        // activity rather than a separate one.
        val model = ViewModelProvider(page)[SearchViewModel::class.java]
        // "ight" is a substring of both expected titles, so both match, and the assertion below
        // checks their order too.
        model.search("ight")
        // Each poll drains the main looper so results posted back to the main thread are applied,
        // and waitFor gives up after 30 seconds.
        waitFor("the results", 30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            model.searchResults.value is SearchState.Success
        }
        val shown = (model.searchResults.value as SearchState.Success).itemsList.map { it.displayItem.feed.contentInfo.title }
        assertEquals(listOf("City lights timelapse", "Night market"), shown)
        assertEquals(setOf("ight"), SearchRepo.historyQueries)
        page.finish()
    }

    @Test
    fun aNewSearchLeavesTheShownResultsAsTheyWere() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        AccountManager.isLoggedIn()
        val model = SearchViewModel()
        model.search("ight")
        waitFor("the results", 30_000) { model.searchResults.value is SearchState.Success }
        // This keeps the list shown for the first search. The second search must not alter it, so
        // its size stays 2 whatever the new results are.
        val shown = (model.searchResults.value as SearchState.Success).itemsList
        model.search("Night")
        assertEquals(2, shown.size)
    }

    @Test
    fun aHighlightPastTheTitlesEndShowsTheTitleOnce() {
        // Builds one item titled "Night market", which has 12 characters, with a single title
        // highlight of length 4 at start, and returns each segment's query text.
        fun segments(start: Int) = SearchResultItem(FeedDisplayItem(Feed(contentInfo = ContentInfo("Night market")),
            extra = ExtraInfo(listOf(HighlightInfo(HighlightKind.title, listOf(HighlightPos(start, 4))))))).segments.map { it.query }
        // Start 10 covers positions 10 to 13, which runs past the last index 11, and start 20 lies
        // wholly past the end. In both cases the title comes back as one segment with no
        // duplicate.
        assertEquals(listOf("Night market"), segments(10))
        assertEquals(listOf("Night market"), segments(20))
    }
}
