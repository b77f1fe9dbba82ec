/*
 * Immutable value of four float insets with the members of a Kotlin data class: positional
 * componentN accessors, copy with optional defaults, and value-based equals, hashCode and
 * toString.
 */
package ui.insets;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public final /* data */ class EdgeInsets {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * Arguments run clockwise from top (top, right, bottom, left), which is also the order of
     * component1 to component4, copy, hashCode and toString, not the field declaration order.
     */
    public EdgeInsets(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    /**
     * Each set bit in mask keeps the current value instead of the passed one: bit 1 top, 2 right,
     * 4 bottom, 8 left. For example mask 10 (8 + 2) keeps right and left and takes top and bottom
     * from the arguments; objCopy is not read.
     */
    public static /* synthetic */ EdgeInsets copy$default(EdgeInsets edgeInsets, float top, float right, float bottom, float left, int mask, Object objCopy) {
        float newTop = top;
        float newRight = right;
        float newBottom = bottom;
        float newLeft = left;
        if ((mask & 1) != 0) {
            newTop = edgeInsets.top;
        }
        if ((mask & 2) != 0) {
            newRight = edgeInsets.right;
        }
        if ((mask & 4) != 0) {
            newBottom = edgeInsets.bottom;
        }
        if ((mask & 8) != 0) {
            newLeft = edgeInsets.left;
        }
        return edgeInsets.copy(newTop, newRight, newBottom, newLeft);
    }

    public final float component1() {
        return this.top;
    }

    public final float component2() {
        return this.right;
    }

    public final float component3() {
        return this.bottom;
    }

    public final float component4() {
        return this.left;
    }

    @NotNull
    public final EdgeInsets copy(float top, float right, float bottom, float left) {
        return new EdgeInsets(top, right, bottom, left);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EdgeInsets)) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // and this matches Float.hashCode below so equal values hash alike.
        if (Float.compare(this.top, edgeInsets.top) != 0 || Float.compare(this.right, edgeInsets.right) != 0 ||
            Float.compare(this.bottom, edgeInsets.bottom) != 0 || Float.compare(this.left, edgeInsets.left) != 0) {
            return false;
        }
        return true;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getLeft() {
        return this.left;
    }

    public int hashCode() {
        return (((((Float.hashCode(this.top) * 31) + Float.hashCode(this.right)) * 31) + Float.hashCode(this.bottom)) * 31) + Float.hashCode(this.left);
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    @NotNull
    public String toString() {
        return "EdgeInsets(top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ", left=" + this.left + ")";
    }
}
