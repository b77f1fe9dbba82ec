/*
 * Clamps values into two symmetric ranges: [-1, 1] and [-100, 100]. The clampTo methods simply
 * forward to clampUnit and clampHundred.
 */
package keyframe;

import kotlin.ranges.RangesKt;

public final class ProgressClamp {

    public static final float EPSILON = 1.0E-4f;

    public static final float clampToUnitRange(float value) {
        return clampUnit(value);
    }

    public static final float clampToHundredRange(float value) {
        return clampHundred(value);
    }

    public static final float clampUnit(float value) {
        // E.g. 1.5 becomes 1, and -0.3 stays -0.3.
        return RangesKt.coerceIn(value, -1.0f, 1.0f);
    }

    public static final float clampHundred(float value) {
        return RangesKt.coerceIn(value, -100.0f, 100.0f);
    }
}
