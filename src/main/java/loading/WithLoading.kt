/*
 * Wraps a suspending block in a loading dialog that is shown before the block runs and hidden in a
 * finally, so the dialog is hidden even when the block throws or is cancelled. The plain form
 * shows a default LoadingState. The message form passes its text and cancel flag.
 * withLoadingDialog("Saving") takes the message form with cancelable false. An empty message takes
 * the plain form.
 */
package loading

import androidx.fragment.app.Fragment
import app.paging.LoadingState
import com.pelneren.moss.common.ui.dialog.LoadingDialogView

/** Runs [block] with [view]'s loading dialog over [fragment]; the dialog goes when the block ends, however it ends. */
suspend fun <T> withLoading(view: LoadingDialogView, fragment: Fragment, block: suspend () -> T): T {
    // This call sits outside the try, so if showing throws, hideLoading is never called for a
    // dialog that never appeared.
    view.showLoading(fragment, LoadingState())
    return try {
        block()
    } finally {
        view.hideLoading(fragment)
    }
}

/** [withLoading] with the dialog's [message] and whether a back press may close it. */
suspend fun <T> showLoadingDialog(view: LoadingDialogView, fragment: Fragment, message: String, cancelable: Boolean, block: suspend () -> T): T {
    view.showLoading(fragment, LoadingState(message, cancelable = cancelable))
    return try {
        block()
    } finally {
        view.hideLoading(fragment)
    }
}

/** The sheet's own loading dialog over itself while [block] runs. */
suspend fun <T> LoadingDialogView.withLoadingDialog(message: String = "", block: suspend () -> T): T =
    if (message.isEmpty()) withLoading(this, this, block) else showLoadingDialog(this, this, message, false, block)
