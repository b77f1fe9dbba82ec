/*
 * Runnable that shows a LoadingDialog with the loading content in the fragment's child fragment
 * manager unless the fragment is inactive or the task is paused; the dialog can later have its
 * text updated or be dismissed.
 */
package app.ui.context

import androidx.fragment.app.Fragment
import app.dialog.LoadingDialog
import app.paging.LoadingState
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.runWhenResumed

class LoadingDialogTask(
    val loading: LoadingState,
    val fragment: Fragment
) : Runnable {
    private var dialog: LoadingDialog? = null

    private var paused: Boolean = false

    fun isPaused(): Boolean {
        return paused
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    fun dismissDialog() {
        val d = dialog ?: return
        d.runWhenResumed {
            // Dismissal waits until the dialog is resumed, and the reference is cleared only then.
            d.dismissSafely().let {
                dialog = null
            }
        }

    }

    fun onTextChanged(newText: String) {
        if (fragment.isFragmentActive) {
            dialog?.let {
                it.updateContent(newText)
            }
        }
    }

    override fun run() {
        if (!fragment.isFragmentActive || paused) return
        dialog = LoadingDialog.show(loading.content, fragment.childFragmentManager)
    }

}
