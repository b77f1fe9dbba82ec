/*
 * Shows a full-screen, draggable bottom sheet that explains the subscription bonus reward. The
 * companion helpers open and close it by tag. createBinding passes the dialog itself to the layout
 * as rewardInfo, so the layout can read infoText for its bulleted copy and call close to dismiss
 * the sheet.
 */
package wallet.subscription

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import app.wallet.binding.WalletBonusRewardInfoDialogBinding

class BonusRewardInfoDialog : BaseBottomSheetDialogFragment() {

    override val layoutId: Int = R.layout.wallet_bonus_reward_info_dialog

    override val fullScreen: Boolean
        get() = true

    override fun getTheme(): Int = R.style.CommonDialog_Bottom_FullScreen

    override val draggable: Boolean
        get() = true

    companion object {
        const val TAG = "BonusRewardInfoDialog"

        /**
         * Every instance is added under TAG, so dismiss can find it again without holding a
         * reference to it.
         */
        fun show(fragmentManager: FragmentManager) {
            val dialog = BonusRewardInfoDialog()
            dialog.show(fragmentManager, TAG)
        }

        /** Closes the sheet shown by [show], if it is showing. */
        fun dismiss(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? BonusRewardInfoDialog)?.dismissSafely()
        }
    }

    override fun createBinding(view: View): ViewBinding {
        val binding = WalletBonusRewardInfoDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            rewardInfo = this@BonusRewardInfoDialog
        }
        // Tints the navigation bar to match the sheet, and is skipped when there is no dialog or
        // window yet.
        dialog?.window?.navigationBarColor = ResourceUtils.getColor(this, R.color.bg_05)
        return binding
    }

    override val isCancelableOnTouchOutside: Boolean = true

    /**
     * Joins three string resources, each with a bullet character in front, using newlines between
     * them and no newline after the last.
     */
    val infoText: String
        get() = "\u2022 ${ResourceUtils.getString(R.string.app_promo_code_subscribe_bonus_annatation_android_info_content_1)}\n" +
                "\u2022 ${ResourceUtils.getString(R.string.app_promo_code_subscribe_bonus_annatation_android_info_content_2)}\n" +
                "\u2022 ${ResourceUtils.getString(R.string.app_promo_code_subscribe_bonus_annatation_android_info_content_3)}"

    fun close() {
        dismissSafely()
    }
}
