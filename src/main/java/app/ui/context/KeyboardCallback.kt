/*
 * The shown event carries the keyboard height; the hidden event carries nothing.
 */
package app.ui.context

/** Told by [KeyboardAwareContext] when the soft keyboard comes up (with its height) or goes down. */
interface KeyboardCallback {
    fun onKeyboardShown(height: Int)

    fun onKeyboardHidden()
}
