package app.cache;

/**
 * State holder for the animation.
 *
 * Provides access to the current animation progress and layout properties.
 *
 * Implements [State] of the current progress.
 *
 */
@androidx.compose.runtime.Stable
public interface AnimationPlayer extends androidx.compose.runtime.State<java.lang.Float> {

    /**
     * Current animation frame.
     */
    @org.jetbrains.annotations.NotNull
    public abstract CacheValue getCurrentFrame();

    /**
     * Current layout.
     */
    @org.jetbrains.annotations.NotNull
    public abstract Layout2 getLayout();

    /**
     * Current frame count.
     */
    public abstract int getFrameCount();

    /**
     * Current iteration count.
     */
    public abstract int getIterations();

    /**
     * Current speed.
     */
    public abstract float getSpeed();

    /**
     * Current looping state.
     */
    public abstract boolean isLooping();

    /**
     * Whether the animation is playing in reverse direction.
     */
    public abstract boolean isReversed();

    /**
     * Whether the animation is currently playing.
     */
    public abstract boolean isPlaying();

    /**
     * Whether the assets are loaded and ready.
     */
    public abstract boolean isReady();

    /**
     * Current animation progress.
     */
    public abstract float getProgress();

    /**
     * Duration of the animation in nanoseconds.
     */
    public abstract long getDurationNanos();

    /**
     * Default implementations.
     */
    public final class PlayerDefaults {
        
        /**
         * Always returns Long.MIN_VALUE.
         */
        public static long getDurationNanos(@org.jetbrains.annotations.NotNull
        AnimationPlayer $this) {
            // Any implementation gets Long.MIN_VALUE unless it overrides this. Check for it before
            // doing arithmetic, since subtracting from or negating it overflows.
            return Long.MIN_VALUE;
        }
    }
}
