/*
 * Eases an animation fraction along a cubic Bezier curve from (0,0) to (1,1) whose inner control
 * points are (x1,y1) and (x2,y2). transform bisects to find the curve parameter whose x matches
 * the input fraction, then returns the curve's y at that parameter. evaluate computes one
 * coordinate of the curve for both steps.
 */
package keyframe;

import androidx.compose.animation.core.Easing;

public final class CubicBezierInterpolator implements Easing {

    public final float y1;

    public final float x2;

    public final float y2;

    public final float x1;

    // true when both control points lie on the diagonal, so the curve is the identity
    public final boolean linear;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        // E.g. (0.2, 0.2, 0.8, 0.8) counts as linear, but (0.42, 0, 1, 1) does not, since 0.42 and
        // 0 differ by more than 1.0E-4.
        this.linear = Math.abs(x1 - y1) < 1.0E-4f && Math.abs(x2 - y2) < 1.0E-4f;
    }

    @Override
    public float transform(float fraction) {
        if (this.linear) {
            return fraction;
        }
        // Values at or beyond the ends, and NaN, pass through unchanged; the curve maps 0 to 0 and
        // 1 to 1 anyway.
        if (!(fraction > 0.0f) || !(fraction < 1.0f)) {
            return fraction;
        }
        // binary search for the curve parameter whose x matches the fraction
        float low = 0.0f;
        float high = 1.0f;
        while (true) {
            float mid = (low + high) / 2.0f;
            float x = evaluate(this.x1, this.x2, mid);
            // Stops once the sampled x lies within 1.0E-4 of the fraction, so the result is the y
            // at an approximate parameter.
            if (Math.abs(fraction - x) < 1.0E-4f) {
                return evaluate(this.y1, this.y2, mid);
            }
            if (x < fraction) {
                low = mid;
            } else {
                high = mid;
            }
        }
    }

    public final float evaluate(float p1, float p2, float t) {
        float inverse = 1 - t;
        // Bezier coordinate with end points fixed at 0 and 1, so the last term is just t cubed; at
        // t = 0.5 it is 0.375 * p1 + 0.375 * p2 + 0.125, which gives 0.5 when both are 0.5.
        return (p1 * 3 * inverse * inverse * t) + (3 * p2 * inverse * t * t) + (t * t * t);
    }
}
