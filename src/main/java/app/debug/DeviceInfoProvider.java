package app.debug;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.ComponentMapping;

import org.jetbrains.annotations.Nullable;

/**
 * Holds the device token; every other member of {@link WebkitSettings} keeps its default.
 */
@ComponentMapping(WebkitSettings.class)
@StabilityInferred(parameters = 0)
public final class DeviceInfoProvider implements WebkitSettings {
    /**
     * Public and mutable, so it can be written directly without passing through setDeviceToken.
     */
    @Nullable
    public String deviceToken;

    @Override
    public void setDeviceToken(@Nullable String token) {
        this.deviceToken = token;
    }

    @Override
    @Nullable
    public String getDeviceToken() {
        return deviceToken;
    }
}
