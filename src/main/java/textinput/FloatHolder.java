/*
 * Mutable float cell in which NaN stands for no value.
 */
package textinput;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class FloatHolder {
    public static final int STABLE_BITS = 8;
    /**
     * Starts unset; because NaN never equals itself, callers must test with Float.isNaN rather
     * than ==.
     */
    public float value = Float.NaN;

    public FloatHolder() {
    }

    public final float getValue() {
        return this.value;
    }

    public final void reset() {
        this.value = Float.NaN;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
