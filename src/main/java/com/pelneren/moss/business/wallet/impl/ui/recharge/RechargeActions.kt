/*
 * Because bind is an extension on Fragment, an implementation can only be called with a Fragment
 * receiver. A fragment that delegates to an implementation supplies itself as that receiver.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import androidx.fragment.app.Fragment
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment.RechargeViewModel

/**
 * What a credit list host does: the rows call selectItem and getBackgroundRes, the host binds its
 * view model and forwards its buy button to onPurchaseClick. [RechargeDelegate] implements it.
 */
internal interface RechargeActions {
    fun selectItem(item: RechargeItemBinder.Item)

    fun Fragment.bind(viewModel: RechargeViewModel)

    fun getBackgroundRes(): Int

    fun onPurchaseClick()
}
