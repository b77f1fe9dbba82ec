/*
 * Pages through SearchRepo.getSearchData against the local API server with one result per page.
 * The first call returns the first match and reports hasNext; the second, given the last id seen,
 * returns the next match and no more. The uppercase "IGHT" finds both lowercase titles, so the
 * match ignores case.
 */
package app.feed.repo

import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 74: the legacy video search pages through the videos that match a word, after the last id sent. */
@RunWith(RobolectricTestRunner::class)
class SearchRepoTest {
    @Test
    fun theSearchPagesThroughTheMatchingVideos() = runBlocking {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        app.account.AccountManager.isLoggedIn()

        val first = SearchRepo.getSearchData("IGHT", limit = 1)!!
        assertEquals(listOf("City lights timelapse"), first.feedList!!.map { it.contentInfo.title })
        assertTrue(first.hasNext)
        val next = SearchRepo.getSearchData("IGHT", lastId = first.feedList!!.last().commonInfo.id, limit = 1)!!
        assertEquals(listOf("Night market"), next.feedList!!.map { it.contentInfo.title })
        assertFalse(next.hasNext)
    }
}
