/*
 * Keeps the global configuration: configure runs the builder lambda, stores the result and passes
 * its app list to ShareChannelRegister, which then serves handler and SDK lookups per platform.
 */
package app.core

import app.wait.ShareChannelRegister
import app.wait.ThirdPartMediaChannelHandler
import share.SharePlatform
import share2.ShareManager

object ConfigManager {
    private var config: GlobalConfig? = null
    private val defaultManager by lazy { ShareManager }

    fun configure(block: GlobalConfigBuilder.() -> Unit) {
        val builder = GlobalConfigBuilder()
        block(builder)
        val newConfig = builder.build()
        config = newConfig
        ShareChannelRegister.register(newConfig.socialMediaApps)
    }

    fun getConfig(): GlobalConfig {
        // Until configure runs, each call builds a fresh default config; nothing is cached.
        return config ?: GlobalConfig()
    }

    fun findChannelData(channel: SharePlatform): ThirdPartMediaChannelHandler? {
       return  ShareChannelRegister.getHandler(channel)
    }

    fun <T>findChannelValue(channel: SharePlatform): T? {
        return  ShareChannelRegister.getHandler(channel)?.options?.getSdk() as T?
    }

    fun getDefaults(): ShareManager = defaultManager
}
