/*
 * Runs the credit-purchase flow for a recharge screen or dialog. bind stores the host fragment and
 * its RechargeViewModel. selectItem keeps exactly one product selected, and onPurchaseClick waits
 * for a pay channel choice, then calls the view model's purchase with the selected item and routes
 * the result to onPaymentResult. Each method that needs the bound references returns early while
 * they are null, so bind must run first. Analytics events are tracked when the user clicks pay,
 * when a result arrives, and on a successful payment.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import analytics.Event
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import app.common3.BootUtil
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.R
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment.RechargeViewModel
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.isFragmentInactive
import org.greenrobot.eventbus.EventBus
import io.PurchaseResult
import io.PayStatus
import io.WalletRepository
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import app.paging.LoadingState
import wallet.subscription.PayChannelSelectDialog
import app.wallet2.PayChannel
import app.wallet2.SubscribeFlag
import app.wallet2.WalletRouteHolder
import app.ui.context.DialogController
import wallet.util.WalletEventUtil

/**
 * 充值操作具体的实现类
 */
internal class RechargeDelegate : RechargeActions {
    /**
     * Set by bind and not cleared here. Its type picks the click event name and the background
     * drawable.
     */
    private var fragment: Fragment? = null
    private var viewModel: RechargeViewModel? = null


    companion object {
        /**
         * Uses "credit_purchase_pay_click" when the host is a RechargeFragment and
         * "credit_purchase_popup_pay_click" for any other host.
         */
        private fun sendPurchaseClickEvent(delegate: RechargeDelegate, item: RechargeItemBinder.Item, fragment: Fragment, payChannel: String) {
            Event(if (delegate.fragment is RechargeFragment) "credit_purchase_pay_click" else "credit_purchase_popup_pay_click")
                .putLong("credit_amount", item.bean.credit)
                .putLong("credit_cost", item.productItem.payAmount)
                .putString("payment_channel", payChannel)
                .trackFragment(fragment)
        }
    }
    override fun selectItem(item: RechargeItemBinder.Item) {
        val viewModel = this.viewModel ?: return
        // 单选：仅让当前item选中
        viewModel.products.value?.forEach {
            it?.selected?.value = false
        }
        item.selected.value = true

        // Both are set after the selection flags, so observers get an item that is already marked
        // selected.
        viewModel.selectionChanged.value = true
        viewModel.selectedItem.value = item

    }

    /**
     * This is an extension on Fragment, so the host calls it in its own scope. The stored
     * references are what every other method reads.
     */
    override fun Fragment.bind(viewModel: RechargeViewModel) {
        this@RechargeDelegate.fragment = this
        this@RechargeDelegate.viewModel = viewModel
    }

    /**
     * A DialogFragment host gets bg03. Any other host, including an unbound delegate, gets bg02.
     */
    override fun getBackgroundRes(): Int = if (fragment is DialogFragment) {
        R.drawable.common_solid_bg03_radius_12_bg
    } else {
        R.drawable.common_solid_bg02_radius_12_bg
    }
    //  购买成功后，上报埋点
    fun trackPaymentSuccess(payResult: PurchaseResult, item: ProductItem) {
        // Nothing is tracked before bind.
        val fragment = this.fragment ?: return
        // A missing order id is sent as an empty string.
        val orderId = payResult.orderId ?: ""
        // The hour count is truncated, so 23h59m since first launch counts as 23 and qualifies,
        // while 24h00m does not. Setting the flag afterwards means the event fires at most once.
        if (!WalletRepository.isCreditGuideShown && TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - BootUtil.getFirstLaunchTimeStamp2()) < 24) {
            Event("new_user_payment", mapOf(
                "order_id" to orderId,
                "payment_time" to System.currentTimeMillis().toString(),
                "payment_type" to "credit",
                "price" to item.payAmount.toString(),
                "price_unit" to item.currencyCode
            )).trackFragment(fragment)
            WalletRepository.setCreditGuideShown(true)
        }
        // These two events are sent on every call. app_buycredits has no payment_type field.
        Event(
            "app_buycredits", mapOf(
                "order_id" to orderId,
                "payment_time" to System.currentTimeMillis().toString(),
                "price" to item.payAmount.toString(),
                "price_unit" to item.currencyCode
            )
        ).trackFragment(fragment)

