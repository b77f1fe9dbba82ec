/*
 * Provides fixed string keys that name features, exposed as constants and through a singleton
 * instance.
 */
package app.generation;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class FeatureKeys {
    public static final int STABLE_FLAG = 0;

    /**
     * A single shared object for callers that expect an instance, though every key is also
     * reachable statically.
     */
    @NotNull
    public static final FeatureKeys INSTANCE = new FeatureKeys();

    @NotNull
    public static final String GEN_ACCELERATE = "gen_accelerate";

    @NotNull
    public static final String ONBOARDING = "onboarding";

    @NotNull
    public static final String REMOVE_WATERMARK = "remove_watermark";

}
