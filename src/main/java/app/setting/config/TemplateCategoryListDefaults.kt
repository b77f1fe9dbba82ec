/*
 * Supplies an empty list of TemplateCategoryListBean from get(), the value this setting starts
 * from before anything else is known.
 */
package app.setting.config

import app.template.TemplateCategoryListBean
import ui.ValueSupplier

/** Default of the homeTemplateCategoryList setting: no template categories. */
class TemplateCategoryListDefaults : ValueSupplier<List<TemplateCategoryListBean>> {
    override fun get(): List<TemplateCategoryListBean> = emptyList()
}
