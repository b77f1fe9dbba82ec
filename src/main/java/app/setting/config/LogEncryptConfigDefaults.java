/*
 * Supplies a LogEncryptConfig made by its no-argument constructor, creating a new object on each
 * get() call rather than reusing one.
 */
package app.setting.config;

import androidx.compose.runtime.internal.StabilityInferred;

import app.config.model.LogEncryptConfig;

@StabilityInferred(parameters = 1)
public final class LogEncryptConfigDefaults implements ui.ValueSupplier<LogEncryptConfig> {
    public static final int STABLE = 0;
    @org.jetbrains.annotations.NotNull
    @Override
    public LogEncryptConfig get() {
        return new LogEncryptConfig();
    }
}
