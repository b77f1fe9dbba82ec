/*
 * Holds a single shared FeatureMarker instance, built once in a static initializer. The class has
 * no state or behaviour of its own.
 */
package app.feature;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class FeatureMarker {
    public static final int stable = 0;

    @NotNull
    public static final FeatureMarker INSTANCE;

    static {
        FeatureMarker marker = new FeatureMarker();
        INSTANCE = marker;
    }
}
