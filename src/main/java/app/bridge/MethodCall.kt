/*
 * A bridge method gives its methodName, optionally a params class through function, and does its
 * work in invoke against the host; with no overrides it has no params class and counts as
 * suspended.
 */
package app.bridge

import androidx.annotation.AnyThread
import kotlin.reflect.KClass

/**
 * A bridge method invoked by name, optionally tied to the class its params parse into.
 */
interface MethodCall<T> {
    /** The params' class; null hands the method null params. */
    val function: KClass<*>?
        get() = null

    /**
     * Defaults to true, so methods count as suspended unless they override this.
     */
    val isSuspended: Boolean
        get() = true

    val methodName: String

    /**
     * Runs on the caller's thread, so any thread switch is the caller's job.
     */
    @AnyThread
    fun invoke(bridgeContext: WebViewHost, params: T?)
}
