package app.logging3

import org.slf4j.Logger as c_2

/**
 * Lets callers skip building messages at levels that would be dropped.
 */
fun c_2.isDebugEnabled(): Boolean {
    return isDebugEnabled()
}

fun c_2.isTraceEnabled(): Boolean {
    return isTraceEnabled()
}
