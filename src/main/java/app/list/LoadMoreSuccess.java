/*
 * TextState value that hands "LoadMoreSuccess" to its superclass; INSTANCE gives callers a
 * prebuilt copy, while the public constructor can still make others.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadMoreSuccess extends TextState {
    @NotNull
    public static final LoadMoreSuccess INSTANCE = new LoadMoreSuccess();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadMoreSuccess() {
        super("LoadMoreSuccess");
    }
}
