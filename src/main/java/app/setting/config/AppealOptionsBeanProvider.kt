package app.setting.config

import app.config3.AppealOptionItemBean
import ui.ValueSupplier

class AppealOptionsBeanProvider : ValueSupplier<List<AppealOptionItemBean>?> {
    override fun get(): List<AppealOptionItemBean> {
        // The default is the empty list that AppSetting documents for appealOptions.
        return emptyList()
    }
}
