package app.network.plugin;

import app.http.TrimPhase;

/**
 * A TrimPhase whose result is a PluginInstance for the same config type.
 */
public interface PluginInstaller<PluginConfig> extends TrimPhase<PluginConfig, PluginInstance<PluginConfig>> {
}
