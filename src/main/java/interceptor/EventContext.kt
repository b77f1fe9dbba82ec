/*
 * Defines the start and stop events an interceptor receives, each carrying the launcher and
 * fragment model that EventSource2 requires; sealing keeps a when over them exhaustive.
 */
package interceptor

import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import videostate.EventSource2

sealed class EventContext(
    override val context: LoginLauncher,
    override val eventHost: FragmentModel<*>
) : EventSource2 {
    class StartEvent(
        context: LoginLauncher, eventHost: FragmentModel<*>
    ) : EventContext(context, eventHost)

    class StopEvent(
        context: LoginLauncher, eventHost: FragmentModel<*>
    ) : EventContext(context, eventHost)
}
