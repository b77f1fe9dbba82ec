/*
 * Keeps one shared instance of a WalletImpl whose isDefaultEnabled returns the interface's default
 * result.
 */
package app.home.compose;

import A0.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ComposableSingletons implements WalletImpl {

    // Stability flags for the inferred-stability annotation above
    public static final int stability = 0;

    @NotNull
    public static final ComposableSingletons instance = new ComposableSingletons();

    @Override
    public boolean isDefaultEnabled()
    {
        // Calls the interface's default method explicitly, so any change to that default passes
        // through here.
        return WalletImpl.super.isDefaultEnabled();
    }

}
