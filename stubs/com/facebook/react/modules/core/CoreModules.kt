// Stand-in for React Native's core module interfaces (com.facebook.react.modules.core,
// react-android 0.76, not served): the device event emitter, the default back handler and
// permission-aware activities.
package com.facebook.react.modules.core

import com.facebook.react.bridge.JavaScriptModule

object DeviceEventManagerModule {
    /** Sends an event to JS; the stand-in context records each call. */
    interface RCTDeviceEventEmitter : JavaScriptModule {
        fun emit(eventName: String, data: Any?)
    }
}

fun interface DefaultHardwareBackBtnHandler {
    fun invokeDefaultOnBackPressed()
}

fun interface PermissionListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean
}

/**
 * React Native's interface also declares permission checks and the rationale query.
 */
interface PermissionAwareActivity {
    fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?)
}
