/*
 * HintState value labelled "FirstRefreshSuccess" through the superclass constructor; INSTANCE
 * holds one prebuilt copy, and because the constructor is public, more can exist.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class FirstRefreshSuccess extends HintState {
    @NotNull
    public static final FirstRefreshSuccess INSTANCE = new FirstRefreshSuccess();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public FirstRefreshSuccess() {
        super("FirstRefreshSuccess");
    }
}
