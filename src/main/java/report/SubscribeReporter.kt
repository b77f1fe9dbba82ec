/*
 * Both reports share one base event and track it against the given fragment. The abort also adds a
 * reason, which may be null.
 */
package report

import analytics.Event
import androidx.fragment.app.Fragment
import wallet.subscription.SubscriptionCardBinder.SubscriptionItem

/** The subscribe page's purchase events: an upgrade the user confirmed, and a purchase that did not go on. */
object SubscribeReporter {

    fun reportUpgradeConfirmed(previousCard: SubscriptionItem, currentCard: SubscriptionItem, isRenewal: Boolean, fragment: Fragment) {
        event("subscription_upgrade_confirm", previousCard, currentCard, isRenewal).trackFragment(fragment)
    }

    fun reportSubscribeAborted(previousCard: SubscriptionItem?, currentCard: SubscriptionItem, isRenewal: Boolean, reason: String?, fragment: Fragment) {
        event("subscription_purchase_abort", previousCard, currentCard, isRenewal)
            .putString("reason", reason)
            .trackFragment(fragment)
    }

    /**
     * current_product_id holds the previous card's product id, or null when there was none.
     * product_id holds the card chosen now, and is_renewal holds the flag as the text true or
     * false.
     */
    private fun event(name: String, previousCard: SubscriptionItem?, currentCard: SubscriptionItem, isRenewal: Boolean): Event =
        Event(name)
            .putString("current_product_id", previousCard?.packageBean?.productID)
            .putString("product_id", currentCard.packageBean.productID)
            .putString("is_renewal", isRenewal.toString())
}
