/*
 * Host-side page model. bindFragment is a Fragment extension, so the implementer is handed the
 * fragment to bind.
 */
package app.ui.context

import androidx.fragment.app.Fragment

/**
 * Exposes a fragment's title, an optional value and extra key/value data.
 * Kotlin properties, so that an activity can be a page host too (Activity.getTitle() is final).
 */
interface FragmentModel<T> {
    fun Fragment.bindFragment()

    val title: String

    /**
     * value2 may be null.
     */
    val value2: T?

    val extras: Map<String, Any?>
}
