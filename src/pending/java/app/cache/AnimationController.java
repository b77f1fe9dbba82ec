package app.cache;

/**
 * Animation controller interface.
 */
@androidx.compose.runtime.Stable
public interface AnimationController extends AnimationPlayer {

    /**
     * Snap to a specific frame/progress without animation.
     *
     * @param value Optional value to switch to
     * @param progress Progress to snap to
     * @param frame Frame to snap to
     * @param forceUpdate Force update even if the value is the same
     */
    @org.jetbrains.annotations.NotNull
        public abstract Object snapTo(@org.jetbrains.annotations.NotNull
    CacheValue value, float progress, int frame, boolean forceUpdate, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Animate to target parameters.
     *
     * @param value The target value to animate to
     * @param frames Target frame count
     * @param iterations Target iteration count
     * @param isLooping Target looping state
     * @param speed Target speed
     * @param layout Optional target layout
     * @param isReversedAnimation Whether the animation is playing in reverse direction
     */
    @org.jetbrains.annotations.NotNull
        public abstract Object animate(@org.jetbrains.annotations.NotNull
    CacheValue value, int frames, int iterations, boolean isLooping, float speed, @org.jetbrains.annotations.NotNull
    Layout2 layout, float durationMillis, boolean isReversedAnimation, @org.jetbrains.annotations.NotNull
    UpdateMode resizeMode, boolean forceSameComposition, boolean forceUpdate, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
    
    public final class ControllerDefaults {

        // Resolves the arguments whose bit is set in mask to the controller's current values.
        public static Object animate$default(AnimationController controller, CacheValue value, int frames, int iterations,
                boolean isLooping, float speed, Layout2 layout, float durationMillis, boolean isReversedAnimation,
                UpdateMode resizeMode, boolean forceSameComposition, boolean forceUpdate,
                kotlin.coroutines.Continuation continuation, int mask, Object superCallMarker) {
            // A non-null marker means a super call that uses defaults, which this path cannot
            // serve.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animate");
            }
            // Bit 1 (value) is never checked, so value is always passed as given. Bits 2 to 0x20
            // fall back to the controller's current frame count, iterations, looping, speed and
            // layout.
            int resolvedFrames = (mask & 2) != 0 ? controller.getFrameCount() : frames;
            int resolvedIterations = (mask & 4) != 0 ? controller.getIterations() : iterations;
            boolean resolvedLooping = (mask & 8) != 0 ? controller.isLooping() : isLooping;
            if ((mask & 0x10) != 0) {
                speed = controller.getSpeed();
            }
            Layout2 resolvedLayout;
            if ((mask & 0x20) != 0) {
                resolvedLayout = controller.getLayout();
            } else {
                resolvedLayout = layout;
            }
            // The default duration is computed from the resolved layout and speed. For example,
            // mask 0x50 takes speed from the controller and then derives the duration from it. The
            // remaining bits default to false, or to Immediately for resizeMode.
            return controller.animate(value, resolvedFrames, resolvedIterations, resolvedLooping, speed, resolvedLayout,
                    (mask & 0x40) != 0 ? AnimationDurations.defaultDuration(value, resolvedLayout, speed) : durationMillis,
                    (mask & 0x80) != 0 ? false : isReversedAnimation, (mask & 0x100) != 0 ? UpdateMode.Immediately : resizeMode,
                    (mask & 0x200) != 0 ? false : forceSameComposition, (mask & 0x400) != 0 ? false : forceUpdate, continuation);
        }
        
        /**
         * Delegates to the player default, which yields Long.MIN_VALUE.
         */
        public static long getDurationNanos(@org.jetbrains.annotations.NotNull
        AnimationController $this) {
            return AnimationPlayer.PlayerDefaults.getDurationNanos($this);
        }

        // Resolves the arguments whose bit is set in mask to the controller's current values.
        public static Object snapTo$default(AnimationController controller, CacheValue value, float progress, int frame,
                boolean forceUpdate, kotlin.coroutines.Continuation continuation, int mask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapTo");
            }
            // By default the value is the current frame, the progress is the current progress, and
            // the frame is the frame count.
            CacheValue resolvedValue = (mask & 1) != 0 ? controller.getCurrentFrame() : value;
            float resolvedProgress = (mask & 2) != 0 ? controller.getProgress() : progress;
            // Default forceUpdate is true only if the resolved progress differs from the current
            // one. With progress 0.5 against a current 0.5 it is false, so snapping to the same
            // spot does nothing forced.
            return controller.snapTo(resolvedValue, resolvedProgress, (mask & 4) != 0 ? controller.getFrameCount() : frame,
                    (mask & 8) != 0 ? !(resolvedProgress == controller.getProgress()) : forceUpdate, continuation);
        }
    }
}
