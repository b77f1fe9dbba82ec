/*
 * LoadTask runs load on its pool and calls cancel to stop it.
 */
package loader

/** One prepared cache write: load blocks until it is done or cancelled. */
interface Loadable {
    fun load()

    fun cancel()
}
