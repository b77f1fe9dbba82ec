/*
 * Calls the React Native bridge module the way a bundle would: callNative takes a JSON message
 * with methodName and data, and answers through a Promise. Answer keeps only the resolved value,
 * and call reads it as soon as callNative returns, so every checked reply must be resolved before
 * that call ends. The module is built lazily from the bundle host's ReactInstanceManager the first
 * time a test uses it. Each test initializes MMKV before its first call.
 */
package reactnative.bridge

import app.cyvirix.CyviRixManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.google.gson.JsonParser
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.business.reactnative.impl.bridge.RNBridgeModule
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RNBridgeManagerTest {

    private class Answer : Promise {
        var value: Any? = null
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(code: String?, message: String?) {}
        override fun reject(throwable: Throwable?, userInfo: WritableMap?) {}
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The bridge module of a bundle's host, as the app's start (ReactNativeInitTask) sets it up. */
    private val module: RNBridgeModule by lazy {
        val manager = CyviRixManager.acquireHost(LaunchOption("rn_bundle_vibe_android", "main"))!!
            .getOrCreateReactInstanceManager()!!
        // The React context is started in the background only when the manager has none yet; the
        // module is then looked up by its registered name, MossRNBridge.
        if (manager.currentReactContext == null) manager.createReactContextInBackground()
        manager.nativeModules.getValue("MossRNBridge") as RNBridgeModule
    }

    private fun call(json: String) = Answer().also { module.callNative(json, it) }.value as String

    @Test
    fun aBundleKeepsItsValuesByKeyUntilItRemovesThem() {
        MMKV.initialize(app)
        // In the reply, a code of 0 means success and 1 means an error.
        assertEquals(0, JsonParser.parseString(call("""{"methodName":"storage.set","data":{"key":"k","value":"v"}}""")).asJsonObject["code"].asInt)

        val got = JsonParser.parseString(call("""{"methodName":"storage.get","data":{"key":"k"}}""")).asJsonObject
        assertEquals("v", got["data"].asJsonObject["value"].asString)

        call("""{"methodName":"storage.remove","data":{"key":"k"}}""")
        val gone = JsonParser.parseString(call("""{"methodName":"storage.get","data":{"key":"k"}}""")).asJsonObject
        // A removed key may come back either as a missing value or as a JSON null; both count as
        // null here.
        assertEquals(null, gone["data"].asJsonObject["value"]?.takeUnless { it.isJsonNull })
    }

    @Test
    fun callsWithoutAKnownMethodOrValidParamsAreAnsweredWithAnError() {
        MMKV.initialize(app)
        assertEquals(1, JsonParser.parseString(call("""{"methodName":"nope","data":{}}""")).asJsonObject["code"].asInt)
        // The error cases are an unknown method, a message with no methodName, and storage.set
        // with an empty key and no value.
        assertEquals(1, JsonParser.parseString(call("""{"data":{}}""")).asJsonObject["code"].asInt)
        assertEquals(1, JsonParser.parseString(call("""{"methodName":"storage.set","data":{"key":""}}""")).asJsonObject["code"].asInt)
    }
}
