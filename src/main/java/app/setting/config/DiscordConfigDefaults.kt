/*
 * Supplies a DiscordConfig made by its no-argument constructor, a new instance on every call to
 * get().
 */
package app.setting.config

import app.config.model.DiscordConfig
import ui.ValueSupplier

/** Default of the discordConfig setting: Discord entry off. */
class DiscordConfigDefaults : ValueSupplier<DiscordConfig> {
    override fun get(): DiscordConfig = DiscordConfig()
}
