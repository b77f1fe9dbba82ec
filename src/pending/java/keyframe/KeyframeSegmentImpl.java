/*
 * Holds one keyframe segment in final fields and builds its two easings once, in the constructor.
 * The start easing is a CubicBezierInterpolator made from index 0 of the keyframes' controlX and
 * controlY lists, and the end easing one made from index 1. Reversed segments and missing data
 * fall back to V_2.e(), or, for the end easing, to the start easing. getCurrentValue leaves the
 * choice of value to KeyframeSegment.Resolver.
 */
package keyframe;

import A0.StabilityInferred;

import I.Easing;
import I.V_2;

import hw.Nullable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class KeyframeSegmentImpl<T> implements KeyframeSegment<T> {

    public static final int $stable = 8;

    @Nullable
    public final T startValue;

    @Nullable
    public final T endValue;

    public final float fraction;

    public final boolean reverse;

    @Nullable
    public final Keyframe startKeyframe;

    @Nullable
    public final Keyframe endKeyframe;

    @NotNull
    public final Easing startInterpolator;

    @NotNull
    public final Easing endInterpolator;

    public KeyframeSegmentImpl(@Nullable T startValue, @Nullable T endValue, float fraction, boolean reverse,
                               @Nullable Keyframe startFrame, @Nullable Keyframe endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.fraction = fraction;
        this.reverse = reverse;
        this.startKeyframe = startFrame;
        this.endKeyframe = endFrame;
        // The getters read the fields set just above, so those assignments must stay ahead of this
        // line.
        Keyframe startKeyframe = getStartKeyframe();
        Keyframe endKeyframe = getEndKeyframe();
        Easing interpolator;
        // Falls back to V_2.e() when the segment is reversed, when either keyframe is missing, or
        // when any control list is empty, because index 0 must exist in all four lists.
        if (isReverse() || startKeyframe == null || endKeyframe == null || startKeyframe.getControlX().isEmpty() || startKeyframe.getControlY().isEmpty() || endKeyframe.getControlX().isEmpty() || endKeyframe.getControlY().isEmpty()) {
            interpolator = V_2.e();
        } else {
            // the end keyframe supplies the first control point, the start keyframe the second
            float x1 = ProgressClamp.clampToUnitRange(((Number) endKeyframe.getControlX().get(0)).floatValue());
            // Each x is clamped to [-1, 1] and each y to [-100, 100]; e.g. an end keyframe with
            // controlX [1.4] and controlY [150] gives x1 = 1 and y1 = 100.
            float y1 = ProgressClamp.clampToHundredRange(((Number) endKeyframe.getControlY().get(0)).floatValue());
            float x2 = ProgressClamp.clampToUnitRange(((Number) startKeyframe.getControlX().get(0)).floatValue());
            float y2 = ProgressClamp.clampToHundredRange(((Number) startKeyframe.getControlY().get(0)).floatValue());
            interpolator = new CubicBezierInterpolator(x1, y1, x2, y2);
        }
        this.startInterpolator = interpolator;
        Keyframe startKeyframe2 = getStartKeyframe();
        Keyframe endKeyframe2 = getEndKeyframe();
        Easing endEasing;
        // The end easing needs a second control point. If both keyframes are present and every
        // list holds at least two entries, it builds a curve from index 1. If some list has fewer
        // entries, it reuses the start easing, and a reversed segment or a missing keyframe gives
        // V_2.e().
        if (!isReverse() && startKeyframe2 != null && endKeyframe2 != null) {
            if (startKeyframe2.getControlX().size() >= 2 && startKeyframe2.getControlY().size() >= 2 && endKeyframe2.getControlX().size() >= 2 && endKeyframe2.getControlY().size() >= 2) {
                float x1 = ProgressClamp.clampToUnitRange(((Number) endKeyframe2.getControlX().get(1)).floatValue());
                float y1 = ProgressClamp.clampToHundredRange(((Number) endKeyframe2.getControlY().get(1)).floatValue());
                float x2 = ProgressClamp.clampToUnitRange(((Number) startKeyframe2.getControlX().get(1)).floatValue());
                float y2 = ProgressClamp.clampToHundredRange(((Number) startKeyframe2.getControlY().get(1)).floatValue());
                endEasing = new CubicBezierInterpolator(x1, y1, x2, y2);
            } else {
                // E.g. if every list holds one entry, the start and end easings are the same curve
                // object.
                endEasing = getStartInterpolator();
            }
        } else {
            endEasing = V_2.e();
        }
        this.endInterpolator = endEasing;
    }

    @Override
    @Nullable
    public Keyframe getStartKeyframe() {
        return this.startKeyframe;
    }

    @Override
    @Nullable
    public T getStartValue() {
        return this.startValue;
    }

    @Override
    @Nullable
    public Keyframe getEndKeyframe() {
        return this.endKeyframe;
    }

    @Override
    @NotNull
    public Easing getEndInterpolator() {
        return this.endInterpolator;
    }

    @Override
    @NotNull
    public Easing getStartInterpolator() {
        return this.startInterpolator;
    }

    @Override
    public float getFraction() {
        return this.fraction;
    }

    @Override
    public boolean isReverse() {
        return this.reverse;
    }

    @Override
    @Nullable
    public T getCurrentValue() {
        return KeyframeSegment.Resolver.resolveValue(this);
    }

    @Override
    @Nullable
    public T getEndValue() {
        return this.endValue;
    }
}
