/*
 * HintState value labelled "NormalRefreshSuccess", built on the same base as FirstRefreshSuccess;
 * INSTANCE is a shared copy created once at class load.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class NormalRefreshSuccess extends HintState {
    @NotNull
    public static final NormalRefreshSuccess INSTANCE = new NormalRefreshSuccess();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public NormalRefreshSuccess() {
        super("NormalRefreshSuccess");
    }
}
