/*
 * One method that takes an event name and a non-null map of parameter values to record.
 */
package analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface EventTracker {
    void trackEvent(@NotNull String eventName, @NotNull Map<String, Object> params);
}
