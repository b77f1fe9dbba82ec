/*
 * A call is matched to its Bridge by methodName and handed to call with a BridgeContext. The
 * BridgeContext names the bundle and bridge version the call came from and carries the answer back
 * through respond. Every member except methodName and call has a default, so a plain bridge only
 * supplies those two.
 */
package reactnative.bridge

import android.content.Context
import kotlin.reflect.KClass

/**
 * A native method the React Native bundles call by name through the bridge module
 * (RNBridgeManager.onCallNative): its params are parsed into [paramsClass] and it answers through
 * [BridgeContext.respond].
 */
interface Bridge<T> {
    val methodName: String

    /** The params' class; null hands the method null params. */
    val paramsClass: KClass<*>?
        get() = null

    /** True runs the call later on the main thread, false at once on the caller's. */
    val isAsync: Boolean
        get() = false

    fun call(context: BridgeContext, data: T?)

    /** Called when the bridge is registered with a bundle's bridge module. */
    fun onAttach() {}

    /** True keeps the call from reaching [call]. */
    fun shouldIntercept(): Boolean = false

    /** Called when the bridge module is released. */
    fun onRelease() {}
}

/** One call from a bundle: where it came from, and how to answer it. */
interface BridgeContext {
    val context: Context

    val bridgeManager: RNBridgeManager

    val bundleName: String

    val bridgeVersion: Int

    /** Answers the call; the bundle gets the result as JSON. */
    fun respond(result: RNBridgeResult<*>)
}
