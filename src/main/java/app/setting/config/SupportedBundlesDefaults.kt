/*
 * Supplies an empty list of bundle names from get() as the setting's default.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the supportedBundles setting: no offline bundles. */
class SupportedBundlesDefaults : ValueSupplier<List<String>> {
    override fun get(): List<String> = emptyList()
}
