package app.home2

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import com.pelneren.moss.app.freshInstall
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
 * with the route's parameters for the tab to show.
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
    fun homeRouteOpensHomeWithTheTabAsked() {
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")

        // The launchApp route hands its parameters to the main activity too.
        for (link in listOf("home", "launchApp")) {
            Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://$link?tabId=hot")).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(app).nextStartedActivity

            assertEquals(HomeActivity::class.java.name, opened.component?.className)
            assertEquals("hot", opened.getStringExtra("tabId"))
        }
    }
}
