/*
 * A bridge method for the Compose container, looked up by methodName. params is decoded into the
 * class given by function, then passed to call or callForResult.
 */
package compose

import app.bridge.BridgeResult
import app.common3.getGson
import kotlin.reflect.KClass

/**
 * A bridge method the Compose container calls by name (ComposeBridgeManager); the web bridges
 * that serve both containers implement it beside MethodCall.
 */
interface JsBridgeCallback<T> {
    /** The params' class; null hands the method null params. */
    val function: KClass<*>?
        get() = null

    /**
     * The name the container matches an incoming call against.
     */
    val methodName: String

    /**
     * This does nothing by default. A method that only needs to act overrides this; one that
     * replies overrides callForResult.
     */
    fun call(params: T?) {}

    /**
     * Runs [call] and replies with a plain success result, for methods that have nothing to send
     * back.
     */
    fun callForResult(params: T?, callback: ((String) -> Unit)?) {
        call(params)
        // The reply goes out after call returns, as the JSON of a BridgeResult with code 0. No
        // reply is sent if call throws or the callback is null.
        callback?.invoke(getGson().toJson(BridgeResult<Any>(code = 0)))
    }
}
