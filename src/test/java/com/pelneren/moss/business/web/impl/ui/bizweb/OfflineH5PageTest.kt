/*
 * Checks that a published H5 bundle is installed at start and then served locally. It bumps the
 * bundle version on the server and lets the app start, waiting until the bundle manager holds that
 * version. It then opens a bizH5 link through RouteActivity and asks the web view's client for the
 * page it loaded. The answer must be the bundle's index.html with a text/html type, meaning the
 * client intercepted the request.
 */
package com.pelneren.moss.business.web.impl.ui.bizweb

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import annotations.ClaymoreServiceLoader
import app.bundle.AppLoaderRegistry
import app.dialog2.PrivacyController
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import kama.offline.PelreLorManager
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
 * Job 104 (with 17's biz-H5 route): the start installs the H5 bundle the server lists, and a
 * `bizH5` route's page is served from that bundle: the web view's request for the page it was
 * told to load is answered with the bundle's entry file, not fetched.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineH5PageTest {
    /**
     * The server runs for the whole class; the bundle edit below changes its state for this test
     * only, as the app's state is wiped after.
     */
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
    fun aBizH5RouteIsServedFromTheBundleTheStartInstalled() {
        // Bundle loaders live as long as the process; as at a process start, there are none yet.
        AppLoaderRegistry.clear()
        // The server publishes a new version of the H5 bundle with its own entry page.
        val page = "<html><body>offline page</body></html>"
        // edit returns the block's value, here the new bundle version. The version goes up by one
        // and index.html is replaced, so the wait below can tell the new install from an older
        // one.
        val version = LocalApiServer.state.edit {
            obj("offline_bundles").getAsJsonObject("videoApp_android").run {
                val next = get("bundle_version").asInt + 1
                addProperty("bundle_version", next)
                getAsJsonObject("files").addProperty("index.html", page)
                next
            }
        }
        // Consent and the onboarding interest let the start proceed; the bundle update runs as
        // part of it.
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // Polls the installed bundles until videoApp_android reports the version just published.
        waitFor("the start's bundle update", 30_000) {
            PelreLorManager.getBundles()["videoApp_android"]?.bundleVersion == version
        }

        // The link names the bundle, the entry file inside it, and the page title.
        val link = "hailuovideocn://bizH5?bundleName=videoApp_android&entryPath=index.html&title=Offline"
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, link)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BizWebActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(BizWebActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The activity is expected to hold exactly one BizWebFragment; single() fails on none or
        // several.
        val webView = activity.supportFragmentManager.fragments.filterIsInstance<BizWebFragment>().single().webContainer!!.webView
        val url = shadowOf(webView).lastLoadedUrl
        // Calls the client's interception directly with a main-frame GET for the loaded URL; a
        // null response would mean the request goes to the network.
        val response = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(url))
        assertEquals("text/html", response!!.mimeType)
        assertEquals(page, response.data.readBytes().decodeToString())
    }

    /** The web view's request for the page's main frame. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = mapOf("Accept" to "text/html")
    }
}
