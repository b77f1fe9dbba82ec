/*
 * Supplies a LooogConfig from its no-argument constructor, building a fresh object on every get()
 * call.
 */
package app.setting.config;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelneren.moss.common.bean.config.LooogConfig;

@StabilityInferred(parameters = 1)
public final class LooogConfigDefaults implements ui.ValueSupplier<LooogConfig> {
    public static final int STABLE = 0;
    @org.jetbrains.annotations.NotNull
    @Override
    public LooogConfig get() {
        return new LooogConfig();
    }
}
