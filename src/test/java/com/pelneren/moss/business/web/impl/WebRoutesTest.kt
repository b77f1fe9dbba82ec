/*
 * Follows the web and onboarding routes from the request to the opened screen. A route intent is
 * first run through RouteActivity, and the activity it starts is built with Robolectric. That page
 * is then checked, for the web page by calling its JavaScript bridge directly. The local server is
 * started once per class, and freshInstall resets the app after each test.
 */
package com.pelneren.moss.business.web.impl

import android.os.Looper
import android.webkit.WebView
import annotations.ClaymoreServiceLoader
import app.bridge.NativeBridge
import app.dialog2.PrivacyController
import app.relink.Navigator
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.web.impl.ui.WebActivity
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity
import localapi.LocalApiServer
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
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
 * The routes that open the app's web and Compose pages go through its WebNavigator (WebImpl): a web
 * route opens the web page, whose calls reach the app's bridges; the onboarding route the splash
 * hands on opens the Compose container, whose page's choice is saved by the onboarding bridge.
 */
@RunWith(RobolectricTestRunner::class)
class WebRoutesTest {
    /**
     * Started once before any test of the class; both routes may reach the server while they
     * start.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val setting get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    @After
    fun uninstall() = freshInstall()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the next started intent (a route) through RouteActivity and returns the screen it starts. */
    private fun routeNext() = shadowOf(app).nextStartedActivity.let { route ->
        assertEquals(RouteActivity::class.java.name, route.component?.className)
        Robolectric.buildActivity(RouteActivity::class.java, route).setup()
        // The route's work is posted to the main looper, so it has to be drained before the
        // started screen can be read.
        idle()
        shadowOf(app).nextStartedActivity
    }

    @Test
    fun aWebRouteOpensThePageAndThePagesCallsReachItsBridges() {
        // Consent and a saved onboarding interest come first; without them the route could lead
        // somewhere other than the web page.
        PrivacyController.onPermissionGranted()
        setting.saveOnboardingInterest(1, "7")

        // A plain web link is opened as the web route.
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(app, "https://example.com/help")
        val next = routeNext()
        assertEquals(WebActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(WebActivity::class.java, next).setup().get()
        idle()
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertEquals("https://example.com/help", web.lastLoadedUrl)
        (web.getJavascriptInterface("appNativeBridge") as NativeBridge)
            .callNative("""{"callbackId":"","methodName":"back","params":{}}""")
        idle()
        // The "back" call finishes the web activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun theOnboardingRouteOpensTheComposePageOnTheAppsOwnPageHost() {
        PrivacyController.onPermissionGranted()
        // Starts onboarding as a new user; the result is a route intent, which routeNext runs.
        setting.launchOnboarding(app, false, -1, "", isOldUser = false)
        val next = routeNext()
        assertEquals(ComposeContainerActivity::class.java.name, next.component?.className)

        // Robolectric starts no manifest provider by itself; on a device this one runs at start.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.example.video.resources.AndroidContextProvider")
        // The page host (app.meta.App) takes the onboarding's renderer from Koin; the page's choice
        // itself is OnboardingPageTest's.
        val page = Robolectric.buildActivity(ComposeContainerActivity::class.java, next).setup().get()
        // Lets the page host's posted start-up work run before checking that the page is still
        // open.
        idle()
        assertFalse(page.isFinishing)
    }
}
