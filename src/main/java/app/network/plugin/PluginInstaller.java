/*
 * Narrows Ktor's HttpClientPlugin so that the installed instance is a ClientPluginInstance over
 * the same config type.
 */
package app.network.plugin;

import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.api.ClientPluginInstance;

public interface PluginInstaller<PluginConfig> extends HttpClientPlugin<PluginConfig, ClientPluginInstance<PluginConfig>> {
}
