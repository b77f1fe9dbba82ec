package Wt;

import kotlin.time.Instant;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.OverloadMarker;
import kotlinx.datetime.TimeZoneKt;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.UtcOffset;

import org.jetbrains.annotations.NotNull;

/**
 * Conversions between local date-times, time zones, offsets and instants.
 */
public final class TimeZoneConversions {

    @NotNull
    public static final Instant instantFromMoment(@NotNull LocalDate $this$attachTimeZone,
                                              @NotNull TimeZone timeZone) {
        // Delegates to TimeZoneKt.atStartOfDayIn. None of these conversions checks arguments beyond the NotNull
        // contracts.
        return TimeZoneKt.atStartOfDayIn($this$attachTimeZone, timeZone, OverloadMarker.Companion.getINSTANCE$kotlinx_datetime());
    }

    /**
     * Returns the offset of this time zone at the given instant.
     */
    @NotNull
    public static final UtcOffset offsetOf(@NotNull TimeZone $this$offsetAt,
                                           @NotNull Instant instant) {
        // Takes the same arguments as offsetAt in swapped order, but delegates to TimeZoneKt.offsetAt
        // rather than offsetIn.
        return TimeZoneKt.offsetAt($this$offsetAt, instant);
    }

    /**
     * Returns the offset of the given time zone at this instant.
     */
    @NotNull
    public static final UtcOffset offsetAt(@NotNull Instant $this$offsetIn, @NotNull TimeZone timeZone) {
        return TimeZoneKt.offsetIn($this$offsetIn, timeZone);
    }

    /**
     * Returns the instant, in the given time zone, of this local date and time.
     */
    @NotNull
    public static final Instant instantFromLocal(@NotNull LocalDateTime $this$atZone,
                                             @NotNull TimeZone timeZone) {
        return TimeZoneKt.toInstant($this$atZone, timeZone, OverloadMarker.Companion.getINSTANCE$kotlinx_datetime());
    }

    /**
     * Returns the instant of this local date and time at the given offset.
     */
    @NotNull
    public static final Instant instantFromLocalOffset(
        @NotNull LocalDateTime $this$atZone,
        @NotNull UtcOffset offset) {
        // A fixed offset maps each local date-time to one instant, unlike the TimeZone overload.
        return TimeZoneKt.toInstant($this$atZone, offset, OverloadMarker.Companion.getINSTANCE$kotlinx_datetime());
    }

    /**
     * Creates a local date and time based on this instant, using the rules of a particular time zone.
     */
    @NotNull
    public static final LocalDateTime localAt(@NotNull Instant $this$toLocal,
                                              @NotNull TimeZone timeZone) {
        return TimeZoneKt.toLocalDateTime($this$toLocal, timeZone);
    }

    /**
     * Creates a local date and time based on this instant, using the given offset.
     */
    @NotNull
    public static final LocalDateTime localAtOffset(@NotNull Instant $this$toLocal,
                                                    @NotNull UtcOffset offset) {
        // With a fixed offset, the result does not depend on any time-zone rules.
        return TimeZoneKt.toLocalDateTime($this$toLocal, offset);
    }
}
