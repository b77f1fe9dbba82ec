/*
 * The list is filled once, in createBinding, from WalletRepository.transactions as they stand when
 * the view is made; later changes show only when the view is built again.
 */
package history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import app.wallet.binding.WalletHistoryListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.R
import io.WalletRepository
import textstyle.RechargeHistoryBinder

/** The wallet's history: the user's settled charges, newest first. */
class RechargeHistoryFragment : BaseFragment() {

    override val layoutId: Int = R.layout.wallet_history_list_fragment

    override val pageName: String = "recharge_history"

    override fun createBinding(view: View): ViewBinding {
        val binding = WalletHistoryListBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = MultiTypeAdapter().apply {
            register(RechargeHistoryBinder.Item::class.java, RechargeHistoryBinder())
            // Each transaction becomes an Item in the repository's order; no transactions gives an
            // empty list with no placeholder row.
            items = WalletRepository.transactions.map { RechargeHistoryBinder.Item(it) }
        }
        return binding
    }
}
