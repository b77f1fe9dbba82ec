/*
 * Carries a handler's Android context and the callback id of the JS call it answers, and dispatch
 * returns a result through the manager's registerHandler under that id.
 */
package app.bridge

import android.content.Context

class BridgeContextImpl(
    context: Context,
    private val callbackId: String,
    private val bridgeManager: BridgeManager2
) : WebViewHost {
    
    override val context: Context = context
    
    override val tag: String
        get() = callbackId
    
    override val host: BridgeManager2
        get() = bridgeManager
    
    override fun <T> dispatch(callBackValue: BridgeResult<T>?) {
        host.registerHandler(tag, callBackValue)
    }
}
