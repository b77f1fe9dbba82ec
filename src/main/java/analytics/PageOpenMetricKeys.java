/*
 * Holds the page-open metric name "rd_page_open_result" and two duration keys, "tti_duration" and
 * "lcp_duration". Each is declared on the interface and copied on the nested class reached through
 * companion.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface PageOpenMetricKeys {
    public static final PageOpenMetricValues companion = PageOpenMetricValues.INSTANCE;
    @NotNull
    public static final String rdPageOpenResult = "rd_page_open_result";
    @NotNull
    public static final String ttiDuration = "tti_duration";
    @NotNull
    public static final String lcpDuration = "lcp_duration";

    public static final class PageOpenMetricValues {
        public static final PageOpenMetricValues INSTANCE = new PageOpenMetricValues();
        @NotNull
        public static final String rdPageOpenResult = "rd_page_open_result";
        @NotNull
        public static final String ttiDuration = "tti_duration";
        @NotNull
        public static final String lcpDuration = "lcp_duration";
    }
}
