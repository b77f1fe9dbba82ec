package app.logging3

import Kw.c_2

/**
 * Lets callers skip building messages at levels that would be dropped.
 */
fun c_2.isDebugEnabled(): Boolean {
    return N()
}

fun c_2.isTraceEnabled(): Boolean {
    return R()
}
