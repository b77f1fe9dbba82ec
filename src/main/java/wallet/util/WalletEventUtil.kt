/*
 * Builds analytics events for switching subscription plans and for opening or closing the payment
 * options, each attached to a Fragment through trackFragment. Every method fills a map with plan
 * ids, billing cycle and an offer_id title from formatPackage, then creates an Event under a fixed
 * name. The click, confirm and result events are silently skipped when the target plan or its
 * buttonType is null. Click and result also add the login cache's credential pair when present,
 * and the payment-options events can be sent with an empty map.
 */
package wallet.util

import analytics.Event
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import app.common3.longOrDefault
import app.tracking2.LoginCache
import app.wallet.getDisplayTitle
import app.wallet2.ConfigService
import com.pelneren.moss.common.bean.wallet.PackageBean
import io.PayStatus
import wallet.subscription.SubscriptionCardBinder.SubscriptionItem

public object WalletEventUtil {

    public fun trackPlanChangeClick(
        fromPlan: SubscriptionItem?,
        toPlan: SubscriptionItem?,
        isContinuous: Boolean,
        paymentChannel: String?,
        fragment: Fragment,
    ) {
        // No event is sent without a target plan and a buttonType; buttonType 13 reports
        // change_type as pay_upgrade_plan, any other value as change_plan.
        val plan = toPlan ?: return
        val buttonType = plan.packageBean?.buttonType ?: return
        // credentials is used as a pair: first fills function and second fills deeplink, each put
        // only when non-null.
        val deepLinkMeta = LoginCache.INSTANCE.credentials
        // comboID goes through longOrDefault, so from_plan is in the map even when the source plan
        // is null.
        val trackMap = mutableMapOf<String, Any>(
            "change_type" to (if (buttonType == 13L) {
                "pay_upgrade_plan"
            } else {
                "change_plan"
            }),
            "from_plan" to (fromPlan?.packageBean?.comboID.longOrDefault()),
            "to_plan" to plan.packageBean.comboID.longOrDefault(),
            "offer_id" to plan.packageBean.formatPackage(),
        ).apply {
                // billing_cycle is added after creation but is always present: continuous
                // subscriptions give continuous_subscription, everything else single_purchase.
                put(
                    "billing_cycle",
                    if (isContinuous) {
                        "continuous_subscription"
                    } else {
                        "single_purchase"
                    },
                )
                // payment_channel is optional here, unlike trackPlanChangeResult, where the caller
                // must always pass it.
                paymentChannel?.let { put("payment_channel", it) }
                deepLinkMeta?.first?.let { put("function", it) }
                deepLinkMeta?.second?.let { put("deeplink", it) }
            }
        Event("plan_change_click", trackMap)
            .trackFragment(fragment)
    }

    public fun trackPlanChangeConfirm(
        fromPlan: SubscriptionItem?,
        toPlan: SubscriptionItem?,
        isContinuous: Boolean,
        fragment: Fragment,
    ) {
        val plan = toPlan ?: return
        // buttonType only guards here: change_type is fixed to change_plan even for buttonType 13,
        // and no credential keys are sent.
        val buttonType = plan.packageBean?.buttonType ?: return
        Event.sdkInitialized
        val trackMap = mutableMapOf<String, Any>(
            "change_type" to "change_plan",
            "from_plan" to (fromPlan?.packageBean?.comboID.longOrDefault()),
            "to_plan" to plan.packageBean.comboID.longOrDefault(),
            "billing_cycle" to (
                if (isContinuous) {
                    "continuous_subscription"
                } else {
                    "single_purchase"
                }
            ),
            "offer_id" to plan.packageBean.formatPackage(),
        )
        Event("plan_change_confirm", trackMap)
            .trackFragment(fragment)
    }

