/*
 * Each extension returns the Logger member's result, since members outrank extensions.
 */
package app.logging3

import org.slf4j.Logger

fun Logger.isDebugEnabled(): Boolean {
    return isDebugEnabled()
}

fun Logger.isTraceEnabled(): Boolean {
    return isTraceEnabled()
}
