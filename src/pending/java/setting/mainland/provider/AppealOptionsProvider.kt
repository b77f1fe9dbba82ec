/*
 * Parses the appeal-options JSON from MetaInfo2 into AppealOptionItemBean items, falling back to
 * an empty list.
 */
package setting.mainland.provider

import annotations.ComponentBinding
import common.getGson
import app.config3.AppealOptionItemBean
import setting.AppealOptions

/**
 * mainland 申诉选项提供者。
 */
@ComponentBinding(AppealOptions::class)
class AppealOptionsProvider : AppealOptions {

    override fun getAppealOptions(): List<AppealOptionItemBean> {
        val json = MetaInfo2.getAppealOptionsJson() ?: return emptyList()
        return try {
            // fromJson returns null for a JSON null literal, so the elvis keeps the return
            // non-null.
            getGson().fromJson(json, AppealOptionsTypeToken().type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
