/*
 * Checks that the app's start downloads an updated React Native bundle listed by the local API
 * server, and that an rn route then opens the container page on the downloaded file. Each test
 * clears the process-wide host and loader registry, then raises the bundle's version on the
 * server. It grants consent, saves an onboarding interest and waits for the new version. It then
 * follows the route and inspects the ReactRootView's bundle file path and text.
 */
package com.pelneren.moss.business.reactnative.impl

import android.os.Looper
import android.view.ViewGroup
import annotations.ClaymoreServiceLoader
import app.dialog2.PrivacyController
import app.bundle.AppLoaderRegistry
import app.cyvirix.CyviRixManager
import appenv.waitFor
import com.facebook.react.ReactRootView
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.reactnative.impl.container.RNContainerActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import kama.offline.PelreLorManager
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 24: the start fetches the offline bundles the server lists; an `rn` route opens its
 * bundle's page on the downloaded file. */
@RunWith(RobolectricTestRunner::class)
class RnRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // @BeforeClass needs a static method, which @JvmStatic on the companion provides, so
            // the server starts once for the class.
            LocalApiServer.start()
        }
    }

    /**
     * A getter, so the application is fetched again on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() = freshInstall()

    @Test
    fun anRnRouteOpensItsPageOnTheBundleTheStartDownloaded() {
        // Hosts and bundle loaders live as long as the process; as at a process start, the bundle has none yet.
        CyviRixManager.destroyHost("rn_bundle_vibe_android")
        AppLoaderRegistry.clear()
        // The server publishes a new version of a bundle.
        val version = LocalApiServer.state.edit {
            obj("offline_bundles").getAsJsonObject("rn_bundle_vibe_android").run {
                val next = get("bundle_version").asInt + 1
                addProperty("bundle_version", next)
                getAsJsonObject("files").addProperty("index.bundle", "AppRegistry.registerComponent('galdelinRN', () => VibePage$next);\n")
                next
            }
        }

        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // Polls up to 30 s until PelreLorManager's record reports the new version. ?. keeps the
        // condition false while the bundle is absent.
        waitFor("the start's bundle update", 30_000) {
            PelreLorManager.getBundles()["rn_bundle_vibe_android"]?.bundleVersion == version
        }

        val link = "hailuovideocn://rn?bundleName=rn_bundle_vibe&pageType=VibePage"
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, link)).setup()
        // Idling lets the route start the container. That start is recorded on the application's
        // shadow, not the route's.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(RNContainerActivity::class.java.name, next.component?.className)

        val page = Robolectric.buildActivity(RNContainerActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The React root is the first child of the fragment's root view.
        val root = (page.fragment!!.requireView() as ViewGroup).getChildAt(0) as ReactRootView
        val bundle = File(root.reactInstanceManager!!.jsBundleFile!!)
        // A path containing the bundle name joined to the new version shows that the page loads
        // the fresh download, not an older file.
        assertTrue(bundle.path, bundle.path.contains("rn_bundle_vibe_android_$version"))
        assertTrue(bundle.readText().contains("VibePage$version"))
    }
}
