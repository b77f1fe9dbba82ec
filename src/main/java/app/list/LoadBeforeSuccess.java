/*
 * TextState value labelled "LoadBeforeSuccess" through super; INSTANCE is created when the class
 * loads and can be shared instead of building new copies.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadBeforeSuccess extends TextState {
    @NotNull
    public static final LoadBeforeSuccess INSTANCE = new LoadBeforeSuccess();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadBeforeSuccess() {
        super("LoadBeforeSuccess");
    }
}
