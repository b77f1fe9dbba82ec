/*
 * Opens home through the home route as a logged-in user and checks HomeFragment's bottom bar: five
 * tab views, with the home tab current. Tapping a tab shows that tab's fragment and hides the
 * others. It also counts "home_tab_view" tracking events, one per category tab on the home feed.
 * Login and consent are set up as in the other home tests, and @After logs out, idles and
 * reinstalls.
 */
package app.home2

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import home.tabs.HomeTab
import home.tabs.MeTab
import localapi.LocalApiServer
import org.junit.After
import appenv.trackedCount
import appenv.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home shell (job 5): the home route opens HomeActivity with HomeFragment and its bottom bar;
 * tapping a tab shows that tab's page in the content area and hides the others. The home tab's
 * category tabs on screen are each reported seen (job 75).
 */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    @Test
    fun homeRouteOpensHomeAndItsTabsSwitch() {
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        val token = LocalApiServer.state.openSession("u-home").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-home", realUserId = "u-home"), null)

        // The count is taken before the screen opens, so events from earlier tests are left out of
        // the check.
        val seen = trackedCount("home_tab_view")
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://home")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(HomeActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val home = screen.get().fragment!!
        val bar = home.binding!!.linearLayout
        // One view per tab: home, assets, create, subscribe, me.
        assertEquals(5, bar.childCount)
        assertTrue(home.viewModel.currentTab is HomeTab)
        // The server's two category tabs, once each.
        waitFor("the tabs seen") { trackedCount("home_tab_view") >= seen + 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(seen + 2, trackedCount("home_tab_view"))

        // Index 4 is the me tab's view in the bar.
        bar.getChildAt(4).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.viewModel.currentTab is MeTab)
        // The me page is a child fragment tagged "me", which can be found once the tap has run.
        val me = home.childFragmentManager.findFragmentByTag("me")!!
        assertTrue(me.isAdded && !me.isHidden)

        bar.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.viewModel.currentTab is HomeTab)
        // The same me fragment instance is now hidden, while home's fragment shows.
        assertTrue(me.isHidden)
        assertFalse(home.childFragmentManager.findFragmentByTag("home")!!.isHidden)
        screen.pause().stop().destroy()
    }
}
