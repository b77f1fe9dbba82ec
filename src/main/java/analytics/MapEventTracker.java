/*
 * Like EventTracker, except that the parameter map may be null and its values may be of any Object
 * subtype.
 */
package analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MapEventTracker {
    void trackEvent(@NotNull String eventName, @Nullable Map<String, ? extends Object> params);
}
