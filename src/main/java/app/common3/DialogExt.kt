/*
 * Pins a dialog's window to the bottom of the screen at full width and content height, clearing
 * the decor padding; a dialog with no window is left unchanged.
 */
package app.common3

import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager

fun Dialog.setBottomFullWidth() {
    val window = window
    if (window != null) {
        val decorView = window.decorView
        decorView.setPadding(0, 0, 0, 0)
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }
}
