/*
 * Extension functions that attach lifecycle callbacks and LiveData observers to a LifecycleOwner.
 * Each event helper registers a WhenStateObserver on the owner's lifecycle. The on* forms pass
 * once false, so the action runs on every matching event. The doOnceOn* forms pass once true, so
 * the observer is removed after its first run, and whenState lets the caller pick the event and
 * the flag. The observe helpers wrap the block in a FunctionObserver and bind it to the owner
 * through LiveData.observe.
 */
package app.lifecycle.ext

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * A lifecycle observer added late is brought up to the current state, so calling this after
 * creation still runs the action for the replayed ON_CREATE event; nothing here removes the
 * observer afterwards.
 */
@SuppressLint("RestrictedApi")
fun LifecycleOwner.onCreate(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_CREATE, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStart(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_START, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onResume(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_RESUME, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onPause(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_PAUSE, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onStop(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_STOP, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.onDestroy(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_DESTROY, action, false, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnCreate(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_CREATE, action, true, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnStart(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_START, action, true, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnResume(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_RESUME, action, true, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnPause(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_PAUSE, action, true, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnStop(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_STOP, action, true, this)
    )
}

@SuppressLint("RestrictedApi")
fun LifecycleOwner.doOnceOnDestroy(action: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(Lifecycle.Event.ON_DESTROY, action, true, this)
    )
}

/**
 * Null values are dropped before they reach block, so block never sees null; the inner lambda is a
 * new object on each call, so repeated calls add separate observers rather than being treated as
 * duplicates.
 */
fun <X, T : LiveData<X>> LifecycleOwner.observeNotNull(liveData: T, block: (X) -> Unit) {
    liveData.observe(this, FunctionObserver<X> {
        if (it != null) {
            block(it)
        }
    })
}

/**
 * Unlike observeNotNull, every value, null included, is passed to block.
 */
fun <X, T : LiveData<X>> LifecycleOwner.observeAlways(liveData: T, block: (X) -> Unit) {
    liveData.observe(this, FunctionObserver<X> {
        block(it)
    })
}

fun LifecycleOwner.whenState(action: Lifecycle.Event, once: Boolean, callback: () -> Unit) {
    lifecycle.addObserver(
        WhenStateObserver(action, callback, once, this)
    )
}
