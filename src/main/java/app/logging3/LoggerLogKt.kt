/*
 * The message lambda runs only when its level is enabled, and exceptions log at error level.
 */
package app.logging3

import org.slf4j.Logger

inline fun Logger.logDebug(message: () -> String) {
    if (isDebugEnabled()) {
        debug(message())
    }
}

inline fun Logger.logTrace(message: () -> String) {
    if (isTraceEnabled()) {
        trace(message())
    }
}

fun Logger.logException(exception: Throwable) {
    // If the throwable has no message, its class is named instead.
    error(exception.message ?: "Exception of type ${exception::class}", exception)
}
