package app.setting.config

import app.config3.AppealOptionItemBean
import annotations.Claymore
import ui.ValueSupplier

class AppealOptionsBeanProvider : ValueSupplier<List<AppealOptionItemBean>?> {
    override fun get(): List<AppealOptionItemBean> {
        // Returns whatever the loaded service yields; the declared type narrows the nullable
        // supplier type to non-null.
        return Claymore.load(FileInfo::class.java).get()
    }
}
