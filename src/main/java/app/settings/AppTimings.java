/*
 * Millisecond durations built by multiplying up from one second, plus a set of negative error
 * codes; every value is a compile-time constant.
 */
package app.settings;

/**
 * @see AppTimings#ONE_SECOND_MS
 * @see AppTimings#ONE_MINUTE_MS
 * @see AppTimings#ONE_HOUR_MS
 * @see AppTimings#ONE_DAY_MS
 */
public class AppTimings {
    public static final int ZERO_VALUE = 0;
    public static final long ONE_SECOND_MS = 1000L;
    /**
     * Each larger unit is derived from the one before, so ONE_DAY_MS is 24 × 60 × 60 × 1000 =
     * 86,400,000; the arithmetic stays in long because ONE_SECOND_MS is long.
     */
    public static final long ONE_MINUTE_MS = 60 * ONE_SECOND_MS;
    public static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    public static final long ONE_DAY_MS = 24 * ONE_HOUR_MS;
    public static final long HALF_DAY_MS = 12 * ONE_HOUR_MS;
    public static final long FIFTEEN_MINUTES_MS = 15 * ONE_MINUTE_MS;
    public static final long THIRTY_MINUTES_MS = 30 * ONE_MINUTE_MS;
    public static final long FOUR_MINUTES_MS = 4 * ONE_MINUTE_MS;
    public static final long FIVE_MINUTES_MS = 5 * ONE_MINUTE_MS;
    public static final long TEN_MINUTES_MS = 10 * ONE_MINUTE_MS;
    /**
     * Holds the same 1,800,000 ms as THIRTY_MINUTES_MS and THIRTY_MINUTES_DELAY_MS, so the three
     * are interchangeable by value.
     */
    public static final long THIRTY_MINUTES_PERIOD_MS = 30 * ONE_MINUTE_MS;
    public static final long TWO_HOURS_MS = 2 * ONE_HOUR_MS;
    public static final long THIRTY_MINUTES_DELAY_MS = 30 * ONE_MINUTE_MS;
    public static final long FIVE_MINUTES_DELAY_MS = 5 * ONE_MINUTE_MS;
    public static final long TEN_SECONDS_MS = 10 * ONE_SECOND_MS;
    public static final long FIVE_SECONDS_MS = 5 * ONE_SECOND_MS;
    /**
     * A literal 300 ms rather than a multiple of ONE_SECOND_MS.
     */
    public static final long SHORT_DELAY_MS = 300L;
    public static final long TEN_MINUTES_DELAY_MS = 10 * ONE_MINUTE_MS;

    /**
     * Boxed Long zero, for call sites that need an object rather than the int ZERO_VALUE.
     */
    public static final Long ZERO_LONG = 0L;

    public interface ErrorCodes {
        /**
         * Each code is the negation of its suffix, running from -1 to -17.
         */
        int ERROR_CODE_1 = -1;
        int ERROR_CODE_2 = -2;
        int ERROR_CODE_3 = -3;
        int ERROR_CODE_4 = -4;
        int ERROR_CODE_5 = -5;
        int ERROR_CODE_6 = -6;
        int ERROR_CODE_7 = -7;
        int ERROR_CODE_8 = -8;
        int ERROR_CODE_9 = -9;
        int ERROR_CODE_10 = -10;
        int ERROR_CODE_11 = -11;
        int ERROR_CODE_12 = -12;
        int ERROR_CODE_13 = -13;
        int ERROR_CODE_14 = -14;
        int ERROR_CODE_15 = -15;
        int ERROR_CODE_16 = -16;
        int ERROR_CODE_17 = -17;
    }
}
