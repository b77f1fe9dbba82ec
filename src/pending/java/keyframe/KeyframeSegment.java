/*
 * Describes one stretch between a start and an end keyframe: the two values, their keyframes and
 * easings, a progress fraction and a reverse flag. Resolver uses the reverse flag to pick which
 * value counts as current.
 */
package keyframe;

import I.Easing;

import hw.Nullable;

import org.jetbrains.annotations.NotNull;

public interface KeyframeSegment<T> {

    final class Resolver {
        @Nullable
        public static <T> T resolveValue(@NotNull KeyframeSegment<? extends T> keyframeSegment) {
            // A reversed segment reports its start value and a forward one its end value; either
            // value can be null.
            return keyframeSegment.isReverse() ? keyframeSegment.getStartValue() : keyframeSegment.getEndValue();
        }
    }

    @Nullable
    Keyframe getEndKeyframe();

    @NotNull
    Easing getEndInterpolator();

    @Nullable
    T getEndValue();

    float getFraction();

    @Nullable
    Keyframe getStartKeyframe();

    @NotNull
    Easing getStartInterpolator();

    @Nullable
    T getStartValue();

    boolean isReverse();

    @Nullable
    T getCurrentValue();
}
