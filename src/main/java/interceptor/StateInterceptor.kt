/*
 * Ties like actions to a UI animation: before an action, the shared listener plays an animation
 * for a start event or transitions to the icon for a stop event, and the returned deferred
 * resolves to false only once that callback fires.
 */
package interceptor

import app.welledor.ActionInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object StateInterceptor : ActionInterceptor<VideoLikeState, EventContext> {
    /**
     * Shared global slot; while it is null, onBeforeAction returns an already-completed false.
     */
    var listener: StateListener? = null

    override suspend fun onBeforeAction(
        state: VideoLikeState?,
        event: EventContext
    ): Deferred<Boolean> {
        listener?.let { listener ->
            val future = CompletableDeferred<Boolean>()
            when (event) {
                is EventContext.StartEvent -> {
                    listener.playAnimation {
                        future.completeFalseOnStart()
                    }
                }

                is EventContext.StopEvent -> {
                    listener.transitionToIcon {
                        future.completeFalseOnEnd()
                    }
                }
            }
            return future
        } ?: return CompletableDeferred(false)
    }

    /**
     * The isCompleted check keeps the first value if the callback runs more than once.
     */
    private fun CompletableDeferred<Boolean>.completeFalseOnStart() {
        if (!isCompleted) {
            complete(false)
        }
    }

    private fun CompletableDeferred<Boolean>.completeFalseOnEnd() {
        if (!isCompleted) {
            complete(false)
        }
    }
}
