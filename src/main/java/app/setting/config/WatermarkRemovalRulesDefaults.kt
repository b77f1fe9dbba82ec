/*
 * Returns a WatermarkRemovalRulesBean made by its no-argument constructor, built again each time
 * get() runs.
 */
package app.setting.config

import app.config3.WatermarkRemovalRulesBean
import ui.ValueSupplier

/** Default of the watermark_removal_rules setting: no rules. */
class WatermarkRemovalRulesDefaults : ValueSupplier<WatermarkRemovalRulesBean> {
    override fun get(): WatermarkRemovalRulesBean = WatermarkRemovalRulesBean()
}
