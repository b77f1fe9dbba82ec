/*
 * Returns a ReferMediaThresholdConfig made by its no-argument constructor, so each call to get()
 * yields a new instance.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the refer_media_threshold_config setting: the thresholds' own defaults. */
class ReferMediaThresholdConfigDefaults : ValueSupplier<ReferMediaThresholdConfig> {
    override fun get(): ReferMediaThresholdConfig = ReferMediaThresholdConfig()
}
