// Stand-in for React Native's main package of core modules (react-android 0.76, not served); the
// stand-in engine has no core modules to add.
package com.facebook.react.shell

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MainReactPackage : ReactPackage {
    /**
     * Empty lists; React Native returns its core modules and view managers.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
