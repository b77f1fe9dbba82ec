package feed.list

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.init2.AccountInitTask
import app.video2.LikeEvent
import appenv.installTestAppContext
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.business.feed.api.VideoFeedConfig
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

/** The liked list (job 72): the signed-in user's likes from the local API, refreshed by a like. */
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
    fun theLikedListShowsTheUsersLikesAndALikeRefreshesIt() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        LanguageManager.init2(app)
        PrivacyController.onPermissionGranted()
        AccountInitTask().onApplicationCreateMainThread(app)
        val user = signIn("13900139072")
        // The app tells list rows apart by their numeric feed ids: the seed's feeds under such ids.
        val feeds = LocalApiServer.state.obj("feed").getAsJsonObject("feeds")
        for (n in listOf(3, 7, 11)) {
            feeds.add("100$n", feeds.getAsJsonObject("v-$n").deepCopy().apply {
                getAsJsonObject("commonInfo").addProperty("id", "100$n")
            })
        }
        val likes = JsonArray().apply { add("1007"); add("1003") }
        LocalApiServer.state.obj("assets").add(user, JsonObject().apply { add("likes", likes) })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = VideoFeedFragment.newInstance(VideoFeedConfig(startIndex = 3, pageName = "my_like"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val shown = { fragment.viewModel.adapter.items.filterIsInstance<VideoItemBinder.VideoItem>().map { it.displayItem.feedKey } }
        settle("the liked videos") { shown().size == 2 }
        assertEquals(listOf("1007", "1003"), shown())

        likes.add("10011")
        EventBus.getDefault().post(LikeEvent("10011", true))
        settle("the refreshed list") { shown().size == 3 }
        assertEquals(listOf("1007", "1003", "10011"), shown())
        // The added feeds go, so other tests (the search) see the seed's feeds only.
        listOf("1003", "1007", "10011").forEach(feeds::remove)
    }
}
