/*
 * Supplies a FlagProvider whose flag is fixed at true; the mapping annotation registers it as that
 * interface's implementation.
 */
package app.ui.context;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.ComponentMapping;

@ComponentMapping(FlagProvider.class)
@StabilityInferred(parameters = 1)
public final class AlwaysEnabledFlag implements FlagProvider {
    public static final int stability = 0;
    public final boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
