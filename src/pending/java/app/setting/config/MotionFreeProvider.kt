package app.setting.config

import app.media.model.MotionFreeBean
import annotations.Claymore
import ui.ValueSupplier

class MotionFreeProvider : ValueSupplier<List<MotionFreeBean>?> {
    override fun get(): List<MotionFreeBean> {
        // Declared non-null list, narrowing the supplier's nullable type parameter.
        return Claymore.load(Placement::class.java).get()
    }
}
