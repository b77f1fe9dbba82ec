package post

import async.Outcome
import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import app.welledor.ActionReducer
import app.welledor.StateStore

class VideoPostStore : StateStore<PostEvent, VideoPostState>() {
    init {
        // Both are registered in init, before any dispatch can run through this store.
        register(ButtonAction)
        register(FeedCoverInfo2)
    }

    private val reducer: ActionReducer<PostEvent, VideoPostState> = VideoPostReducer()

    override fun provideReducer(): ActionReducer<PostEvent, VideoPostState> = reducer

    fun dispatchLogin(
        loginContext: LoginLauncher,
        eventHost: FragmentModel<*>,
    ): Outcome<Result<VideoPostState>> {
        // A successful login is dispatched as a PostSuccess event carrying the launcher and host
        // for the reducer.
        return dispatch(PostEvent.PostSuccess(loginContext, eventHost))
    }
}
