/*
 * LabelState value built with the label "LoadBefore"; INSTANCE is a prebuilt copy, and STABILITY
 * is set once in the static block.
 */
package app.list;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LoadBefore extends LabelState {
    @NotNull
    public static final LoadBefore INSTANCE = new LoadBefore();
    public static final int STABILITY;

    static {
        STABILITY = 8;
    }

    public LoadBefore() {
        super("LoadBefore");
    }
}
