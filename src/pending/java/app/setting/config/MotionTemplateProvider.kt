package app.setting.config

import app.media.model.MotionTemplateBean
import annotations.Claymore
import ui.ValueSupplier

class MotionTemplateProvider : ValueSupplier<List<MotionTemplateBean>?> {
    override fun get(): List<MotionTemplateBean> {
        // Declared non-null list even though the supplier's type parameter is nullable.
        return Claymore.load(MotionTemplateList::class.java).get()
    }
}
