/*
 * LabelState value passing "LoadMore" to its superclass, with a ready INSTANCE created at class
 * load for reuse.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadMore extends LabelState {
    @NotNull
    public static final LoadMore INSTANCE = new LoadMore();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadMore() {
        super("LoadMore");
    }
}
