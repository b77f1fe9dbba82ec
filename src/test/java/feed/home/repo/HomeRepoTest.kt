/*
 * Exercises the home repository and the tool list repository against the local API server, calling
 * their suspend functions inside runBlocking. Setup starts the server, runs the network init task
 * and reads the session once before any request. One test pages the trending feed by section
 * cursor. The other checks that the tool list is cached and filtered into entries.
 */
package feed.home.repo

import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeRepoTest {
    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        // The session is read on the main thread first, as the app's start does.
        app.account.AccountManager.isLoggedIn()
    }

    @Test
    fun homeFeedPagesBySectionAndANewVideoLeadsTheFirstPage() = runBlocking {
        val tabs = HomeRepo.fetchHomeTabs()!!.tabs
        // The fetch also stores homeTabs, which the next line reads back.
        assertEquals(listOf("trending", "flow"), tabs.map { it.tabId })
        assertEquals(1, HomeRepo.homeTabs!!.tabs[1].displayMode)

        // With limit 2 a page holds two sections, and passing videoID puts v-16 first in the first
        // section.
        val first = HomeRepo.fetchHomeFeed("trending", limit = 2, videoID = "v-16")!!
        assertEquals(listOf("b-hot", "b-topic"), first.feedSections.map { it.id })
        assertEquals("v-16", first.feedSections[0].feeds!![0].commonInfo.id)
        assertTrue(first.hasNext)
        assertFalse(first.toolList.isNullOrEmpty())

        // The cursor is the id of the last section already shown, so the next page starts after
        // b-topic.
        val second = HomeRepo.fetchHomeFeed("trending", cursor = first.feedSections.last().id, limit = 2)!!
        assertEquals(listOf("b-new", "b-art"), second.feedSections.map { it.id })
        assertFalse(second.hasNext)
        assertTrue(second.hasPre)
    }

    @Test
    fun toolsThatNeedANewerBuildAreLeftOutAndTheListIsKept() = runBlocking {
        val resp = ToolListRepository.fetchToolList()!!
        // Four tools come back, and the fetched response equals the cached one. toEntries keeps
        // three, leaving out the one that needs a newer build.
        assertEquals(4, resp.tools.size)
        assertEquals(resp, ToolListRepository.loadCachedToolList())
        val entries = ToolListRepository.toEntries(resp)
        assertEquals(listOf("Image to video", "Text to image", "Enhance"), entries.map { it.feed.contentInfo.title })
        assertEquals("exampleapp://creator?type=t2i", entries[1].schema)
    }
}
