/*
 * Recursively copies an enabled or selected flag down a view tree, to every descendant but not to
 * the view passed in.
 */
package app.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Passes a container's enabled and selected state on to every view inside it, so children whose
 * colours depend on those states follow the container.
 */
object ViewStateHelper {
    /**
     * Depth-first: each child is set before its own children, and a plain View has no children, so
     * nothing changes for it.
     */
    fun applyEnabledState(view: View, enabled: Boolean) {
        (view as? ViewGroup)?.children?.forEach {
            it.isEnabled = enabled
            applyEnabledState(it, enabled)
        }
    }

    fun applySelectedState(view: View, selected: Boolean) {
        (view as? ViewGroup)?.children?.forEach {
            it.isSelected = selected
            applySelectedState(it, selected)
        }
    }
}
