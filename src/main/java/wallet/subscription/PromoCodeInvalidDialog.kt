package wallet.subscription

import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.wallet.UserSubscriptionResp
import app.wallet.binding.PromoCodeInvalidDialogBinding
import app.wallet2.ConfigService
import android.view.View
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely

/**
 * Bottom dialog shown when a promo code cannot be applied.
 *
 * Usage: [PromoCodeInvalidDialog.show].
 */
internal class PromoCodeInvalidDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.wallet_promo_code_invalid_dialog

    override val fullScreen = true

    override fun getTheme() = R.style.CommonDialog_Bottom_FullScreen

    override val expandOnOpen = true

    override val draggable = false

    // Read once when the dialog is created: true only when the subscription flag is explicitly false
    private val showSeeAll: Boolean =
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData().value?.let { it as UserSubscriptionResp }?.isFree == false

    /**
     * Held only as a field, not in the arguments, so a dialog recreated by the FragmentManager
     * falls back to the no-op default.
     */
    var onSeeAllPlans: () -> Unit = {}

    override fun createBinding(view: View): ViewBinding {
        val b = PromoCodeInvalidDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            // The layout binds click handlers to this fragment directly, so the on*Clicked methods
            // below are its API.
            viewModel = this@PromoCodeInvalidDialog
            invalid = showSeeAll
        }

        // Set navigation bar color to match the sheet background
        (dialog as? android.app.Dialog)?.window?.navigationBarColor =
            ResourceUtils.getColor(this, R.color.bg_05)

        return b
    }

    fun onDismissClicked() = dismissSafely()

    fun onBackClicked() = dismissSafely()

    fun onSeeAllPlansClicked() {
        // When showSeeAll is true the button only closes the dialog and onSeeAllPlans is never
        // invoked; otherwise the callback runs first, then the dialog dismisses.
        if(showSeeAll) dismissSafely()
        else {
            onSeeAllPlans.invoke()
            dismissSafely()
        }
    }


    companion object {
        const val TAG = "PromoCodeInvalidDialog"
        const val ARG_ALREADY_SUBSCRIBED = "already_subscribed"

        /**
         * Show the promo code invalid dialog.
         *
         * @param isAlreadySubscribed Stored in the arguments under [ARG_ALREADY_SUBSCRIBED]
         * @param onSeeAllPlans Invoked by [onSeeAllPlansClicked] unless [showSeeAll] is set
         */
        fun show(
            fragmentManager: FragmentManager,
            isAlreadySubscribed: Boolean = false,
            onSeeAllPlans: () -> Unit = {}
        ) {
            PromoCodeInvalidDialog().apply {
                // The flag is written here but never read back inside this class; showSeeAll comes
                // from ConfigService instead.
                arguments = bundleOf(
                    PromoCodeInvalidDialog.ARG_ALREADY_SUBSCRIBED to isAlreadySubscribed
                )
                this.onSeeAllPlans = onSeeAllPlans
            }.show(fragmentManager, PromoCodeInvalidDialog.TAG)
        }
    }
}
