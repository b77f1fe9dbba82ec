/*
 * Supplies an empty list of bundle names from get(), as the setting's default value.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the forceUseAssets setting: no bundle is forced to its packaged assets. */
class ForceUseAssetsDefaults : ValueSupplier<List<String>> {
    override fun get(): List<String> = emptyList()
}
