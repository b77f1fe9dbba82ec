/*
 * Keeps the last bound fragment and reads the model from that fragment's arguments on every
 * access, never caching it.
 */
package app.event.impl

import androidx.fragment.app.Fragment
import app.event.EventEmitter
import app.ui.context.EVENT_MODEL_KEY

/** Reads the event model the page was opened with from the bound fragment's arguments. */
class EventEmitterDelegate<T> : EventEmitter<T> {
    private var fragment: Fragment? = null

    /**
     * Bundle.get is deprecated, and the cast to an erased T cannot be checked, so both warnings
     * are suppressed.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override val eventModel: T?
        get() = fragment?.arguments?.get(EVENT_MODEL_KEY) as? T

    override fun Fragment.bindFragment() {
        fragment = this
    }
}
