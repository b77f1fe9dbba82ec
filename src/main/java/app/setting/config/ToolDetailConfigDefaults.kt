/*
 * Returns an empty list of ToolDetailConfig from get() as this setting's default value.
 */
package app.setting.config

import app.config3.ToolDetailConfig
import ui.ValueSupplier

/** Default of the toolDetailConfig setting: no tool details. */
class ToolDetailConfigDefaults : ValueSupplier<List<ToolDetailConfig>> {
    override fun get(): List<ToolDetailConfig> = emptyList()
}
