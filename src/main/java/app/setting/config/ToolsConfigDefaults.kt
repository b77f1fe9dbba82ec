/*
 * Returns a ToolsConfig made by its no-argument constructor, a new one on each call to get().
 */
package app.setting.config

import app.config.model.ToolsConfig
import ui.ValueSupplier

/** Default of the toolsConfig setting: the tools list is not fetched. */
class ToolsConfigDefaults : ValueSupplier<ToolsConfig> {
    override fun get(): ToolsConfig = ToolsConfig()
}
