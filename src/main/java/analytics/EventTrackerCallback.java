/*
 * Receives an event name and its properties as an org.json JSONObject, which may be null.
 */
package analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface EventTrackerCallback {
    void onTrackEvent(@NotNull String eventName, @Nullable JSONObject eventProperties);
}
