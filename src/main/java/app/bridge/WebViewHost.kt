/*
 * Bridge methods read context and manager here and return results through dispatch, which also
 * accepts null.
 */
package app.bridge

import android.content.Context

/**
 * Hosts a web view bridge, giving its context and manager and dispatching results.
 */
interface WebViewHost {
    val tag: String?

    fun <T> dispatch(callBackValue: BridgeResult<T>?)

    val context: Context

    val host: BridgeManager2
}
