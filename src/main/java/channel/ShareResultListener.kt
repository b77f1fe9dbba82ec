/*
 * A fun interface, so callers can pass a lambda.
 */
package channel

/** Hears whether a share module handed the share off (true) or could not (false). */
fun interface ShareResultListener {
    fun onShareResult(isSuccess: Boolean)
}
