/*
 * Both methods default to no-ops, so an implementation overrides only the direction it serves.
 */
package app.compose

/**
 * The native side of a Compose page's bridge: one-way messages ([callNative]) and calls that
 * expect an answer ([evaluate], answered through the function). With no host attached, messages
 * go nowhere and calls get no answer.
 */
interface NativeBridge {
    fun callNative(msg: String) {}

    fun evaluate(msg: String, function: (String) -> Unit) {}
}
