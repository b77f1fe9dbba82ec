/*
 * Holds process-wide settings in static fields: a size limit of Integer.MAX_VALUE and a mutable
 * FenteviaState starting at Idle, read and written through INSTANCE.
 */
package app.cache;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 0)
public final class FenteviaConfig {
    @org.jetbrains.annotations.NotNull
    public static final FenteviaConfig INSTANCE = new FenteviaConfig();
    public static final int SIZE_LIMIT = Integer.MAX_VALUE;
    @org.jetbrains.annotations.NotNull
    public static FenteviaState state = FenteviaState.Idle.INSTANCE;
    public static final int $stable = 8;
    
    @org.jetbrains.annotations.NotNull
    public final FenteviaState getState() {
        return state;
    }
    
    public final void setState(@org.jetbrains.annotations.NotNull
    FenteviaState state) {
        // The static field is assigned, so every holder of INSTANCE sees the new state.
        FenteviaConfig.state = state;
    }
}
