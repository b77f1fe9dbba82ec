/*
 * RefreshState value constructed with false, the opposite flag to LoadMoreAvailable; INSTANCE is a
 * shared copy, and this class adds no state of its own.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadMoreExhausted extends RefreshState {
    @NotNull
    public static final LoadMoreExhausted INSTANCE = new LoadMoreExhausted();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadMoreExhausted() {
        super(false);
    }
}
