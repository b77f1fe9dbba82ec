package app.setting.config

import annotations.Claymore
import network.HttpDnsConfig
import ui.ValueSupplier

class HttpDnsProvider : ValueSupplier<HttpDnsConfig?> {
    override fun get(): HttpDnsConfig {
        // The result is declared non-null, narrowing the nullable supplier type.
        return Claymore.load(SettingViewModel::class.java).get()
    }
}
