/*
 * A single-method interface, so a Kotlin lambda can be passed wherever one is expected.
 */
package app.paging

/** Told a yes/no value, such as whether a screen is hidden. */
fun interface BooleanCallback {
    fun onResult(value: Boolean)
}
