/*
 * Each animation takes a callback that releases the waiting like pipeline.
 */
package interceptor

/** The like button's animations, which a like or unlike waits for before it goes on. */
interface StateListener {
    fun playAnimation(onPipelineRelease: () -> Unit)

    fun transitionToIcon(onPipelineRelease: () -> Unit)
}