    public fun trackPlanChangeResult(
        fromPlan: SubscriptionItem?,
        toPlan: SubscriptionItem?,
        isContinuous: Boolean,
        payStatus: PayStatus,
        paymentChannel: String,
        fragment: Fragment,
    ) {
        // Same guard and change_type rule as the click event; result_type carries the name of the
        // PayStatus constant.
        val plan = toPlan ?: return
        val buttonType = plan.packageBean?.buttonType ?: return
        val deepLinkMeta = LoginCache.INSTANCE.credentials
        val trackMap = mutableMapOf<String, Any>(
            "change_type" to (if (buttonType == 13L) {
                "pay_upgrade_plan"
            } else {
                "change_plan"
            }),
            "from_plan" to (fromPlan?.packageBean?.comboID.longOrDefault()),
            "to_plan" to plan.packageBean.comboID.longOrDefault(),
            "billing_cycle" to (
                if (isContinuous) {
                    "continuous_subscription"
                } else {
                    "single_purchase"
                }
            ),
            "result_type" to payStatus.name,
            "payment_channel" to paymentChannel,
            "offer_id" to plan.packageBean.formatPackage(),
        ).apply {
            deepLinkMeta?.first?.let { put("function", it) }
            deepLinkMeta?.second?.let { put("deeplink", it) }
        }
        Event("plan_change_result", trackMap)
            .trackFragment(fragment)
    }

    public fun trackPaymentOptionsShow(
        fromPlan: SubscriptionItem?,
        toPlan: SubscriptionItem?,
        isContinuous: Boolean,
        emptyParams: Boolean = false,
        fragment: Fragment,
    ) {
        Event.sdkInitialized
        // buttonType may be null here, which makes change_type change_plan; a null toPlan does not
        // stop the event.
        val buttonType = toPlan?.packageBean?.buttonType
        // With emptyParams true the event goes out with no properties at all.
        val trackMap = if (emptyParams) {
            mutableMapOf()
        } else {
            // A null toPlan still yields a to_plan through longOrDefault and an empty offer_id
            // from formatPackage.
            mutableMapOf(
                "change_type" to (if (buttonType == 13L) {
                    "pay_upgrade_plan"
                } else {
                    "change_plan"
                }),
                "from_plan" to (fromPlan?.packageBean?.comboID.longOrDefault()),
                "to_plan" to (toPlan?.packageBean?.comboID.longOrDefault()),
                "billing_cycle" to (if (isContinuous) {
                    "continuous_subscription"
                } else {
                    "single_purchase"
                }),
                "offer_id" to toPlan?.packageBean.formatPackage(),
            )
        }
        Event("show_payment_options_click", trackMap)
            .trackFragment(fragment)
    }

    public fun trackPaymentOptionsClose(
        fromPlan: SubscriptionItem?,
        toPlan: SubscriptionItem?,
        isContinuous: Boolean,
        emptyParams: Boolean = false,
        fragment: Fragment,
    ) {
        Event.sdkInitialized
        val buttonType = toPlan?.packageBean?.buttonType
        val trackMap = if (emptyParams) {
            mutableMapOf()
        } else {
            mutableMapOf(
                "change_type" to (if (buttonType == 13L) {
                    "pay_upgrade_plan"
                } else {
                    "change_plan"
                }),
                "from_plan" to (fromPlan?.packageBean?.comboID.longOrDefault()),
                "to_plan" to (toPlan?.packageBean?.comboID.longOrDefault()),
                "billing_cycle" to (if (isContinuous) {
                    "continuous_subscription"
                } else {
                    "single_purchase"
                }),
                "offer_id" to toPlan?.packageBean.formatPackage(),
            )
        }
        // Only this event name differs from the show event; both maps are built identically.
        Event("close_payment_options_click", trackMap)
            .trackFragment(fragment)
    }

    /**
     * Returns "" for a null package or a missing title so offer_id is always a string. A countdown
     * value of -1 or absent means no countdown offer runs, while 0 and above means one does.
     */
    private fun PackageBean?.formatPackage(): String {
        this ?: return ""
        val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        // The countdown flag comes from the LiveData's current value, read once when the event is
        // built rather than observed.
        return getDisplayTitle(
            isCountdownPackage = (configService.getCountdownLiveData().value ?: -1) >= 0,
        ) ?: ""
    }
}
