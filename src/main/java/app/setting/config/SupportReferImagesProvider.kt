/*
 * Supplies an empty list of strings from get(), so the setting starts with no model names.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the supportReferenceImages setting: no model takes subject reference images. */
class SupportReferImagesProvider : ValueSupplier<List<String>> {
    override fun get(): List<String> = emptyList()
}
