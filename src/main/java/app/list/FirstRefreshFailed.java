/*
 * Shared TipState value that hands the fixed label "FirstRefreshFailed" to its superclass;
 * INSTANCE is the copy to reuse, though the constructor stays public.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class FirstRefreshFailed extends TipState {
    @NotNull
    public static final FirstRefreshFailed INSTANCE = new FirstRefreshFailed();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public FirstRefreshFailed() {
        super("FirstRefreshFailed");
    }
}
