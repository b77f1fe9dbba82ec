/*
 * Tracker whose two overridden methods pass every argument straight to the Tracker interface's
 * default methods, adding nothing of their own. Whatever those defaults do with the properties,
 * options and onResult is what callers get.
 */
package app.tracking3;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class NoOpTracker implements Tracker {
    public static final int $stable = 0;
    @NotNull
    public static final NoOpTracker INSTANCE = new NoOpTracker();

    @Override
    public void trackEvent(@NotNull String name, @Nullable Map<String, ? extends Object> properties, @Nullable Map<String, String> options, @NotNull Function1<? super String, Unit> onResult) {
        Tracker.super.trackEvent(name, properties, options, onResult);
    }

    @Override
    public void trackEventWithValue(@NotNull String name, @Nullable Map<String, ? extends Object> properties, @Nullable Object value, @Nullable Map<String, String> options, @NotNull Function1<? super String, Unit> onResult) {
        Tracker.super.trackEventWithValue(name, properties, value, options, onResult);
    }
}
