/*
 * Page form of the credit list. It delegates RechargeActions to a new RechargeDelegate and uses
 * RechargeViewModel, built here from default RechargeDialogFragment.Args. initViews first binds
 * the delegate to the view model. It then wires products into the list, credits into the balance
 * text and buttonText into the buy button, whose click goes to onPurchaseClick. Back finishes the
 * host activity.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseFragment
import app.ui.binding3.setListData
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment.RechargeViewModel
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder.Item
import com.pelneren.moss.common.util.finishHostActivity

/**
 * The credit list as a page (RechargeActivity): the same list, balance and buy button as the
 * recharge sheet, bought through [RechargeDelegate].
 */
internal class RechargeFragment : BaseFragment(), RechargeActions by RechargeDelegate() {

    override val layoutId: Int
        get() = R.layout.wallet_recharge_page

    override val viewModel: RechargeViewModel by viewModels {
        RechargeViewModel.RechargeViewModelFactory(RechargeDialogFragment.Args())
    }

    private val adapter by lazy {
        MultiTypeAdapter().apply {
            setHasStableIds(true)
            // The binder is given this fragment, which is also the RechargeActions the rows call.
            register(Item::class.java, RechargeItemBinder(this@RechargeFragment))
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // bind runs with this fragment as its receiver, before any observer is set.
        bind(viewModel)
        val list = view.requireViewById<RecyclerView>(R.id.rechargeList)
        list.adapter = adapter
        viewModel.products.observe(viewLifecycleOwner) { setListData(list, it) }
        val balance = view.requireViewById<TextView>(R.id.rechargeBalance)
        // For example, a balanceLabel of "Balance:" and 120 credits show "Balance: 120".
        viewModel.credits.observe(viewLifecycleOwner) { balance.text = "${viewModel.balanceLabel} $it" }
        val buy = view.requireViewById<TextView>(R.id.rechargeBuy)
        viewModel.buttonText.observe(viewLifecycleOwner) { buy.text = it }
        buy.setOnClickListener { onPurchaseClick() }
        view.requireViewById<View>(R.id.rechargeBack).setOnClickListener { finishHostActivity() }
    }
}
