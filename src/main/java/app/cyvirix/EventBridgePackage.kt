/*
 * Registers a single native module, EventBridgeModule, bound to the given React context, and
 * contributes no view managers; createViewManagers returns a new empty list on each call.
 */
package app.cyvirix

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.pelneren.moss.business.reactnative.core.impl.event.EventBridgeModule

class EventBridgePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(EventBridgeModule(reactContext))
    }

    @Deprecated("Deprecated in ReactPackage", ReplaceWith("emptyList()"))
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return mutableListOf<ViewManager<*, *>>()
    }
}
