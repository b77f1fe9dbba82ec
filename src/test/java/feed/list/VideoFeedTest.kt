/*
 * Robolectric tests that seed the local API server's feed state, create video feed fragments
 * through FeedApi from ClaymoreServiceLoader with a VideoFeedConfig each, and read the video keys
 * from each fragment's adapter. The first test signs in through the login service; the others
 * start the services through startWithFeatured, which returns a block putting the featured list
 * back and dropping the added feeds. The tests change server state other test classes read, so
 * each puts back the feeds and featured list it changed. settle and endSession work as in the
 * assets page tests.
 */
package feed.list

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.video2.LikeEvent
import appenv.installTestAppContext
import appenv.startAppServices
import appenv.trackedCount
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.business.feed.api.VideoFeedConfig
import feed2.FeedApi
import language.LanguageManager
import localapi.LocalApiServer
import login.LoginService
import network.NetworkInitTask
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The featured, posted and liked lists (job 72), as FeedApi from the registry makes them: each shows
 * its videos from the local API, and a like refreshes the liked list; a row is counted as seen once
 * it comes on screen, also after the page paused and resumed.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun settle(what: String, done: () -> Boolean) = waitFor(what, 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Before
    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        withdrawPrivacyConsent()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun signIn(phone: String): String {
        val service = AccountManager.getService(LoginService::class)!!
        var sent = false
        service.loginWithPhoneOrEmail(phone, null, "+86") { ok, _, _ -> sent = ok }
        settle("the code") { sent }
        val code = LocalApiServer.state.obj("sms_codes").get(phone).asString
        service.loginWithPhoneCode(phone, code, "+86") {}
        settle("the login") { AccountManager.isLoggedIn() }
        return AccountManager.getCurrentUser()!!.userId!!
    }

    @Test
    fun theListsShowTheirVideosAndALikeRefreshesTheLikedList() {
        startAppServices(app)
        val user = signIn("13900139072")
        // The app tells list rows apart by their numeric feed ids: the seed's feeds under such ids.
        val feeds = LocalApiServer.state.obj("feed").getAsJsonObject("feeds")
        for (n in listOf(3, 7, 11)) {
            // deepCopy keeps the seeded v-n entries unchanged while the copy gets its new id,
            // giving 1003, 1007 and 10011.
            feeds.add("100$n", feeds.getAsJsonObject("v-$n").deepCopy().apply {
                getAsJsonObject("commonInfo").addProperty("id", "100$n")
            })
        }
        // The array itself is stored in the server's state, so adding to likes later changes what
        // the server returns.
        val likes = JsonArray().apply { add("1007"); add("1003") }
        val mine = JsonObject().apply { add("likes", likes); add("posts", JsonArray().apply { add("10011") }) }
        LocalApiServer.state.obj("assets").add(user, mine)
        // The seeded featured array is kept to be put back once the lists have loaded.
        val featured = LocalApiServer.state.obj("feed").getAsJsonArray("featured")
        LocalApiServer.state.obj("feed").add("featured", JsonArray().apply { add("1003"); add("10011") })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val feedApi = ClaymoreServiceLoader.loadFirst(FeedApi::class.java)
        // Adds one fragment to the activity and returns a reader of its video keys; startIndex 1,
        // 2 and 3 with the page names pick the featured, posted and liked lists.
        fun opened(startIndex: Int, pageName: String): () -> List<String> {
            val fragment = feedApi.createVideoFeedFragment(VideoFeedConfig(startIndex = startIndex, pageName = pageName)) as VideoFeedFragment
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return { fragment.viewModel.adapter.items.filterIsInstance<VideoItemBinder.VideoItem>().map { it.displayItem.feedKey } }
        }
        val featuredShown = opened(1, "featured")
        val posted = opened(2, "my_post")
        val shown = opened(3, "my_like")
        settle("the three lists") { featuredShown().size == 2 && posted().size == 1 && shown().size == 2 }
        assertEquals(listOf("1003", "10011"), featuredShown())
        assertEquals(listOf("10011"), posted())
        // The liked list follows the order of the likes array, 1007 before 1003.
        assertEquals(listOf("1007", "1003"), shown())
        LocalApiServer.state.obj("feed").add("featured", featured)

        likes.add("10011")
        // The server's likes change first, so the refresh this event causes fetches 10011 as well.
        EventBus.getDefault().post(LikeEvent("10011", true))
        settle("the refreshed list") { shown().size == 3 }
        assertEquals(listOf("1007", "1003", "10011"), shown())
        // The added feeds go, so other tests (the search) see the seed's feeds only.
        listOf("1003", "1007", "10011").forEach(feeds::remove)
    }

    /** Starts the app's services with copies of v-3 under [ids] as the featured list; the block returned puts the seed back. */
    private fun startWithFeatured(ids: List<String>): () -> Unit {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        PrivacyController.onPermissionGranted()
        val feeds = LocalApiServer.state.obj("feed").getAsJsonObject("feeds")
        ids.forEach { id ->
            feeds.add(id, feeds.getAsJsonObject("v-3").deepCopy().apply { getAsJsonObject("commonInfo").addProperty("id", id) })
        }
        // Saved before being replaced, for the block returned below.
        val featured = LocalApiServer.state.obj("feed").getAsJsonArray("featured")
        LocalApiServer.state.obj("feed").add("featured", JsonArray().apply { ids.forEach(::add) })
        return {
            LocalApiServer.state.obj("feed").add("featured", featured)
            ids.forEach(feeds::remove)
        }
    }

    @Test
    fun theFeaturedListsNextPageFollowsTheFirst() {
        // 25 featured videos: a page of 20 and five more.
        val ids = (1..25).map { "${2000 + it}" }
        val restore = startWithFeatured(ids)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // extra only tells this fragment apart from others; the paging comes from the 25 ids.
        val config = VideoFeedConfig(startIndex = 1, pageName = "featured", extra = "paging")
        val fragment = ClaymoreServiceLoader.loadFirst(FeedApi::class.java).createVideoFeedFragment(config) as VideoFeedFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shown = { fragment.viewModel.adapter.items.filterIsInstance<VideoItemBinder.VideoItem>().map { it.displayItem.feedKey } }
        settle("the first page") { shown().size == 20 }

        fragment.viewModel.loadMore()
        settle("the next page") { shown().size == 25 }
        // The whole list equals ids, so the second page follows the first in order with no key
        // repeated.
        assertEquals(ids, shown())
        restore()
    }

    @Test
    fun aRowThatComesOnScreenAfterThePagePausedAndResumedIsCounted() {
        // Eight copies, 3001 to 3008.
        val restore = startWithFeatured((1..8).map { "${3000 + it}" })

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = ClaymoreServiceLoader.loadFirst(FeedApi::class.java)
            .createVideoFeedFragment(VideoFeedConfig(startIndex = 1, pageName = "featured", extra = "seen")) as VideoFeedFragment
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle("the rows") { fragment.viewModel.adapter.items.filterIsInstance<VideoItemBinder.VideoItem>().size == 8 }
        // Three rows of two fill the screen; scrolled down, the last two just peek in (under a fifth shown).
        fragment.recyclerView!!.scrollBy(0, 200)
        shadowOf(Looper.getMainLooper()).idle()
        // The count before the pause, taken once the scroll has been processed.
        val seen = trackedCount("sample_card_view")

        // The activity pauses and resumes before the next scroll, so rows must still be counted
        // after a resume.
        controller.pause().resume()
        // 50 more pixels bring the two peeking rows further in; exactly those two are expected to
        // be counted.
        fragment.recyclerView!!.scrollBy(0, 50)
        shadowOf(Looper.getMainLooper()).idle()
        // restore runs before the assert, so the seed is put back even when the count is wrong.
        restore()
        assertEquals(seen + 2, trackedCount("sample_card_view"))
    }
}
