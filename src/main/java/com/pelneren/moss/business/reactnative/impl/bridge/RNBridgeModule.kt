/*
 * Exposes two React methods that pass raw JSON strings to an RNBridgeManager built from the
 * context, bundle name and bridge version. callNative answers through a promise, while
 * callNativeResult carries JS's reply to a call that native started. invalidate, which React runs
 * when it tears the module down, has the manager clear what it holds.
 */
package com.pelneren.moss.business.reactnative.impl.bridge

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import reactnative.bridge.RNBridgeManager

/**
 * The native module JS reaches as NativeModules.MossRNBridge: each call goes to the bridge
 * registered under its methodName in [bridgeManager].
 */
class RNBridgeModule(
    reactContext: ReactApplicationContext,
    bundleName: String,
    bridgeVersion: Int,
) : ReactContextBaseJavaModule(reactContext) {

    val bridgeManager = RNBridgeManager(reactContext, bundleName, bridgeVersion)

    /**
     * JS looks the module up by this exact string; changing it cuts off every JS caller.
     */
    override fun getName(): String = "MossRNBridge"

    /** JS calls native; [params] is an RNBridgeParams JSON string, answered through [promise]. */
    @ReactMethod
    fun callNative(params: String?, promise: Promise) {
        // params is passed through as is, even when null.
        bridgeManager.onCallNative(params, promise)
    }

    /** JS answers a native callJs; [params] is an RNBridgeResult JSON string. */
    @ReactMethod
    fun callNativeResult(params: String?) {
        bridgeManager.onCallNativeResult(params)
    }

    override fun invalidate() {
        // Runs when the React instance drops its modules.
        bridgeManager.clearAll()
    }
}
