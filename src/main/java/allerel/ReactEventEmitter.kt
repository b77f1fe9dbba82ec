/*
 * Sends a native event into the React side of the CyviRix hosts, either one bundle or all of them,
 * through each host's event bridge module.
 */
package allerel

import com.google.gson.JsonObject
import com.pelneren.moss.business.reactnative.core.impl.event.EventBridgeModule
import react.host.NativeEventEmitter
import react.host.CyviRix
import app.cyvirix.CyviRixManager

internal object ReactEventEmitter : NativeEventEmitter {

    override fun emitNativeEvent(eventName: String, params: JsonObject, bundleName: String?) {
        CyviRixManager
            .allHosts()
            // A null bundle name sends the event to every host
            .filter { bundleName == null || it.bundleName == bundleName }
            .forEach { host ->
                val eventModule = host.findEventModule()
                eventModule?.sendEventToReact(eventName, params)
            }
    }

    /**
     * Returns null when the host has no instance manager or no current React context, so such
     * hosts are skipped without error.
     */
    fun CyviRix.findEventModule(): EventBridgeModule? {
        return reactInstanceManager
            ?.currentReactContext
            ?.getNativeModule(EventBridgeModule::class.java)
    }
}
