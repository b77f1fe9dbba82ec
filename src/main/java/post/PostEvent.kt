/*
 * Success and failure post events, each carrying a login launcher context and its host fragment
 * model; the reducer maps them to isPost true or false.
 */
package post

import videostate.EventSource2
import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher

sealed class PostEvent : EventSource2 {
    class PostSuccess(
        override val context: LoginLauncher,
        override val eventHost: FragmentModel<*>
    ) : PostEvent()

    class PostFailure(
        override val context: LoginLauncher,
        override val eventHost: FragmentModel<*>
    ) : PostEvent()
}
