/*
 * Shows the shared confirm dialog with cancel and confirm buttons and reduces its callbacks to a
 * single answer. A tap reports whether the tapped text was the confirm label. A dismissal with no
 * prior tap reports false.
 */
package paywall

import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import com.pelneren.moss.common.util.ResourceUtils

/** Asks the user to confirm a subscription: onResult(true) for the confirm button, false for any other close. */
object SubscribeConfirmDialog {

    fun show(fragmentManager: FragmentManager, onResult: (Boolean) -> Unit) {
        // The confirm label is read once and kept, and comparing the tapped text against it
        // decides the answer, so tapping cancel gives false.
        val confirmText = ResourceUtils.getString(R.string.subscription_confirm_button)
        // The button's answer comes before the dismissal, which then reports nothing more.
        var answered = false
        CommonConfirmDialogFragment.show(
            fragmentManager = fragmentManager,
            title = ResourceUtils.getString(R.string.subscription_confirm_title),
            desc = ResourceUtils.getString(R.string.subscription_confirm_message),
            actionButtons = CommonConfirmDialogFragment.createCancelConfirmButtons(ResourceUtils.getString(R.string.action_cancel), confirmText),
            onDismiss = {
                if (!answered) {
                    answered = true
                    onResult(false)
                }
            },
            onClick = { text ->
                answered = true
                onResult(text == confirmText)
            }
        )
    }
}
