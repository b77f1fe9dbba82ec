package app.ui.context;

import A0.a0_2;

import annotations.ComponentMapping;

/**
 * Bound as the FlagProvider implementation; isEnabled always returns true.
 */
@ComponentMapping(FlagProvider.class)
@a0_2(parameters = 1)
public final class AlwaysEnabledFlag implements FlagProvider {
    public static final int stability = 0;
    public final boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
