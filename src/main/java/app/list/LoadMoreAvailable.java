/*
 * RefreshState value that passes true to its superclass, where LoadMoreExhausted passes false;
 * INSTANCE offers a shared copy made at class load.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadMoreAvailable extends RefreshState {
    @NotNull
    public static final LoadMoreAvailable INSTANCE = new LoadMoreAvailable();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadMoreAvailable() {
        super(true);
    }
}
