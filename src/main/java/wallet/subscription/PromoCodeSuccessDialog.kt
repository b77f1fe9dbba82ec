package wallet.subscription

import androidx.viewbinding.ViewBinding
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.wallet.binding.PromoCodeSuccessDialogBinding
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.loadImage
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Bottom dialog shown after a promo code is accepted.
 *
 * Usage: [PromoCodeSuccessDialog.show] — the promoter info (name, avatar, bonus) is passed in
 * by the caller, not fetched inside this dialog.
 */
internal class PromoCodeSuccessDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes = R.layout.wallet_promo_code_success_dialog

    override val fullScreen = true

    override fun getTheme() = R.style.CommonDialog_Bottom_FullScreen

    override val expandOnOpen = true

    override val draggable = false

    /**
     * This callback is not saved in the arguments, so after the fragment is recreated it is a
     * no-op.
     */
    var onUnlock: () -> Unit = {}

    override fun createBinding(view: View): ViewBinding {
        // Names longer than 12 characters are cut to 12 plus an ellipsis; for example
        // "abcdefghijklmnop" becomes "abcdefghijkl…".
        val promoterName = arguments?.getString(ARG_PROMOTER_NAME).orEmpty()
            .let { if (it.length > MAX_NAME_LENGTH) it.take(MAX_NAME_LENGTH) + "…" else it }

        val promoterAvatar = arguments?.getString(ARG_PROMOTER_AVATAR).orEmpty()
        // A missing key or missing arguments both fall back to 0 credits.
        val bonusCredit = arguments?.getLong(ARG_BONUS_CREDIT, 0L) ?: 0L
        // The string resource receives an Int, so a credit above Int.MAX_VALUE would overflow; for
        // example 3000000000 would print as a negative number.
        val title = getString(R.string.app_promo_code_cta, bonusCredit.toInt())
        val b = PromoCodeSuccessDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            promoter = this@PromoCodeSuccessDialog
            handle = promoterName
            // The avatar URL is bound under the name description, while the image itself is loaded
            // separately below.
            description = promoterAvatar
            bonusText.text = formatBonusText(bonusCredit)
            this.title = title
        }

        // Set navigation bar color to match the sheet background
        (dialog as? android.app.Dialog)?.window?.navigationBarColor =
            ResourceUtils.getColor(this, R.color.bg_05)

        // Load promoter avatar image
        if (promoterAvatar.isNotEmpty()) {
            b.avatarIcon.loadImage(promoterAvatar, transformation = CircleCrop())
        }

        // Hide the promoter layout when no name is provided
        if (promoterName.isEmpty()) {
            b.promoterLayout.visibility = android.view.View.GONE
        }

        b.footerText.text = buildTitle()
        return b
    }

    /**
     * Build the footer subtitle with the highlight text in brand_01 color.
     */
    private fun buildTitle(): CharSequence {
        val fullText = getString(R.string.app_promo_code_title)
        val highlight = getString(R.string.app_promo_code_title_highlight)
        return android.text.SpannableStringBuilder(fullText).apply {
            // If the highlight text is not part of the full text, for example in a translation
            // mismatch, the footer is shown without colour.
            val start = fullText.indexOf(highlight)
            if (start >= 0) {
                setSpan(
                    android.text.style.ForegroundColorSpan(
                        ResourceUtils.getColor(this@PromoCodeSuccessDialog, R.color.brand_01)
                    ),
                    start,
                    start + highlight.length,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Format the bonus text with the number (incl. "+") at 44dp.
     */
    private fun formatBonusText(creditCount: Long): CharSequence {
        val bonusStr = ResourceUtils.getString(R.string.app_promo_code_bonus, creditCount)
        val numberStr = "+$creditCount"
        // The span is found by searching for the literal "+N" text; if the localized string
        // renders the number differently (for example with grouping separators), no span is
        // applied and the plain string is returned.
        val start = bonusStr.indexOf(numberStr)
        if (start < 0) return bonusStr
        return android.text.SpannableString(bonusStr).apply {
            setSpan(
                android.text.style.AbsoluteSizeSpan(44, true),
                start,
                start + numberStr.length,
                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun onDismissClicked() = dismissSafely()

    fun onUnlockClicked() {
        // The callback runs before dismissal, while the fragment is still attached.
        onUnlock.invoke()
        dismissSafely()
    }

    fun onCloseClicked() = dismissSafely()

    companion object {
        const val TAG = "PromoCodeSuccessDialog"

        const val ARG_PROMOTER_NAME = "promoter_name"
        const val ARG_PROMOTER_AVATAR = "promoter_avatar"
        const val ARG_BONUS_CREDIT = "bonus_credit"
        private const val MAX_NAME_LENGTH = 12

        /**
         * Show the promo dialog with the given promoter info.
         *
         * @param promoterName    The promoter's display name
         * @param promoterAvatar  The promoter's avatar URL
         * @param bonusCredit     The bonus points to be credited
         * @param onUnlock        Invoked when the unlock button is clicked, before the dialog dismisses
         */
        fun show(
            fm: FragmentManager,
            promoterName: String,
            promoterAvatar: String,
            bonusCredit: Long,
            onUnlock: () -> Unit
        ) {
            PromoCodeSuccessDialog().apply {
                arguments = bundleOf(
                    ARG_PROMOTER_NAME to promoterName,
                    ARG_PROMOTER_AVATAR to promoterAvatar,
                    ARG_BONUS_CREDIT to bonusCredit
                )
                this.onUnlock = onUnlock
            }.show(fm, TAG)
        }
    }
}
