/*
 * Holds one video's like state, with VideoLikeReducer as its reducer and three interceptors added
 * at construction. like and unlike wrap the login launcher and page host into StartEvent and
 * StopEvent and dispatch them.
 */
package interceptor

import app.welledor.ActionReducer
import app.welledor.StateStore
import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import interceptor.EventContext.StartEvent
import interceptor.EventContext.StopEvent

class VideoLikeStore : StateStore<EventContext, VideoLikeState>() {
    override val reducer: ActionReducer<EventContext, VideoLikeState> = VideoLikeReducer()

    init {
        addInterceptor(ConfirmActionHandler.INSTANCE)
        addInterceptor(StateInterceptor)
        addInterceptor(LikeCountInterceptor)
    }
    fun like(
        context: LoginLauncher,
        eventHost: FragmentModel<*>,
    ) {
        // The page host carried here is what the reducer later uses as eventHost for tracking the
        // click.
        dispatch(StartEvent(context, eventHost))
    }

    fun unlike(
        context: LoginLauncher,
        eventHost: FragmentModel<*>,
    ) {
        dispatch(StopEvent(context, eventHost))
    }

}
