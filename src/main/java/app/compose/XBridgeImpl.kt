/*
 * Dispatches JSON messages to observers registered under a method name. callCompose parses the
 * message, reads its methodName and data entries, and passes the data text and optional callback
 * to each observer listed for that name. sendMessage takes the same path with no callback.
 */
package app.compose

import app.debuglog.DebugLogger
import app.common4.basicJson as appJson
import kotlinx.serialization.json.JsonObject

class XBridgeImpl : BridgeInterface {

    var bridge: NativeBridge = object : NativeBridge {}

    private val observers = HashMap<String, MutableList<ComposeCallback>>()

    override fun sendMessage(msg: String) {
        callCompose(msg, null)
    }

    /**
     * Searches every method's list, and a list left empty stays in the map.
     */
    override fun removeObserver(observer: ComposeCallback) {
        observers.values.forEach { list ->
            list.remove(observer)
        }
    }

    override fun addObserver(methodName: String, observer: ComposeCallback) {
        // This local shadows the map field, so the map is reached through this.
        val observers = observers[methodName]
        if (observers == null) {
            this.observers[methodName] = mutableListOf(observer)
            return
        }
        observers.add(observer)
    }

    override fun callCompose(msg: String, callback: ((String?) -> Unit)?) {
        try {
            val json = appJson.parseToJsonElement(msg) as? JsonObject
            if (json == null) {
                DebugLogger.log(TAG) { "callComposeWithCallback msg is not valid" }
                callback?.invoke(null)
                return
            }
            val methodName = json["methodName"]?.toString() ?: run {
                DebugLogger.log(TAG) { "callComposeWithCallback methodName is null" }
                // A missing methodName or data entry ends the call without invoking the callback.
                return
            }
            val data = json["data"]?.toString() ?: run {
                DebugLogger.log(TAG) { "callComposeWithCallback data is null" }
                return
            }
            val observers = observers[methodName]
            // With no observers for the name the callback is never called; with several, each
            // receives it.
            observers?.forEach {
                it.onCallCompose(data, callback)
            }
        } catch (e: Exception) {
            // Exceptions from parsing or from any observer end here, and the callback then
            // receives null.
            e.printStackTrace()
            callback?.invoke(null)
        }
    }

    override fun attachBridge(bridge: NativeBridge) {
        this.bridge = bridge
    }

    companion object {
        const val TAG = "XBridgeImpl"
    }
}
