/*
 * Drives a web container's JavaScript bridge from both sides through the Robolectric shadow of its
 * WebView. Native code reaches the page through the navigator's callJs, and the page reaches
 * native code through the "appNativeBridge" interface, which hands each call to the registered
 * MethodCall with the same methodName. The tests feed that interface JSON strings and idle the
 * main looper so that posted work runs. They then read the last URL loaded and the last script
 * evaluated. Each test builds its own container, because JUnit makes a new instance of the class
 * per test.
 */
package app.bridge

import app.bridge.params.ToastParams
import app.rennotro.RennoTroConfig
import app.web.bridge.PageReadyBridge
import app.webview.WebContainerConfig
import app.webview.WebViewProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private val container = WebViewProvider.getInstance()
        .createWebContainer(RuntimeEnvironment.getApplication(), WebContainerConfig("app"), null)
    private val web = shadowOf(container.webView)
    /**
     * Looks up the interface again on every read, so it works with whatever object the container
     * registered under that name.
     */
    private val page get() = web.getJavascriptInterface("appNativeBridge") as NativeBridge

    /**
     * Records each params it is handed and echoes their content back as the reply data.
     */
    private class Recorder : MethodCall<ToastParams> {
        override val function = ToastParams::class
        override val methodName = "record"
        val calls = mutableListOf<ToastParams?>()
        override fun invoke(bridgeContext: WebViewHost, params: ToastParams?) {
            calls += params
            // This reply is what the third test finds in the last evaluated script.
            bridgeContext.dispatch(BridgeResult(code = 0, data = params?.content))
        }
    }

    @Test
    fun aPageLoadsItsUrlAndItsReadyCallRunsTheQueuedCallsToThePage() {
        container.navigator.registerBridge(PageReadyBridge())
        container.setEventListener(RennoTroConfig(onlineUrl = "https://example.com/page", extraQueryParameter = mapOf("a" to "1")))
        ShadowLooper.idleMainLooper()
        assertEquals("https://example.com/page?a=1", web.lastLoadedUrl)

        var reply: ToastParams? = null
        container.navigator.callJs<ToastParams>("setCommonConfig", mapOf("k" to "v")) { reply = it }
        // Calls made before the page reports ready are queued, so no script has run yet.
        assertNull(web.lastEvaluatedJavascript)

        // An empty callbackId marks a call that expects no reply.
        page.callNative("""{"callbackId":"","methodName":"onPageReady","params":{}}""")
        ShadowLooper.idleMainLooper()
        val sent = web.lastEvaluatedJavascript
        assertTrue(sent, sent.startsWith("window.appH5Bridge.callJs(") && sent.contains("\"methodName\":\"setCommonConfig\""))

        // The script sent to the page carries a numeric callbackId, and the reply must quote it to
        // reach the waiting callback.
        val id = Regex("\"callbackId\":\"(\\d+)\"").find(sent)!!.groupValues[1]
        page.onCallNativeResult("""{"callbackId":"$id","params":{"content":"done"}}""")
        ShadowLooper.idleMainLooper()
        assertEquals("done", reply?.content)
    }

    @Test
    fun aNullReplyFromThePageReachesTheCallerAsNull() {
        container.navigator.registerBridge(PageReadyBridge())
        page.callNative("""{"callbackId":"","methodName":"onPageReady","params":{}}""")
        val replies = mutableListOf<ToastParams?>()
        container.navigator.callJs<ToastParams>("getUserInfo") { replies += it }
        ShadowLooper.idleMainLooper()

        val id = Regex("\"callbackId\":\"(\\d+)\"").find(web.lastEvaluatedJavascript)!!.groupValues[1]
        // Null params in the reply still invoke the callback, once, with null.
        page.onCallNativeResult("""{"callbackId":"$id","params":null}""")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<ToastParams?>(null), replies)
    }

    @Test
    fun callsFromThePageReachTheNamedMethodWithParsedParamsAndGetTheirReply() {
        val recorder = Recorder()
        container.navigator.registerBridge(recorder)

        page.callNative("""{"callbackId":"7","methodName":"record","params":{"content":"hi"}}""")
        // Params that are not an object still reach invoke, as null.
        page.callNative("""{"callbackId":"8","methodName":"record","params":"not an object"}""")
        // No method has this name, and the test expects the last script to be the reply to call 8,
        // so this call leaves no later script.
        page.callNative("""{"callbackId":"9","methodName":"unknown","params":{}}""")
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("hi", null), recorder.calls.map { it?.content })
        val reply = web.lastEvaluatedJavascript
        assertTrue(reply, reply.startsWith("window.appH5Bridge.onCallJsResult(") && reply.contains("\"callbackId\":\"8\""))
        assertTrue(reply, reply.contains("\"statusCode\":0"))
    }
}
