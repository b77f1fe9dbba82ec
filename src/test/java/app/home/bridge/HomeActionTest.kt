/*
 * Checks HomeActionService.startHomePage in its two cases. Called from another activity, it starts
 * HomeActivity on the action's tab; with that HomeActivity already set up, it switches the current
 * tab of the same HomeFragment's view model. Setup grants privacy, stores an onboarding interest
 * and logs in with a server session before home opens. @After logs out and reinstalls so later
 * tests start signed out.
 */
package app.home.bridge

import android.app.Activity
import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import home.HomeActionService
import home.tabs.HomeTab
import home.tabs.MeTab
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: a home action from anywhere opens home on its tab, or switches the tab of the home already in front. */
@RunWith(RobolectricTestRunner::class)
class HomeActionTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() {
        // The main looper is idled after the local logout so any work it posted runs before
        // freshInstall.
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    @Test
    fun anActionOpensHomeOnItsTabOrSwitchesTheTabOfTheHomeInFront() {
        LocalApiServer.start()
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // The session opened on the server supplies the token the account logs in with.
        val token = LocalApiServer.state.openSession("u-home").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-home", realUserId = "u-home"), null)
        val actions = ClaymoreServiceLoader.loadFirst(HomeActionService::class.java)

        // Asked from another screen of the app.
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        actions.startHomePage(other.get(), HomeAction("me"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is read once, and the second action is checked on this same instance.
        val home = screen.get().fragment!!
        assertTrue(home.viewModel.currentTab is MeTab)

        // With home in front, the action switches its tab in place.
        actions.startHomePage(other.get(), HomeAction("home"))
        shadowOf(Looper.getMainLooper()).idle()
        // No new HomeActivity is built for the second action: the tab changes on the screen that
        // is already open.
        assertTrue(home.viewModel.currentTab is HomeTab)
        // Both activities are destroyed so neither outlives the test.
        screen.pause().stop().destroy()
        other.pause().stop().destroy()
    }
}
