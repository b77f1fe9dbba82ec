/*
 * A fun interface, so a Kotlin lambda can serve as the share result callback.
 */
package share2

/** Receives the result of one share. */
fun interface ShareCallback {
    fun onResult(result: ShareResult)
}
