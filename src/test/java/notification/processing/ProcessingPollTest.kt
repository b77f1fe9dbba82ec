/*
 * Drives the home screen end to end against the local API server. It signs a user in, routes
 * through RouteActivity into HomeActivity, opens the assets tab, and then watches the creator
 * panel's processing stats and the tab's badge. The seeded feed 7005 is moved between statuses
 * through status, which edits the server's shared state, so the next poll's answer changes. After
 * the test the status goes back to 1, the account is logged out and the app state is reset,
 * because the server state and the account are process-wide.
 */
package notification.processing

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.mediatype.MediaType2
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import creatorpanel.CreatorPanel
import home.tabs.AssetsTab
import java.time.Duration
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The generation-progress poll (job 31): opening the home's assets tab polls the user's creations
 * still generating; once one ends, the next poll counts it on the assets tab's badge and in the
 * progress the home float shows.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingPollTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    /**
     * Sets commonInfo.status of the feed with this id inside the server's detail.feeds object; the
     * test uses 1 while the creation is generating and 2 once it has ended.
     */
    private fun status(id: String, value: Int) = LocalApiServer.state.edit {
        obj("detail").getAsJsonObject("feeds").getAsJsonObject(id).getAsJsonObject("commonInfo").addProperty("status", value)
    }

    @After
    fun uninstall() {
        status("7005", 1)
        AccountManager.logoutLocally(LogoutSource.Manual)
        // Idling the main looper lets the work the logout posted finish before freshInstall resets
        // the app.
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    @Test
    fun aCreationThatEndsIsCountedOnTheAssetsTab() {
        val app = RuntimeEnvironment.getApplication()
        // Consent and a saved onboarding interest are in place before routing starts, and the
        // login uses the token the local server issued for u-1001 through openSession.
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
        // The route activity is only set up so that it starts the home; that started intent is
        // then taken from the shadow application and used to build HomeActivity.
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://home")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val home = screen.get().fragment!!
        val assets = home.viewModel.tabs.filterIsInstance<AssetsTab>().first()
        val stats = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).getPanelState().getProcessingStats()
        // Reads the video entry from the current stats on each call, so every check sees the
        // latest value.
        fun video() = stats.value.orEmpty().firstOrNull { it.type == MediaType2.Video }

        // Clicking the second child of linearLayout opens the assets tab, which starts the
        // polling.
        home.binding!!.linearLayout.getChildAt(1).performClick()
        // The seed's video 7005 is generating: counted, not yet done.
        waitFor("the first poll") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); video()?.total == 1 }
        assertEquals(0, video()!!.current)
        assertEquals(0, assets.badgeCount.value)

        status("7005", 2)
        // The looper advances 500 ms per check, ten times the first wait's step, so poll intervals
        // pass in virtual time until the badge counts the ended video.
        waitFor("the next poll") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); assets.badgeCount.value == 1 }
        assertEquals(1, video()!!.current)
        // Taking the activity through pause, stop and destroy keeps it from outliving the test.
        screen.pause().stop().destroy()
    }
}