        Event(
            "app_purchase", mapOf(
                "order_id" to orderId,
                "payment_time" to System.currentTimeMillis().toString(),
                "payment_type" to "credit",
                "price" to item.payAmount.toString(),
                "price_unit" to item.currencyCode
            )
        ).trackFragment(fragment)
    }

    override fun onPurchaseClick() {
        val fragment = this.fragment ?: return
        val viewModel = this.viewModel ?: return

        val itemList = viewModel.products.value ?: return

        // If no item is selected, the tap is ignored.
        val item = itemList.firstOrNull { it.selected.value == true } ?: return

        // Runs in lifecycleScope, so the wait for the channel dialog is cancelled when the
        // fragment's lifecycle ends.
        fragment.lifecycleScope.launch {
            WalletEventUtil.trackPaymentOptionsShow(null, null, false, true, fragment)
            val channel = PayChannelSelectDialog.showAndAwait(
                fragment.childFragmentManager,
                item.displayName,
                ResourceUtils.getString(R.string.payment_popup_purchase_credits, item.formattedCount ?: ""),
            )
            // A null channel means the picker was closed without a choice, so the close is tracked
            // and the purchase stops.
            channel ?: run {
                WalletEventUtil.trackPaymentOptionsClose(null, null, false, true, fragment)
                return@launch
            }

            sendPurchaseClickEvent(this@RechargeDelegate, item, fragment, channel.name)

            // A loading dialog is only shown for hosts that implement DialogController.
            if (fragment is DialogController) {
                with(fragment) { showLoadingDialogInternal(LoadingState("", true)) }
            }

            // Reads viewModel again inside the coroutine. Without an attached activity, purchase
            // is not called.
            this@RechargeDelegate.viewModel?.let {
                val activity = fragment.activity ?: return@launch
                it.purchase(
                    activity = activity,
                    purchaseChannel = channel,
                    item = item,
                ) { payResult ->
                    onPaymentResult(fragment = fragment, delegate = this@RechargeDelegate, item = item, channel = channel, payResult = payResult)
                }
            }
        }

    }

    private fun onPaymentResult(
        fragment: Fragment, delegate: RechargeDelegate, item: RechargeItemBinder.Item, channel: PayChannel, payResult: PurchaseResult
    ) {
        (fragment as? DialogController)?.run { fragment.dismissErrorDialog() }

        // An inactive fragment skips the toasts, the EventBus posts and the pay_result event.
        if (fragment.isFragmentInactive()) return

        when (payResult.status) {
            PayStatus.Failed -> {
                ResourceUtils.showToast(R.string.toast_failed)
            }

            PayStatus.Cancel -> {
                // Notifies the first SettingApi implementation found, if there is one.
                ClaymoreServiceLoader.loadFirstOrNull(SettingApi::class.java)?.onPaymentCancelled()
            }

            // Timeout is handled like Success but without the success toast.
            PayStatus.Timeout, PayStatus.Success -> {
                if (payResult.status == PayStatus.Success) {
                    ResourceUtils.showToast(R.string.toast_successful)
                }

                EventBus.getDefault().post(SubscribeFlag(true))
                // Missing args or a null creditsNeeded count as 0. WalletRouteHolder is only
                // posted when more than 0 credits were requested.
                val items = delegate.viewModel?.args?.creditsNeeded ?: 0
                if (items > 0) {
                    EventBus.getDefault().post(WalletRouteHolder())
                }
                if (fragment is DialogFragment) {
                    (fragment as? DialogFragment)?.dismissSafely()
                }
            }
        }

        // Tracked for each status that gets this far, with the status name as result_type.
        Event(("credit_purchase_pay_result"))
            .putLong("credit_amount", item.bean.credit)
            .putLong("credit_cost", item.productItem.payAmount)
            .putString("result_type", payResult.status.name)
            .putString("payment_channel", channel.name)
            .trackFragment(fragment)
    }
}
