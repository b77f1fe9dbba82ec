/*
 * Supplies a newly constructed ApmConfig on every get(), so no two callers share one default
 * instance.
 */
package app.setting.config

import com.pelneren.moss.common.bean.config.ApmConfig
import ui.ValueSupplier

/** Default of the apm_config setting: the APM config with its own defaults. */
class ApmConfigDefaults : ValueSupplier<ApmConfig> {
    override fun get(): ApmConfig = ApmConfig()
}
