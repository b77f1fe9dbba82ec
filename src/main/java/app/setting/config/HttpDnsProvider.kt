package app.setting.config

import network.HttpDnsConfig
import ui.ValueSupplier

class HttpDnsProvider : ValueSupplier<HttpDnsConfig?> {
    override fun get(): HttpDnsConfig {
        // The default is the HTTP DNS config with its own defaults, as AppSetting documents.
        return HttpDnsConfig()
    }
}
