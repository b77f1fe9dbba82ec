/*
 * TextState value labelled "LoadMoreFailed" through its superclass constructor, with a shared
 * INSTANCE created when the class loads.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadMoreFailed extends TextState {
    @NotNull
    public static final LoadMoreFailed INSTANCE = new LoadMoreFailed();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadMoreFailed() {
        super("LoadMoreFailed");
    }
}
