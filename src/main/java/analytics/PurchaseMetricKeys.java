/*
 * Names a purchase metric, "tech_purchase", alongside three duration keys that reuse the exact
 * strings of LaunchMetricKeys. The values are repeated on the nested class reached through
 * companion.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface PurchaseMetricKeys {
    public static final PurchaseMetricValues companion = PurchaseMetricValues.INSTANCE;
    @NotNull
    public static final String techPurchase = "tech_purchase";
    /**
     * Shares "application_init_duration" with LaunchMetricKeys, so a consumer reading this key
     * cannot tell from it which metric set it came from.
     */
    @NotNull
    public static final String applicationInitDuration = "application_init_duration";
    @NotNull
    public static final String homeShowDuration = "home_show_duration";
    @NotNull
    public static final String firstTabShowDuration = "first_tab_show_duration";

    public static final class PurchaseMetricValues {
        public static final PurchaseMetricValues INSTANCE = new PurchaseMetricValues();
        @NotNull
        public static final String techPurchase = "tech_purchase";
        @NotNull
        public static final String applicationInitDuration = "application_init_duration";
        @NotNull
        public static final String homeShowDuration = "home_show_duration";
        @NotNull
        public static final String firstTabShowDuration = "first_tab_show_duration";
    }
}
