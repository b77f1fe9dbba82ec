/*
 * TextState value whose superclass receives the label "LoadBeforeFailed"; callers can share
 * INSTANCE rather than allocating, although the public constructor still permits new copies.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadBeforeFailed extends TextState {
    @NotNull
    public static final LoadBeforeFailed INSTANCE = new LoadBeforeFailed();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadBeforeFailed() {
        super("LoadBeforeFailed");
    }
}
