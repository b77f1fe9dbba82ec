/*
 * Stores the 16:9 aspect ratio as a shared float constant.
 */
package app.media4;

public final class AspectRatio {
    /**
     * Float value of 16 divided by 9, rounded.
     */
    public static final float SIXTEEN_NINE_RATIO = 1.7777778f;
}
