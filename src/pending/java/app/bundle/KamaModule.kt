package app.bundle

import android.app.Application
import app.base.BundleType
import app.base.Module
import app.base.ModuleManager
import app.base.ModuleType
import app.base.logger
import app.bundle2.AppBundleLoader
import app.identity.JsonUtils
import app.offline.KamaInitConfig
import app.service.DownloadClient
import com.mm.uniapp.base.AppBundle
import kama.offline.BundleListListener
import kama.offline.PelreLorManager

/**
 * 基于Kama实现的Bundle管理
 */
object KamaModule : Module<KamaInitConfig>, BundleManager {
    const val DEBUG: Boolean = false

    override val type: ModuleType = ModuleType.KAMA

    //是否初始化过kama
    private var initialized = false

    private val config = KamaInitConfig()

    override val application: Application
        get() = (app.base.application)

    override fun findBundleInfo(bundleName: String): AppBundleLoader? {
        // Returns null when the module is not ready or not registered, so callers cannot tell that
        // from a missing bundle.
        return withInitialized {
            val bundle = this.findBundle(bundleName)
            bundle?.run {
                AppLoaderRegistry.getLoader(application, bundle)
            }
        }
    }

    override fun getCurrentPelreLorList(): List<AppBundle> {
        return withInitialized {
            PelreLorManager.getBundles().values.map {
                AppBundle(
                    BundleType.OFFLINE, it.bundleNameValue ?: "", JsonUtils.orDefault(it.bundleVersionValue, 0), it.bundleMd5Value ?: ""
                )
            }
        } ?: emptyList()
    }

    override fun getInstalledBundles(): List<AppBundle> {
        return withInitialized {
            BundleFinder.listBundles()
        } ?: run {
            logger.w("Kama", "KamaModule is not initialized, returning empty bundle list")
            emptyList()
        }
    }

    override val currentBundleInfo: DownloadClient?
        get() = config.service

    override val isDebug: Boolean
        get() = DEBUG

    override fun findBundle(bundleName: String): AppBundle? {
        return withInitialized {
            BundleFinder.findBundle(application, bundleName)
        }
    }

    @Synchronized
    override fun isReady(): Boolean {
        return initialized
    }

    @Synchronized
    override fun setInitialized(value: Boolean) {
        initialized = value
    }

    /**
     * 触发远端离线库信息获取
     */
    override fun fetchRemotePelreLorInfo(
        bundleNames: LinkedHashSet<String>,
        listener: BundleListListener?
    ) {
        withInitialized {
            PelreLorManager.fetchRemoteBundleInfo(bundleNames, listener)
        }
    }

    override fun configure(configure: (KamaInitConfig) -> Unit): KamaModule {
        configure.invoke(config)
        // Runs after the lambda, so a configure block must set service or this throws
        // IllegalArgumentException.
        require(config.service != null) {
            "KamaInitConfig.service must not be null"
        }
        return this
    }

    fun getInitConfig(): KamaInitConfig {
        return config
    }

    @Synchronized
    override fun initialize(): Boolean {
        // Idempotent: later calls after success return true without re-initializing the offline
        // manager.
        if (isReady()) return true
        try {
            val success = PelreLorManager.initialize()
            // A false result leaves the flag unset, so a later call retries.
            if (!success) {
                return false
            }
            setInitialized(true)
            return true
        } catch (e: Exception) {
            logger.e("Kama", "初始化失败: ${e.message}")
            setInitialized(false)
            return false
        }
    }

    private fun <O> withInitialized(function: KamaModule.() -> O): O? {
        // Checks the registered instance rather than this object, so readiness follows what
        // ModuleManager holds for KAMA.
        val module = ModuleManager.getModule(ModuleType.KAMA)
        if (module == null || !module.isReady()) return null
        val kamaModule = module as? KamaModule
        return kamaModule?.let { function(kamaModule) }
    }
}
