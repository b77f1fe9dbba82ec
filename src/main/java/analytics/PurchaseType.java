/*
 * Two purchase-type strings, "continuous_subscription" and "single_purchase", on a final class
 * whose INSTANCE holds no state.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class PurchaseType {
    @NotNull
    public static final PurchaseType INSTANCE = new PurchaseType();
    @NotNull
    public static final String continuousSubscriptionType = "continuous_subscription";
    @NotNull
    public static final String singlePurchaseType = "single_purchase";
}
