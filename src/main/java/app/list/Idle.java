/*
 * TextState value carrying the label "Idle" to its superclass, offered as a prebuilt INSTANCE that
 * callers can reuse.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class Idle extends TextState {
    @NotNull
    public static final Idle INSTANCE = new Idle();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public Idle() {
        super("Idle");
    }
}
