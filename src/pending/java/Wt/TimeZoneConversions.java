package Wt;

import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.UtcOffset;

import org.jetbrains.annotations.NotNull;

/**
 * Conversions between local date-times, time zones, offsets and instants.
 */
public final class TimeZoneConversions {

    @NotNull
    public static final E_2 instantFromMoment(@NotNull e0_2 $this$attachTimeZone,
                                              @NotNull TimeZone timeZone) {
        // Delegates to r1_2.b. None of these conversions checks arguments beyond the NotNull
        // contracts.
        return r1_2.b($this$attachTimeZone, timeZone);
    }

    /**
     * Returns the offset of this time zone at the given instant.
     */
    @NotNull
    public static final UtcOffset offsetOf(@NotNull TimeZone $this$offsetAt,
                                           @NotNull E_2 instant) {
        // Takes the same arguments as offsetAt in swapped order, but delegates to r1_2.d rather
        // than s1_2.b.
        return r1_2.d($this$offsetAt, instant);
    }

    /**
     * Returns the offset of the given time zone at this instant.
     */
    @NotNull
    public static final UtcOffset offsetAt(@NotNull E_2 $this$offsetIn, @NotNull TimeZone timeZone) {
        return s1_2.b($this$offsetIn, timeZone);
    }

    /**
     * Returns the instant, in the given time zone, of this local date and time.
     */
    @NotNull
    public static final E_2 instantFromLocal(@NotNull LocalDateTime $this$atZone,
                                             @NotNull TimeZone timeZone) {
        return r1_2.e($this$atZone, timeZone);
    }

    /**
     * Returns the instant of this local date and time at the given offset.
     */
    @NotNull
    public static final E_2 instantFromLocalOffset(
        @NotNull LocalDateTime $this$atZone,
        @NotNull UtcOffset offset) {
        // A fixed offset maps each local date-time to one instant, unlike the TimeZone overload.
        return r1_2.f($this$atZone, offset);
    }

    /**
     * Creates a local date and time based on this instant, using the rules of a particular time zone.
     */
    @NotNull
    public static final LocalDateTime localAt(@NotNull E_2 $this$toLocal,
                                              @NotNull TimeZone timeZone) {
        return r1_2.g($this$toLocal, timeZone);
    }

    /**
     * Creates a local date and time based on this instant, using the given offset.
     */
    @NotNull
    public static final LocalDateTime localAtOffset(@NotNull E_2 $this$toLocal,
                                                    @NotNull UtcOffset offset) {
        // With a fixed offset, the result does not depend on any time-zone rules.
        return r1_2.h($this$toLocal, offset);
    }
}
