/*
 * Launches RNContainerActivity on a named bundle and component and calls the React Native bridge
 * module's callNative with a share.showShareSheet JSON request. It checks that the promise
 * resolves with code 0 and that the share panel lists only the channels it knows, in the request's
 * order. Tapping "more" must then start an ACTION_SEND that carries the request's share_url.
 */
package share.dialog

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.business.reactnative.impl.bridge.RNBridgeModule
import com.pelneren.moss.business.reactnative.impl.container.RNContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 105: a React Native page's `share.showShareSheet` opens the share panel; "more" hands the link to the system sheet. */
@RunWith(RobolectricTestRunner::class)
class SharePanelTest {

    @Test
    fun anRnPageOpensThePanelAndMoreSendsItsLinkToTheSystemShareSheet() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RNContainerActivity::class.java)
            .putExtra(RNContainerActivity.EXTRA_OPTION, LaunchOption("rn_bundle_vibe_android", "VibePage"))
        val activity = Robolectric.buildActivity(RNContainerActivity::class.java, intent).setup().get()
        // The container fragment's first child is the ReactRootView, whose instance manager holds
        // the native modules.
        val root = (activity.fragment!!.requireView() as ViewGroup).getChildAt(0) as ReactRootView
        var answer: Any? = null
        // Only resolve records anything; the rejects do nothing, so a rejected call leaves answer
        // null, its text "null" lacks the code, and the check below fails.
        val promise = object : Promise {
            override fun resolve(value: Any?) { answer = value }
            override fun reject(code: String?, message: String?) {}
            override fun reject(throwable: Throwable?, userInfo: WritableMap?) {}
        }
        val link = "https://example.test/share/ai-video/s1"
        (root.reactInstanceManager!!.nativeModules.getValue("MossRNBridge") as RNBridgeModule).callNative(
            """{"methodName":"share.showShareSheet","data":{"content_type":"link","share_url":"$link","share_title":"A video","channels":["wechat","nope","copyLink","system"]}}""",
            promise,
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answer.toString().contains("\"code\":0"))

        val panel = activity.supportFragmentManager.findFragmentByTag(SharePanelDialog.TAG)!!
        // The channel list is the panel root's second child; it is measured and laid out by hand
        // at 2000×200 so its item views exist.
        val channels = (panel.requireView() as ViewGroup).getChildAt(1) as RecyclerView
        channels.measure(0, 0)
        channels.layout(0, 0, 2000, 200)
        val labels = (0 until channels.childCount).map { (channels.getChildAt(it) as TextView).text.toString() }
        // The page's channels, those the app knows, in its order.
        assertEquals(listOf("wechat", "copy_link", "more"), labels)

        // Clicks the child at the index of "more", which holds because labels was read in the same
        // child order.
        channels.getChildAt(labels.indexOf("more")).performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
