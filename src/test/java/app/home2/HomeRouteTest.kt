/*
 * Checks that the home and launchApp links, opened through RouteActivity, both start HomeActivity,
 * and that its home feed ends up on the category tab named by the link's tabId. Each pass builds
 * the route screen, follows the intent it starts, and finds the HomeFeedFragment tagged "home". It
 * then waits until that fragment's pager shows the tab.
 */
package app.home2

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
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
 * The home and launchApp routes (job 19) open the app's main activity, which the home module names (HomeActivity),
 * on the home feed's category tab that the route's tabId asks for.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() = freshInstall()

    @Test
    fun homeRouteOpensHomeOnTheTabAsked() {
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")

        // The launchApp route hands its parameters to the main activity too.
        for (link in listOf("home", "launchApp")) {
            // The server's second category tab; home shows its first one unless asked.
            Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://$link?tabId=flow")).setup()
            // Idling runs the route screen's posted work before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, opened.component?.className)

            val screen = Robolectric.buildActivity(HomeActivity::class.java, opened).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val feed = screen.get().fragment!!.childFragmentManager.findFragmentByTag("home") as HomeFeedFragment
            // Maps the pager's current index to that tab's id. The result is null while the index
            // lies past the loaded tabs, for example before any have arrived.
            fun shown() = feed.tabState.getItems().getOrNull(feed.binding!!.viewPager.currentItem)?.tabId
            // waitFor retries the check until it holds, so the tab list can arrive after setup.
            waitFor("the tab asked") { shown() == "flow" }
            assertEquals("flow", shown())
            // The screen is destroyed so the second link's pass starts with no home screen open.
            screen.pause().stop().destroy()
        }
    }
}
