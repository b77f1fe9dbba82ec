/*
 * Captures a fragment, two subscription items, an enabled flag and a delay. When invoked with an
 * activity, it forwards all of them to SubscribeFragment.startPurchaseFromLambda and returns that
 * call's result.
 */
package wallet.subscription;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class ActivityInvoker implements Function1 {
    public final long delayMillis_;
    public final SubscribeFragment owner;
    public final boolean enabled;
    public final SubscriptionCardBinder.SubscriptionItem first;
    public final SubscriptionCardBinder.SubscriptionItem second;

    public ActivityInvoker(SubscribeFragment subscribeFragment, SubscriptionCardBinder.SubscriptionItem subscriptionItem, SubscriptionCardBinder.SubscriptionItem subscriptionItem2, boolean enabled, long delayMillis) {
        this.owner = subscribeFragment;
        this.first = subscriptionItem;
        this.second = subscriptionItem2;
        this.enabled = enabled;
        this.delayMillis_ = delayMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Activity, so any other non-null type throws ClassCastException,
        // while null passes through the cast.
        return SubscribeFragment.startPurchaseFromLambda(this.owner, this.first, this.second, this.enabled, this.delayMillis_, (Activity) obj);
    }
}
