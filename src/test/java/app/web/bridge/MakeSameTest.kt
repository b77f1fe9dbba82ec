/*
 * Opens a web page through the navigator and the route activity into the web activity. It then
 * calls the page's native bridge as page script would, asking to re-create a video from its id
 * alone. The test waits for the create page to start. It then checks that the page's init
 * parameter holds the same-style scene and the creation's title, which come from the local server
 * rather than the call. The consent and onboarding interest set here are undone by freshInstall
 * after the test.
 */
package app.web.bridge

import android.os.Looper
import android.webkit.WebView
import annotations.ClaymoreServiceLoader
import app.bridge.NativeBridge
import app.dialog2.PrivacyController
import app.relink.Navigator
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.business.web.impl.ui.WebActivity
import app.status.CreateScene
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 100 ("make same"): a web page's reCreateVideo opens the create page on the server's copy of that creation. */
@RunWith(RobolectricTestRunner::class)
class MakeSameTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() = freshInstall()

    @Test
    fun aPagesReCreateVideoOpensTheCreatePageOnTheServersCreation() {
        LocalApiServer.start()
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(app, "https://example.com/works")
        // The navigator's route is taken from the application's shadow and run through the route
        // activity, which starts the web activity.
        Robolectric.buildActivity(RouteActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Idling lets the route activity's handlers start the web page before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The page knows only the creation's id; the rest comes from the server.
        (shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("appNativeBridge") as NativeBridge)
            .callNative("""{"callbackId":"","methodName":"reCreateVideo","params":{"videoAsset":{"id":"7002"}}}""")
        // The bridge's work finishes off the main thread, so the start is polled with peek, which
        // leaves the intent queued for the next line.
        waitFor("the create page") { shadowOf(app).peekNextStartedActivity() != null }
        val create = shadowOf(app).nextStartedActivity
        assertEquals(VideoCreateActivity::class.java.name, create.component?.className)
        // The init parameter is parcelled under the create page's own key.
        val param = create.getParcelableExtra<CreateInitParam>(VideoCreateActivity.KEY_CREATE_PARAM)!!
        assertEquals(CreateScene.SAME_STYLE, param.createScene)
        // The title is the server's stored title for 7002; the bridge call carried only the id.
        assertEquals("City lights", param.feedAsset?.contentInfo?.title)
    }
}
