/*
 * Declares both directions of a Compose page's bridge. callCompose takes an optional callback for
 * the page's answer, which may be null.
 */
package app.compose

/**
 * The bridge a Compose page talks through: native code reaches the page's observers by method
 * name ([callCompose] / [sendMessage]), and the page reaches native code through the
 * [NativeBridge] its host attaches.
 */
interface BridgeInterface {
    fun sendMessage(msg: String)

    fun addObserver(methodName: String, observer: ComposeCallback)

    fun removeObserver(observer: ComposeCallback)

    fun callCompose(msg: String, callback: ((String?) -> Unit)?)

    fun attachBridge(bridge: NativeBridge)
}
