/*
 * Shows a subscription-success dialog with a close control and a subtitle that leads to the home
 * page. bindView wires both clicks through ViewUtils.setSafeClickListener and then sizes the
 * window. Both click paths dismiss the dialog first.
 */
package wallet.subscription

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.dismissSafely
import app.wallet.binding.WalletSubscribeSuccessDialogBinding
import app.common3.dpToPxRoundedInt
import home.HomeActionService

class SubscribeSuccessDialogFragment : CommonDialogFragment() {

    override val layoutId: Int
        get() = R.layout.wallet_subscribe_success_dialog

    companion object {

        fun show(fm: FragmentManager) {
            SubscribeSuccessDialogFragment().show(fm, "SubscribeSuccessDialogFragment")
        }
    }

    override fun bindView(view: View): ViewBinding {
        val binding = WalletSubscribeSuccessDialogBinding.bind(view)

        ViewUtils.setSafeClickListener(binding.closeImage) { onCloseClick(it) }
        ViewUtils.setSafeClickListener(binding.subtitleText) { onUpgradeClick(it) }

        // 自定义横向 padding 40dp，并设置纵向自适应
        dialog?.let {
            // A 40dp inset on both sides of the decor view, together with MATCH_PARENT width,
            // makes the dialog span the window width minus that margin, while its height follows
            // the content.
            val padding = dpToPxRoundedInt(40)
            it.window?.let { w ->
                // 通过设置 decorView 的左右 padding 控制对话框留白
                w.decorView.setPadding(padding, 0, padding, 0)
                // 保证宽度撑满，高度自适应
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        return binding
    }

    /**
     * Narrows the base binding to this dialog's binding type, and gives null when it is absent or
     * of another type.
     */
    override val binding: ViewBinding?
        get() = super.binding as? WalletSubscribeSuccessDialogBinding

    private fun onCloseClick(v: View) {
        dismissSafely()
    }

    private fun onUpgradeClick(v: View) {
        dismissSafely()
        // Takes the first HomeActionService the loader returns and asks it to start the home page
        // with the "home" action.
        ClaymoreServiceLoader.loadFirst(HomeActionService::class.java).startHomePage(context, HomeAction("home"))
    }

}
