/*
 * Attaches a repeating resume callback to a lifecycle.
 */
package common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [action] each time [owner] resumes, until the owner is destroyed. */
fun doOnResume(owner: LifecycleOwner, action: () -> Unit) {
    // The observer is never removed here. If the owner is already resumed, the lifecycle replays
    // onResume on adding, so the action runs once at once.
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = action()
    })
}
