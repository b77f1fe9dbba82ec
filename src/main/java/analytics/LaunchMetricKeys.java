/*
 * Names a launch metric, "rd_app_launch", and four keys for it: three durations and
 * "first_launch". Each value is written on the interface and repeated on the nested class reached
 * through companion.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface LaunchMetricKeys {
    public static final LaunchMetricValues companion = LaunchMetricValues.INSTANCE;
    @NotNull
    public static final String rdAppLaunch = "rd_app_launch";
    /**
     * These three duration keys use the same strings as PurchaseMetricKeys, so a report can't tell
     * from the key which interface supplied it.
     */
    @NotNull
    public static final String applicationInitDuration = "application_init_duration";
    @NotNull
    public static final String homeShowDuration = "home_show_duration";
    @NotNull
    public static final String firstTabShowDuration = "first_tab_show_duration";
    @NotNull
    public static final String firstLaunch = "first_launch";

    public static final class LaunchMetricValues {
        public static final LaunchMetricValues INSTANCE = new LaunchMetricValues();
        @NotNull
        public static final String rdAppLaunch = "rd_app_launch";
        @NotNull
        public static final String applicationInitDuration = "application_init_duration";
        @NotNull
        public static final String homeShowDuration = "home_show_duration";
        @NotNull
        public static final String firstTabShowDuration = "first_tab_show_duration";
        @NotNull
        public static final String firstLaunch = "first_launch";
    }
}
