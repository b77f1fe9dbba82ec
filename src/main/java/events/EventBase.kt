/*
 * Defines a closed set of two event kinds, ScopedEvent and ContextEvent, each supplying the
 * LoginLauncher context and FragmentModel host that EventSource2 requires.
 */
package events

import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher
import videostate.EventSource2

sealed class EventBase : EventSource2 {
    class ContextEvent(
        override val context: LoginLauncher,
        override val eventHost: FragmentModel<*>,
    ) : EventBase()
    class ScopedEvent(
        override val context: LoginLauncher,
        override val eventHost: FragmentModel<*>,
    )  : EventBase()
}
