/*
 * Holds a VideoPostState and handles PostEvent actions with VideoPostReducer, registering the
 * login interceptor before the count interceptor at construction; dispatchLogin wraps its launcher
 * and host in a PostSuccess event.
 */
package post

import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import app.welledor.ActionReducer
import app.welledor.StateStore
import kotlinx.coroutines.Deferred

class VideoPostStore : StateStore<PostEvent, VideoPostState>() {
    init {
        addInterceptor(PostLoginInterceptor)
        addInterceptor(PostCountInterceptor)
    }

    override val reducer: ActionReducer<PostEvent, VideoPostState> = VideoPostReducer()

    fun dispatchLogin(
        loginContext: LoginLauncher,
        eventHost: FragmentModel<*>,
    ): Deferred<Result<VideoPostState>> {
        return dispatch(PostEvent.PostSuccess(loginContext, eventHost))
    }
}
