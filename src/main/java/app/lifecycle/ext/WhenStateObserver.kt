/*
 * Runs an action whenever the watched lifecycle emits one target event and ignores all other
 * events; with removeAfterCall it unregisters itself from the owner's lifecycle right after the
 * first matching run.
 */
package app.lifecycle.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class WhenStateObserver(
    private val targetEvent: Lifecycle.Event,
    private val action: () -> Unit,
    private val removeAfterCall: Boolean,
    private val owner: LifecycleOwner
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == targetEvent) {
            action()
            if (removeAfterCall) {
                owner.lifecycle.removeObserver(this)
            }
        }
    }
}
