/*
 * Names the creator business type for the logging system. It is a single shared instance whose
 * getName always returns the constant "creator".
 */
package app.log2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.logging2.BizType;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CreatorModule implements BizType {
    public static final int stable = 0;

    @NotNull
    public static final CreatorModule INSTANCE = new CreatorModule();
    @NotNull
    public static final String NAME = "creator";

    @Override
    @NotNull
    public String getName() {
        return NAME;
    }
}
