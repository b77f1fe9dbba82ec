/*
 * Returns a PlatformConfig made by its no-argument constructor, a new one on each call to get().
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the targetSubscription setting: the platform config's own defaults. */
class TargetSubscriptionDefaults : ValueSupplier<PlatformConfig> {
    override fun get(): PlatformConfig = PlatformConfig()
}
