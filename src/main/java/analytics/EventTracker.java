package analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Records an event with a non-null parameter map.
 */
public interface EventTracker {
    void track(@NotNull String str, @NotNull Map<String, Object> map);
}
