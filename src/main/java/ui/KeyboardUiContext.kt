/*
 * State lives in four fields that only the insets listener installed by watch updates, so the
 * action setters must be called after the fragment's view exists. isKeyboardShown and
 * providedHeight read those fields, while showKeyboard and hideKeyboard go straight to
 * InputMethodManager.
 */
package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.ui.context.KeyboardAwareContext

/**
 * Follows the IME insets of the page's view: keeps whether the keyboard is up and its height (the
 * last one is also kept as KeyboardAwareContext's keyboard height, which the create page's panel reads),
 * and runs the page's shown / hidden actions when it changes.
 */
class KeyboardUiContext : UiContext {
    private var shown = false
    private var height = 0
    private var onShown: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null

    override fun isKeyboardShown(): Boolean = shown

    override fun providedHeight(): Int = height

    override fun showKeyboard(view: View) {
        // If the view refuses focus, no keyboard is requested.
        if (view.requestFocus()) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
        }
    }

    override fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        view.clearFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun Fragment.setOnPrimaryAction(action: () -> Unit) {
        onShown = action
        // Both setters install the same listener; the second replaces the first on the view, which
        // changes nothing, since the listener reads both action fields.
        watch(requireView())
    }

    override fun Fragment.setOnSecondaryAction(action: () -> Unit) {
        onHidden = action
        watch(requireView())
    }

    private fun watch(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val imeShown = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // A zero height on hide is ignored, so after the keyboard closes, providedHeight still
            // returns the last open height, for example 840.
            if (imeHeight > 0) {
                height = imeHeight
                KeyboardAwareContext.keyboardHeight = imeHeight
            }
            // The actions fire only when visibility changes, not on each repeated insets dispatch.
            if (imeShown != shown) {
                shown = imeShown
                if (imeShown) onShown?.invoke() else onHidden?.invoke()
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

}
