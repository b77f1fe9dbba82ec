/*
 * Adapts an attribution SDK to the BaseThirdPartyAttribution plugin base. The plugin creates its
 * own Analytics instance. When the base calls onInitialize, it hands that instance to
 * AttributionSdk along with the growth host's context, and it forwards debug-mode changes to the
 * same instance.
 */
package app.bytedance;

import analytics.Analytics;

import attribution.AttributionSdk;

import growth.api.BaseThirdPartyAttribution;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class BytedanceAttributionPlugin extends BaseThirdPartyAttribution {
    @NotNull
    public final Analytics analytics;
    @NotNull
    public final String trackerName;

    public BytedanceAttributionPlugin() {
        this.analytics = new Analytics();
        this.trackerName = "BytedanceAttribution";
    }

    @NotNull
    public final Analytics getAnalytics() {
        return this.analytics;
    }

    @NotNull
    public final String getTrackerName() {
        return this.trackerName;
    }

    @Override
    @NotNull
    public Map<String, Object> providerParams() {
        // Supplies no provider parameters. Each call returns a fresh empty map, so a caller can
        // add to it without affecting later calls.
        return new LinkedHashMap<String, Object>();
    }

    @Override
    @NotNull
    public String getTag() {
        // The tag reuses the tracker name.
        return this.trackerName;
    }

    @Override
    public void onInitialize() {
        AttributionSdk.INSTANCE.register(this.getGrowthHost().getContext(), this.analytics);
    }

    @Override
    public void onDebugModeChanged(boolean enabled) {
        this.analytics.setDebugMode(enabled);
    }
}
