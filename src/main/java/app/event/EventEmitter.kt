/*
 * Exposes a page's analytics model, which is readable once bindFragment has tied it to a fragment.
 */
package app.event

import androidx.fragment.app.Fragment

/** A page that hands its analytics [eventModel] on; bound to its fragment before it is used. */
interface EventEmitter<T> {
    val eventModel: T?

    fun Fragment.bindFragment()
}
