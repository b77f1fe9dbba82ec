/*
 * Lets the user type a promotion code in a full-screen, non-draggable bottom sheet and checks it
 * with WalletRepository. LiveData fields hold the input and the loading, error, clear-button and
 * submit states. An observer on codeInput recomputes the dependent states on each change, and
 * applyCode switches loading and error around the network check. onResult gets true only when the
 * code is accepted and the current subscription is not a paid one. Every other dismissal sends
 * false through onDismiss, and isApplied keeps the two results from both firing.
 */
package wallet.subscription

import androidx.viewbinding.ViewBinding
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.wallet.binding.PromoCodeInputDialogBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.dismissSafely
import io.WalletRepository
import kotlinx.coroutines.launch

/**
 * 推广码输入弹窗。
 * 全屏底部弹窗。
 */
class PromoCodeInputDialog : BaseBottomSheetDialogFragment() {

    override val draggable: Boolean = false

    override val expandOnOpen: Boolean = true

    override val isCancelableOnTouchOutside: Boolean = true

    override val layoutId: Int = R.layout.wallet_promo_code_input_dialog

    override fun getTheme(): Int = R.style.CommonDialog_Bottom_FullScreen

    // 推广码输入内容
    val codeInput = MutableLiveData("")

    // 错误状态
    val errorState = MutableLiveData(false)

    // 加载状态
    val loading = MutableLiveData(false)

    // 删除按钮可见性
    val clearButtonVisible = MutableLiveData(false)

    // 按钮可用状态（输入不为空且未在加载）
    val submitEnabled = MutableLiveData(false)

    // 回调：是否成功应用推广码
    var onResult: (Boolean) -> Unit = ::ignoreBooleanResult

    /**
     * Set just before onResult(true), so onDismiss skips the false report after a success.
     */
    private var isApplied: Boolean = false

    override fun createBinding(view: View): ViewBinding {
        val binding = PromoCodeInputDialogBinding.bind(view).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = this
        }
        // 设置导航栏颜色
        dialog?.window?.navigationBarColor = ResourceUtils.getColor(this, R.color.bg_05)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // 自动弹出键盘
        binding.promoCodeInput.post {
            ViewUtils.showSoftInput(binding.promoCodeInput)
        }
        // LiveData delivers the current value once the view lifecycle is started, so a prefilled
        // initialCode already sets the clear button and submit state.
        codeInput.observe(viewLifecycleOwner) { text ->
            onCodeTextChanged(text)
        }
        return binding
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isApplied) {
            onResult(false)
        }
        super.onDismiss(dialog)
    }

    private fun onCodeTextChanged(text: String?) {
        // Null becomes empty and whitespace is trimmed, so "  " hides the clear button and keeps
        // submit off.
        val trimmed = text?.trim() ?: ""
        clearButtonVisible.value = trimmed.isNotEmpty()
        // Stays off while a check is running, even if the text changes.
        submitEnabled.value = trimmed.isNotEmpty() && loading.value != true
        // 用户修改输入后，清除错误状态
        if (errorState.value == true) {
            errorState.value = false
        }
    }

    private fun ignoreBooleanResult(result: Boolean) {}

    fun applyCode() {
        // An empty trimmed code stops here; loading and submitEnabled switch before the launch, so
        // the bound submit state is off during the check.
        val code = codeInput.value?.trim() ?: ""
        if (code.isEmpty()) return
        loading.value = true
        submitEnabled.value = false
        // The coroutine is tied to the view lifecycle, so if the sheet closes mid-request the
        // result is dropped and only onDismiss reports.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = WalletRepository.checkPromoCode(code)
            loading.value = false
            // The code is non-empty here, so this turns submit back on.
            submitEnabled.value = code.isNotEmpty()
            if (result.isSuccess) {
                // 输入正确，检查是否已订阅付费方案
                val subscription = WalletRepository.subscriptionLiveData().value
                // A null subscription counts as not paid; only a loaded value with isFree false
                // shows the already-subscribed dialog, and that path ends with false from
                // onDismiss.
                if (subscription?.isFree == false) {
                    PromoCodeInvalidDialog.show(parentFragmentManager, isAlreadySubscribed = true)
                    dismissSafely()
                    return@launch
                }
                isApplied = true
                onResult(true)
                dismissSafely()
            } else {
                // 输入错误
                errorState.value = true
                // The error state is set either way; a toast is shown only for a non-empty
                // message.
                result.status?.errorMessage?.takeIf { it.isNotEmpty() }?.let { message ->
                    ResourceUtils.showToast(message)
                }
            }
        }
    }

    fun clearCode() {
        // The observer handles the empty text, hiding the clear button, disabling submit and
        // clearing any error.
        codeInput.value = ""
    }

    fun dismissDialog() {
        dismissSafely()
    }

    companion object {
        const val TAG = "PromoCodeInputDialog"

        fun show(fragmentManager: FragmentManager, initialCode: String = "", onResult: (Boolean) -> Unit) {
            PromoCodeInputDialog().apply {
                // The callback and initial code are set on the instance before show, so they are
                // in place when createBinding runs.
                this.onResult = onResult
                // A code from a link is filled in for the user to apply.
                codeInput.value = initialCode
                arguments = bundleOf()
            }.show(fragmentManager, TAG)
        }
    }
}
