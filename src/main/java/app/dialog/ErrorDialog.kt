/*
 * Shows a dialog for a network load error and keeps the NetworkErrorState it was given. The layout
 * binding gets this fragment as its presenter, so the layout's bindings can reach
 * dismissWithRetry.
 */
package app.dialog

import app.paging.NetworkErrorState
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.R
import app.databinding.CommonErrorDialogBinding
import androidx.viewbinding.ViewBinding

class ErrorDialog : CommonDialogFragment() {
    private val layoutRes: Int = R.layout.common_error_dialog
    var loadError: NetworkErrorState = NetworkErrorState()

    companion object {
        fun show(loadError: NetworkErrorState, fragmentManager: FragmentManager): ErrorDialog {
            val dialog = ErrorDialog().apply {
                this.loadError = loadError
            }
            // Uses the same tag string as LoadingDialog.show.
            dialog.show(fragmentManager, "LoadingDialog")
            return dialog
        }
    }

    override val layoutId get() = layoutRes

    override val binding: CommonErrorDialogBinding? get() {
        return super.binding as? CommonErrorDialogBinding
    }

    override fun getTheme(): Int {
        return R.style.CommonDialog_NoDim
    }

    fun dismissWithRetry() {
        // The refresh callback runs first, so a retry starts even if dismissing is skipped later.
        // dismissAllowingStateLoss does not throw after the state has been saved.
        loadError.onRefresh()
        dismissAllowingStateLoss()
    }

    override fun bindView(
        view: View
    ): ViewBinding {
        return CommonErrorDialogBinding.bind(view).apply {
            // Setting the view lifecycle owner lets LiveData expressions in the layout follow this
            // dialog's view lifecycle.
            this.lifecycleOwner = viewLifecycleOwner
            this.presenter = this@ErrorDialog
        }
    }
}
