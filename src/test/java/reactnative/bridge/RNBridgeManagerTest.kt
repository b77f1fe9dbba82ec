package reactnative.bridge

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableMap
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rn.storage.StorageGetHandler
import rn.storage.StorageRemoveHandler
import rn.storage.StorageSetHandler

@RunWith(RobolectricTestRunner::class)
class RNBridgeManagerTest {

    private class Answer : Promise {
        var value: Any? = null
        override fun resolve(value: Any?) { this.value = value }
        override fun reject(code: String?, message: String?) {}
        override fun reject(throwable: Throwable?, userInfo: WritableMap?) {}
    }

    private val app = RuntimeEnvironment.getApplication()
    private val manager = RNBridgeManager(ReactApplicationContext(app), "rn_bundle_vibe_android", 3).apply {
        registerBridge(StorageSetHandler())
        registerBridge(StorageGetHandler())
        registerBridge(StorageRemoveHandler())
    }

    private fun call(json: String) = Answer().also { manager.onCallNative(json, it) }.value as String

    @Test
    fun aBundleKeepsItsValuesByKeyUntilItRemovesThem() {
        MMKV.initialize(app)
        assertEquals(0, JsonParser.parseString(call("""{"methodName":"storage.set","data":{"key":"k","value":"v"}}""")).asJsonObject["code"].asInt)

        val got = JsonParser.parseString(call("""{"methodName":"storage.get","data":{"key":"k"}}""")).asJsonObject
        assertEquals("v", got["data"].asJsonObject["value"].asString)

        call("""{"methodName":"storage.remove","data":{"key":"k"}}""")
        val gone = JsonParser.parseString(call("""{"methodName":"storage.get","data":{"key":"k"}}""")).asJsonObject
        assertEquals(null, gone["data"].asJsonObject["value"]?.takeUnless { it.isJsonNull })
    }

    @Test
    fun callsWithoutAKnownMethodOrValidParamsAreAnsweredWithAnError() {
        MMKV.initialize(app)
        assertEquals(1, JsonParser.parseString(call("""{"methodName":"nope","data":{}}""")).asJsonObject["code"].asInt)
        assertEquals(1, JsonParser.parseString(call("""{"data":{}}""")).asJsonObject["code"].asInt)
        assertEquals(1, JsonParser.parseString(call("""{"methodName":"storage.set","data":{"key":""}}""")).asJsonObject["code"].asInt)
    }
}
