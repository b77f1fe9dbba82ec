/*
 * Immutable float rectangle given by origin x, y and size width, height, with Kotlin data-class
 * members for destructuring, copying, value equality and printing.
 */
package ui.insets;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public final /* data */ class Rect2 {
    public final float height;
    public final float width;
    public final float x;
    public final float y;

    /**
     * No checks are made, so negative or NaN sizes are stored as given.
     */
    public Rect2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Set bits in mask keep the current field instead of the argument: 1 x, 2 y, 4 width, 8
     * height. Mask 12 keeps the size and moves the origin to the passed x, y; objCopy is not read.
     */
    public static /* synthetic */ Rect2 copy$default(Rect2 rect2, float x, float y, float width, float height, int mask, Object objCopy) {
        float newX = x;
        float newY = y;
        float newWidth = width;
        float newHeight = height;
        if ((mask & 1) != 0) {
            newX = rect2.x;
        }
        if ((mask & 2) != 0) {
            newY = rect2.y;
        }
        if ((mask & 4) != 0) {
            newWidth = rect2.width;
        }
        if ((mask & 8) != 0) {
            newHeight = rect2.height;
        }
        return rect2.copy(newX, newY, newWidth, newHeight);
    }

    public final float component1() {
        return this.x;
    }

    public final float component2() {
        return this.y;
    }

    public final float component3() {
        return this.width;
    }

    public final float component4() {
        return this.height;
    }

    @NotNull
    public final Rect2 copy(float x, float y, float width, float height) {
        return new Rect2(x, y, width, height);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) other;
        // Comparing with Float.compare makes NaN fields equal and separates 0.0f from -0.0f,
        // consistent with hashCode.
        if (Float.compare(this.x, rect2.x) != 0 || Float.compare(this.y, rect2.y) != 0 ||
            Float.compare(this.width, rect2.width) != 0 || Float.compare(this.height, rect2.height) != 0) {
            return false;
        }
        return true;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public int hashCode() {
        // Combines the four Float.hashCode values in x, y, width, height order with the usual
        // factor 31.
        return (((((Float.hashCode(this.x) * 31) + Float.hashCode(this.y)) * 31) + Float.hashCode(this.width)) * 31) + Float.hashCode(this.height);
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @NotNull
    public String toString() {
        // The printed label is "Rect", not the class name.
        return "Rect(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
