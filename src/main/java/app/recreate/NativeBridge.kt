/*
 * Adapts the paramType and handle pair to JsBridgeCallback: function returns paramType, and call
 * passes its params straight to handle, so implementers write only those members and methodName.
 */
package app.recreate

import compose.JsBridgeCallback
import kotlin.reflect.KClass

/**
 * A Compose page's bridge method in the form the re-create bridges are written in ([paramType],
 * [handle]); it is a [JsBridgeCallback], so the Compose container's ComposeBridgeManager calls it
 * by [methodName].
 */
interface NativeBridge<T : Any> : JsBridgeCallback<T> {
    val paramType: KClass<T>?

    fun handle(param: T?)

    override val function: KClass<*>?
        get() = paramType

    override fun call(params: T?) = handle(params)
}
