/*
 * Turns a count of epoch seconds into a yyyy-MM-dd string using one lazily built SimpleDateFormat,
 * which INSTANCE and every caller of getFormatter share.
 */
package app.format;

import androidx.compose.runtime.internal.StabilityInferred;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
/**
 * Formats epoch seconds as yyyy-MM-dd.
 */
public final class DateFormatter {

    /** Lazily created yyyy-MM-dd formatter. */
    @NotNull
    public static final Lazy formatter = LazyKt.lazy(DateFormatter::createDateFormatter);

    @NotNull
    public static final DateFormatter INSTANCE = new DateFormatter();
    public static final int STABLE = 8;

    public static final SimpleDateFormat createDateFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /** Shared yyyy-MM-dd formatter instance. */
    public final SimpleDateFormat getFormatter() {
        return (SimpleDateFormat) formatter.getValue();
    }

    public final String formatEpochSeconds(long epochSeconds) {
        // Seconds are multiplied into milliseconds for Date, so 86400 becomes 86,400,000 ms. The
        // day shown follows the default time zone, because the formatter sets no zone.
        return getFormatter().format(new Date(epochSeconds * 1000));
    }
}
