package app.setting.config

import app.media.model.MotionTemplateBean
import ui.ValueSupplier

class MotionTemplateProvider : ValueSupplier<List<MotionTemplateBean>?> {
    override fun get(): List<MotionTemplateBean> {
        // The default is an empty motion template list.
        return emptyList()
    }
}
