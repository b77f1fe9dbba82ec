/*
 * Bottom-sheet dialog that confirms account deletion. Both buttons log the same click event with a
 * different clk_type. Cancel only dismisses the sheet, while confirm shows a loading state, calls
 * AccountManager.verifyLoginWithCallback and routes its result to onDeleteResult.
 */
package app.setting

import android.view.View
import app.account.AccountManager
import app.setting.binding.DeleteAccountFragmentBinding
import analytics.Event
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.getColor
import com.pelneren.moss.common.util.ResourceUtils
import androidx.viewbinding.ViewBinding
import app.paging.LoadingState

class DeleteAccountDialog : BaseBottomSheetDialogFragment() {
    override val layoutId: Int = R.layout.setting_delete_account_fragment

    override val fullScreen: Boolean = false

    override fun getTheme(): Int  = R.style.CommonDialog_Bottom_FullScreen

    override fun createBinding(view: View): ViewBinding {
        // The layout gets this dialog as its view model, so its bound click handlers call the
        // public methods below; the view lifecycle owner ties those bindings to the view rather
        // than the fragment.
        return DeleteAccountFragmentBinding.bindFragment(view).apply {
            setViewModel(this@DeleteAccountDialog)
            lifecycleOwner = viewLifecycleOwner
            dialog?.window?.setNavigationBarColor(getColor(R.color.bg_03))
        }
    }

    override val binding: DeleteAccountFragmentBinding?
        get() = super.binding as? DeleteAccountFragmentBinding

    fun onCancelClick() {
        Event("delete_account_confirm_click")
            .putString("clk_type", "2")
            .trackFragment(this)
        dismissSafely()
    }

    fun onConfirmClick() {
        Event("delete_account_confirm_click")
            .putString("clk_type", "1")
            .trackFragment(this)

        showLoading(this, LoadingState())
        AccountManager.verifyLoginWithCallback { success, errorCode ->
            onDeleteResult(success, errorCode)
        }
    }

    /**
     * errorCode is ignored, so any failure shows the same retry toast. hideLoading runs on both
     * paths, after finishHostActivity on success.
     */
    private fun onDeleteResult(success: Boolean, @Suppress("UNUSED_PARAMETER") errorCode: Int) {
        when {
            success -> {
                ResourceUtils.showToast(R.string.Account_deleted)
                finishHostActivity()
            }
            else -> ResourceUtils.showToast(R.string.network_error_retry)
        }
        hideLoading(this)
    }

}
