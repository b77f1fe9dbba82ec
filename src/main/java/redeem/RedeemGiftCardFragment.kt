/*
 * All state lives in the view model: the binding is given its uiState and the view model itself.
 * initViews connects each code edit to onCodeChanged, codeError to the error text, and a true
 * redeemed to closing the host activity.
 */
package redeem

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.paging.BaseFragment
import app.wallet.binding.WalletRedeemGiftCardBinding
import app.wallet.redeem.RedeemGiftCardViewModel
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.util.finishHostActivity

/** The gift card page of RedeemGiftCardActivity: a code field and a redeem button. */
class RedeemGiftCardFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.wallet_redeem_gift_card_fragment

    override val viewModel: RedeemGiftCardViewModel by viewModels()

    override val binding: WalletRedeemGiftCardBinding?
        get() = super.binding as? WalletRedeemGiftCardBinding

    override fun createBinding(view: View): WalletRedeemGiftCardBinding {
        return WalletRedeemGiftCardBinding.bindWithDefaultComponent(view).apply {
            // With a lifecycle owner set, the layout's LiveData bindings update while the view is
            // alive.
            lifecycleOwner = viewLifecycleOwner
            setUiState(this@RedeemGiftCardFragment.viewModel.uiState)
            setViewModel(this@RedeemGiftCardFragment.viewModel)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // A null code is passed on as an empty string.
        viewModel.uiState.codeText.observe(viewLifecycleOwner) { viewModel.onCodeChanged(it.orEmpty()) }
        // Both false and null hide the error.
        viewModel.uiState.codeError.observe(viewLifecycleOwner) { binding?.errorTv?.isVisible = it == true }
        viewModel.redeemed.observe(viewLifecycleOwner) { if (it == true) finishHostActivity() }
    }
}
