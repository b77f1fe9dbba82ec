/*
 * Turns Lifecycle events into callbacks and LiveData observation into lambdas. Each when* helper
 * registers a StateObserver that runs its action on one chosen event. The "Once" variants
 * unregister after the first match, while the others fire on every repeat, such as each ON_RESUME
 * after a pause. All of them depend on the owner's lifecycle dispatching events to added
 * observers. With the usual LifecycleRegistry, an observer added late is first brought up to the
 * current state, so whenCreated called on a resumed owner fires immediately.
 */
package app.common3

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * 针对 LifecycleOwner 封装的拓展方法
 */
@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenCreatedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_CREATE, true, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenDestroyedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_DESTROY, true, this) { action() })
}

/**
 * Null emissions are dropped here, so block sees only non-null values and an emitted null never
 * reaches it.
 */
inline fun <X, T : LiveData<X>> LifecycleOwner.observeNonNull(liveData: T, crossinline block: (X) -> Unit) {
    liveData.observe(this, Observer { if (it != null) block(it) })
}

/**
 * Unlike observeNonNull, nulls are passed through to block.
 */
inline fun <X, T : LiveData<X>> LifecycleOwner.observe(liveData: T, crossinline block: (X?) -> Unit) {
    liveData.observe(this, Observer { block(it) })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenCreated(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_CREATE, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenDestroyed(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_DESTROY, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenPaused(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_PAUSE, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenResumed(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_RESUME, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenStarted(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_START, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenStopped(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_STOP, false, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenPausedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_PAUSE, true, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenResumedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_RESUME, true, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenStartedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_START, true, this) { action() })
}

@SuppressLint("RestrictedApi")
inline fun LifecycleOwner.whenStoppedOnce(crossinline action: () -> Unit) {
    lifecycle.addObserver(StateObserver(Lifecycle.Event.ON_STOP, true, this) { action() })
}

/**
 * This is a non-inline form of the helpers above, which takes the event and the one-shot flag as
 * arguments.
 */
fun LifecycleOwner.whenState(event: Lifecycle.Event, removeOnFire: Boolean, action: () -> Unit) {
    lifecycle.addObserver(StateObserver(event, removeOnFire, this) { action() })
}

/**
 * It holds the owner so it can remove itself from that owner's lifecycle after firing when
 * removeOnFire is set.
 */
class StateObserver(
    private val event: Lifecycle.Event,
    private val removeOnFire: Boolean,
    private val owner: LifecycleOwner,
    private val action: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every other event is ignored, so only an exact match with the configured event triggers
        // the action.
        if (event != this.event) return
        // The action runs before removal; if it throws, a one-shot observer stays registered and
        // can fire again.
        action()
        if (removeOnFire) {
            owner.lifecycle.removeObserver(this)
        }
    }

}
