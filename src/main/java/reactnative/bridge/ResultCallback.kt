/*
 * Because this is a fun interface, it can be given as a Kotlin lambda.
 */
package reactnative.bridge

/** Receives a bundle's answer to a call made with RNBridgeManager.callJs, as JSON. */
fun interface ResultCallback {
    fun onResult(result: String)
}
