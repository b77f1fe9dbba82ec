/*
 * Entry point that fills the shared configuration and forwards module registration to
 * ModuleManager. configure runs the caller's block against the single config instance and then
 * checks the required entries; each public method returns the service so calls can be chained.
 */
package app.base

import kotlin.collections.listOf

object MultiplatformService : Configurable<MultiplatformConfig> {

    private const val TAG = "MultiplatformService"

    private val config = MultiplatformConfig()


    /**
     * In debug builds a missing value throws with the message; otherwise default() is called, so
     * the application check throws in both modes.
     */
    private fun <T> requireOrCompute(
        value: T?,
        message: String,
        default: () -> T
    ): T? {
        return if (config.debugFlag.isDebugBuild) {
            value ?: throw kotlin.IllegalArgumentException(message)
        } else {
            value ?: default()
        }
    }


    override fun configure(configure: MultiplatformConfig.() -> Unit):MultiplatformService {
        // The block mutates the same instance that getConfig and the global getters read.
        configure(config)

        // 检查核心配置项是否存在，调试构建下缺失时抛出异常，否则计算默认值
        requireOrCompute(config.application, "Application is required") {
            throw IllegalArgumentException("Application is required")
        }


        requireOrCompute(config.logger, "Logger is required") {
            NoopLogger()
        }

        requireOrCompute(config.eventSender, "EventSender is required") {
            NoopEventSender()
        }

        requireOrCompute(config.ioDispatcher, "IoDispatcher is required") {
            DefaultIoDispatcher()
        }

        requireOrCompute(config.kvStorageFactory, "KvStorageFactory is required") {
            NoopKvStorageFactory()
        }

        return this
    }

    internal fun getConfig() = config

    fun registerModules(module: List<Module<*>>):MultiplatformService {
        ModuleManager.registerModules(module)
        return this
    }

    fun registerModule(module: Module<*>):MultiplatformService {
        ModuleManager.registerModules(listOf(module))
        return this
    }

}
