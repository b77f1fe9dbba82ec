/*
 * Supplies a NewFeatureEntriesConfig built with its no-argument constructor; each get() call makes
 * a new object, so callers never share one.
 */
package app.setting.config;

import androidx.compose.runtime.internal.StabilityInferred;

import app.config3.NewFeatureEntriesConfig;

// ===== 默认配置值（硬编码）=====

@StabilityInferred(parameters = 1)
public final class GenerationEntriesDefaults implements ui.ValueSupplier<NewFeatureEntriesConfig> {
    public static final int STABLE = 0;
    @org.jetbrains.annotations.NotNull
    @Override
    public NewFeatureEntriesConfig get() {
        return new NewFeatureEntriesConfig();
    }
}
