/*
 * Extends HeightProvider, so implementers also report the keyboard height; the two action setters
 * are Fragment extensions, callable only with a fragment receiver.
 */
package ui

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.context.HeightProvider

/**
 * The soft keyboard of a page with an input: whether it is up, showing and hiding it, and the
 * actions run when it comes up (primary) or goes down (secondary). KeyboardUiContext implements it.
 */
interface UiContext : HeightProvider {
    fun isKeyboardShown(): Boolean

    fun showKeyboard(view: View)

    fun hideKeyboard(fragment: Fragment)

    fun Fragment.setOnPrimaryAction(action: () -> Unit)

    fun Fragment.setOnSecondaryAction(action: () -> Unit)
}
