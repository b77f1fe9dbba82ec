/*
 * Because it is a fun interface, it can be supplied as a lambda. The dialog itself is passed in so
 * the listener can act on it.
 */
package app.ui.dialog

import com.pelneren.moss.common.ui.dialog.CommonDoubleButtonDialogFragment

/** Told which button closed a double-button dialog, and whether its checkbox was checked. */
fun interface DialogResultListener {
    fun onResult(dialog: CommonDoubleButtonDialogFragment, positive: Boolean, checked: Boolean)
}
