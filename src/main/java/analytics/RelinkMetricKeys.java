/*
 * Names a relink metric, "rd_relink_duration", and three keys for it: "attribution_platform",
 * "deeplink_host" and "app_state". Each value is also declared on the nested class.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface RelinkMetricKeys {
    /**
     * Gives an instance path to the same static values; no field of the nested class belongs to an
     * instance.
     */
    public static final RelinkMetricValues companion = RelinkMetricValues.INSTANCE;
    @NotNull
    public static final String rdRelinkDuration = "rd_relink_duration";
    @NotNull
    public static final String attributionPlatform = "attribution_platform";
    @NotNull
    public static final String deeplinkHost = "deeplink_host";
    @NotNull
    public static final String appState = "app_state";

    public static final class RelinkMetricValues {
        public static final RelinkMetricValues INSTANCE = new RelinkMetricValues();
        @NotNull
        public static final String rdRelinkDuration = "rd_relink_duration";
        @NotNull
        public static final String attributionPlatform = "attribution_platform";
        @NotNull
        public static final String deeplinkHost = "deeplink_host";
        @NotNull
        public static final String appState = "app_state";
    }
}
