/*
 * TipState value carrying the label "NormalRefreshFailed" to its superclass, a sibling of
 * FirstRefreshFailed, which uses the same base with a different label.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class NormalRefreshFailed extends TipState {
    @NotNull
    public static final NormalRefreshFailed INSTANCE = new NormalRefreshFailed();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public NormalRefreshFailed() {
        super("NormalRefreshFailed");
    }
}
