/*
 * Five string constants for a deeplink metric: its name "rd_deeplink_duration" and keys such as
 * "handler" and "from_push". Each is written on the interface and again on the nested class.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface DeeplinkMetricKeys {
    /**
     * The two copies are separate literals, so a value edited in one place and not the other
     * leaves the interface field and the companion field disagreeing.
     */
    public static final DeeplinkMetricValues companion = DeeplinkMetricValues.INSTANCE;
    @NotNull
    public static final String rdDeeplinkDuration = "rd_deeplink_duration";
    @NotNull
    public static final String deeplink = "deeplink";
    @NotNull
    public static final String handler = "handler";
    @NotNull
    public static final String fromPush = "from_push";
    @NotNull
    public static final String resolved = "resolved";

    public static final class DeeplinkMetricValues {
        public static final DeeplinkMetricValues INSTANCE = new DeeplinkMetricValues();
        @NotNull
        public static final String rdDeeplinkDuration = "rd_deeplink_duration";
        @NotNull
        public static final String deeplink = "deeplink";
        @NotNull
        public static final String handler = "handler";
        @NotNull
        public static final String fromPush = "from_push";
        @NotNull
        public static final String resolved = "resolved";
    }
}
