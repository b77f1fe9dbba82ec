/*
 * Shows a full-screen, non-draggable bottom sheet that describes a change from one subscription
 * plan to another and reports whether the user confirmed it. Callers open it through the
 * companion's show, which places the SubUpgradeParams in the arguments and stores the callback.
 * The lazy text properties read those params, and the data-binding layout reads the properties
 * after createBinding hands it this fragment. Every dismissal calls onResult once, passing true
 * only if confirm() set the flag first.
 */
package wallet.subscription

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.wallet.binding.WalletSubscribeUpgradeDialogBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubUpgradeParams
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import java.util.Locale
import wallet.binding.dateFormat
import wallet.binding.trimTrailingZeros

internal class SubscribeUpgradeDialog : BaseBottomSheetDialogFragment() {
    companion object {
        const val ARGS_KEY = "SUB_DIALOG_PARAMS"

        fun show(
            fragmentManager: FragmentManager,
            params: SubUpgradeParams,
            onClick: (confirmed: Boolean) -> Unit
        ) {
            SubscribeUpgradeDialog().apply {
                this.onResult = onClick
                // This literal matches ARGS_KEY, so the params property can read the value back.
                this.arguments = bundleOf("SUB_DIALOG_PARAMS" to params)
            }.show(fragmentManager, "SubscribeUpgradeDialogFragment")
        }
    }

    override fun getTheme(): Int = R.style.CommonDialog_Bottom_FullScreen

    override val layoutRes: Int
        get() = R.layout.wallet_subscribe_upgrade_dialog

    override val fullScreen: Boolean = true

    override val expandOnOpen: Boolean = true

    override val draggable: Boolean = false

    val params: SubUpgradeParams? by lazy {
        arguments?.getParcelable<SubUpgradeParams>(ARGS_KEY)
    }

    var onResult: (confirmed: Boolean) -> Unit = {}
    private var confirmed: Boolean = false

    val amountDueText: String by lazy {
        ResourceUtils.getString(
            R.string.text_amount_due,
            dateFormat.format(System.currentTimeMillis())
        )
    }

    val fromPlanText: String by lazy {
        val originalString = ResourceUtils.getString(R.string.plan_change_from)
        "$originalString ${params?.fromPlanTitle}"
    }

    //补差价
    val creditAmountText: String by lazy {
        // Amounts are divided by 100 for display, so a refundAmount of 1200 becomes "12.0" before
        // trimTrailingZeros is applied. Missing params give 0.
        val creditAmount = params?.toPlan?.refundAmount?.toFloat() ?: 0f
        "+" + "${creditAmount / 100}".trimTrailingZeros()
    }

    val toPlanText: String by lazy {
        val originalString = ResourceUtils.getString(R.string.plan_change_to)
        "$originalString ${params?.toPlan?.name}"
    }

    //新套餐费用
    val debitAmountText: String by lazy {
        val debitAmount = params?.toPlan?.price?.toFloat() ?: 0f
        "-" + "${debitAmount / 100}".trimTrailingZeros()
    }

    // Currency symbol, integer part and fractional part of the amount to pay
    val priceParts: List<String> by lazy {
        val payAmount = params?.toPlan?.realPayAmount?.toFloat() ?: 0f
        // Locale.US forces a "." separator, so the split below always finds it. For example, a
        // realPayAmount of 1999 yields "19.99" and the parts currency, "19" and ".99".
        val rawPrice = "%.2f".format(Locale.US, payAmount / 100)
        listOf(
            params?.toPlan?.currency ?: "￥",
            rawPrice.substringBefore("."),
            "." + rawPrice.substringAfter("."),
        )
    }


    override fun createBinding(view: View): ViewBinding {
        val adBinding = WalletSubscribeUpgradeDialogBinding.bind(view)
        adBinding.lifecycleOwner = viewLifecycleOwner
        adBinding.setUpgradeInfo(this)
        // The navigation bar is recolored here because the dialog window exists once the view is
        // being bound.
        dialog?.window?.navigationBarColor = ResourceUtils.getColor(this@SubscribeUpgradeDialog,  R.color.bg_03)
        return adBinding
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This passes false for back presses, outside taps and dismissDialog(), and passes true
        // only after confirm().
        onResult(confirmed)
        super.onDismiss(dialog)
    }

    fun dismissDialog() {
        dismissSafely()
    }

    fun confirm() {
        confirmed = true
        dismissSafely()
    }
}
