package app.cache;

import androidx.compose.animation.core.CubicBezierEasing;

/**
 * Common Cubic Bezier Easings.
 *
 *
 * All easing functions start at (0,0) and end at (1,1).
 *
 */
public final class Easings {
    
    /**
     * Decelerate easing function.
     * Control points: (0.333, 0.0), (0.833, 0.833)
     */
    @org.jetbrains.annotations.NotNull
    public static final CubicBezierEasing Decelerate = new CubicBezierEasing(0.333F, 0.0F, 0.833F, 0.833F);
    
    /**
     * Accelerate easing function.
     * Control points: (0.33, 0.0), (0.667, 1.0)
     */
    @org.jetbrains.annotations.NotNull
    public static final CubicBezierEasing Accelerate = new CubicBezierEasing(0.33F, 0.0F, 0.667F, 1.0F);
    
    /**
     * Standard easing function.
     * Control points: (0.167, 0.167), (0.667, 1.0)
     */
    @org.jetbrains.annotations.NotNull
    public static final CubicBezierEasing Standard = new CubicBezierEasing(0.167F, 0.167F, 0.667F, 1.0F);
    
    /**
     * Each getter returns the shared static instance, not a new object per call.
     */
    public static final CubicBezierEasing getDecelerate() {
        return Decelerate;
    }
    
    public static final CubicBezierEasing getAccelerate() {
        return Accelerate;
    }
    
    public static final CubicBezierEasing getStandard() {
        return Standard;
    }
}
