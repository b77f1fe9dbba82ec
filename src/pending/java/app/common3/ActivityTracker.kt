package app.common3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityTracker {

    /**
     * The listener must also implement LifecycleOwner, or the cast on destroy throws.
     */
    class LifecycleDestroyObserver(
        val listener: AppStateListener
    ) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The listener is dropped from ActivityHolder and the observer detaches itself, so
                // neither keeps the listener after destroy.
                ActivityHolder.removeListener(listener)
                // The listener itself owns the lifecycle this observer was added to
                (listener as LifecycleOwner).lifecycle.removeObserver(this)
            }
        }
    }
}
