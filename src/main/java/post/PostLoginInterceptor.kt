/*
 * The returned Deferred stays pending until doAfterLogin calls back. It then holds the opposite of
 * the login result: true when the user did not log in. The state argument is not read.
 */
package post

import app.welledor.ActionInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Makes posting require login: the post goes on once the user has logged in, otherwise it stops. */
object PostLoginInterceptor : ActionInterceptor<VideoPostState, PostEvent> {
    override suspend fun onBeforeAction(state: VideoPostState?, event: PostEvent): Deferred<Boolean> {
        val stop = CompletableDeferred<Boolean>()
        event.context.doAfterLogin(null, null) { loggedIn -> stop.complete(!loggedIn) }
        return stop
    }
}
