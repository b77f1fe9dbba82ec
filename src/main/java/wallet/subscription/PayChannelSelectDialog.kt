/*
 * Shows a bottom sheet where the user picks a payment channel and reports the choice when the
 * sheet is dismissed. The companion's show puts the title, subtitle and button text into the
 * arguments bundle, attaches the callback and shows the dialog. showAndAwait turns that callback
 * into a suspending call. The binding gets the dialog itself as its viewModel, so the layout can
 * read the lazy texts and selectedChannel and call the public methods. Only confirmSelection makes
 * the dismissal report the selected channel; any other dismissal, including a touch outside,
 * reports null.
 */
package wallet.subscription

import androidx.viewbinding.ViewBinding
import analytics.Event
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import annotations.ClaymoreServiceLoader
import app.common3.stringOrDefault
import app.wallet.binding.PayChannelSelectDialogBinding
import app.wallet2.PayChannel
import app.wallet2.PaymentService
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PayChannelSelectDialog : BaseBottomSheetDialogFragment() {

    /**
     * Each text is read from arguments on first access and then kept; a missing title or subtitle
     * key gives an empty string.
     */
    val title: String by lazy { resolveTitle() }
    val subtitle: String by lazy { resolveSubtitle() }
    val buttonText: String by lazy { resolveButtonText() }
    /**
     * Starts at Alipay, so confirming without a tap reports Alipay.
     */
    val selectedChannel = MutableLiveData(PayChannel.Alipay)

    /**
     * Calls isWechatAvailable on the first PaymentService from ClaymoreServiceLoader, only once,
     * on first access.
     */
    val featureEnabled: Boolean by lazy { isPaymentFeatureEnabled() }

    override val layoutId: Int
        get() = R.layout.wallet_pay_channel_select_dialog

    override val isCancelableOnTouchOutside: Boolean
        get() = true

    override fun createBinding(view: View): ViewBinding {
        val binding = PayChannelSelectDialogBinding.bind(view).also { binding ->
            binding.viewModel = this
            binding.lifecycleOwner = this
        }
        return binding
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal; resultSelected is true only after confirmSelection, so back, an
        // outside touch or dismissDialog all pass null.
        onResult?.invoke(if (resultSelected) selectedChannel.value else null)
        super.onDismiss(dialog)
    }

    fun dismissDialog() {
        dismissSafely()
    }

    fun confirmSelection() {
        // Must be set before dismissing, because onDismiss reads it to choose between the channel
        // and null.
        resultSelected = true
        dismissSafely()
    }

    /**
     * Set only by show and held on the fragment instance, not in the arguments bundle.
     */
    private var onResult: ((PayChannel?) -> Unit)? = null
    private var resultSelected: Boolean = false

    /**
     * 选择支付渠道
     */
    fun selectChannel(channel: PayChannel) {
        selectedChannel.value = channel
        // Logs the tap with the enum constant's name, e.g. Alipay gives payment_channel=Alipay.
        Event(
            "choose_payment_click",
            mapOf("payment_channel" to channel.name)
        ).trackFragment(this)
    }

    private fun resolveButtonText(): String {
        return (arguments?.getString(BTN_TEXT_KEY)).stringOrDefault(default = ResourceUtils.getString(R.string.recharge_popup_btn))
    }

    private fun resolveSubtitle(): String {
        return arguments?.getString(SUBTITLE_KEY).orEmpty()
    }

    private fun resolveTitle(): String {
        return arguments?.getString(TITLE_KEY).orEmpty()
    }

    private fun isPaymentFeatureEnabled(): Boolean {
        return ClaymoreServiceLoader.loadFirst(PaymentService::class.java).isWechatAvailable()
    }

    companion object {
        const val TITLE_KEY = "title"
        const val SUBTITLE_KEY = "subtitle"
        const val BTN_TEXT_KEY = "btn_text"

        /**
         * Suspends until the dialog reports; the isActive check stops a late callback from
         * resuming a cancelled caller. Cancelling the caller does not close the dialog.
         */
        suspend fun showAndAwait(
            fragmentManager: FragmentManager,
            title: String,
            subtitle: String,
            btnText: String = ResourceUtils.getString(R.string.recharge_popup_btn)
        ): PayChannel? = suspendCancellableCoroutine { continuation ->
            show(fragmentManager, title, subtitle, btnText) { channel ->
                if (continuation.isActive) continuation.resume(channel)
            }
        }

        fun show(
            fm: FragmentManager,
            title: String,
            subtitle: String,
            btnText: String = ResourceUtils.getString(R.string.recharge_popup_btn),
            onResult: (PayChannel?) -> Unit
        ) {
            val bundle = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(SUBTITLE_KEY, subtitle)
                putString(BTN_TEXT_KEY, btnText)
            }
            PayChannelSelectDialog().apply {
                arguments = bundle
            }.also { dialog ->
                dialog.onResult = onResult
                dialog.show(fm, "PayChannelSelectDialog")
            }
        }
    }
}
