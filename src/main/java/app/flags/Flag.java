/*
 * Holds one immutable boolean, set once in the constructor and readable through the public field
 * or getEnabled.
 */
package app.flags;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Flag {
    public static final int $stable = 0;
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
