/*
 * Two read-only properties that a page provides so a state action can request login and log
 * events.
 */
package videostate

import app.ui.context.FragmentModel
import app.ui.context.LoginLauncher

/** Where a state action comes from: the page that can ask for login, and its analytics host. */
interface EventSource2 {
    val context: LoginLauncher
    val eventHost: FragmentModel<*>
}
