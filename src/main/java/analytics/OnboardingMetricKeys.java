/*
 * Holds the onboarding metric name "rd_onboarding_duration" and three keys, "is_old_user",
 * "gender" and "interest_id". Each is declared on the interface and again on the nested class.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface OnboardingMetricKeys {
    /**
     * Refers to the nested class's single INSTANCE, which only offers an object through which the
     * same static values can be read.
     */
    public static final OnboardingMetricValues companion = OnboardingMetricValues.INSTANCE;
    @NotNull
    public static final String rdOnboardingDuration = "rd_onboarding_duration";
    @NotNull
    public static final String isOldUser = "is_old_user";
    @NotNull
    public static final String gender = "gender";
    @NotNull
    public static final String interestId = "interest_id";

    public static final class OnboardingMetricValues {
        public static final OnboardingMetricValues INSTANCE = new OnboardingMetricValues();
        @NotNull
        public static final String rdOnboardingDuration = "rd_onboarding_duration";
        @NotNull
        public static final String isOldUser = "is_old_user";
        @NotNull
        public static final String gender = "gender";
        @NotNull
        public static final String interestId = "interest_id";
    }
}
