package app.setting.config

import app.media.model.MotionFreeBean
import ui.ValueSupplier

class MotionFreeProvider : ValueSupplier<List<MotionFreeBean>?> {
    override fun get(): List<MotionFreeBean> {
        // The default is an empty motion list.
        return emptyList()
    }
}
