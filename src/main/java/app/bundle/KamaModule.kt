/*
 * Acts as a singleton bundle manager whose bundle lookups return null or empty results until
 * PelreLorManager has been initialized. Callers first configure it with an InfoHolder whose info
 * is set, then call initialize. initialize sets a synchronized flag once
 * PelreLorManager.initialize succeeds. Lookups go through withInitialized, which checks the module
 * registered in ModuleManager under KAMA and then delegates to BundleFinder and AppLoaderRegistry.
 */
package app.bundle

import android.app.Application
import app.base.BundleType
import app.base.Module
import app.base.ModuleManager
import app.base.ModuleType
import app.base.getLogger
import app.bundle2.AppBundleLoader
import app.offline.InfoHolder
import app.identity.JsonUtils
import app.download2.DownloadClient
import com.mm.uniapp.base.AppBundle
import kama.offline.BundleListListener
import kama.offline.PelreLorManager

/**
 * 基于Kama实现的Bundle管理
 */
object KamaModule : Module<InfoHolder>, BundleManager {
    const val DEBUG: Boolean = false

    override val moduleType: ModuleType = ModuleType.KAMA

    override val isInitialized: Boolean
        get() = isReady()

    //是否初始化过kama
    private var initialized = false

    private val config = InfoHolder()

    override fun getApplication(): Application = app.base.getApplication()

    override fun findBundleInfo(bundleName: String): AppBundleLoader? {
        return withInitialized {
            val bundle = this.findBundle(bundleName)
            bundle?.run {
                AppLoaderRegistry.getLoader(getApplication(), bundle)
            }
        }
    }

    /**
     * Lists only offline records from PelreLorManager, unlike getInstalledBundles, which also
     * includes assets bundles; a missing version becomes 0.
     */
    override fun getBundles(): List<AppBundle> {
        return withInitialized {
            PelreLorManager.getBundles().values.map {
                AppBundle(
                    BundleType.OFFLINE, it.bundleName ?: "", JsonUtils.orDefault(it.bundleVersion, 0), it.bundleMd5 ?: ""
                )
            }
        } ?: emptyList()
    }

    override fun getInstalledBundles(): List<AppBundle> {
        return withInitialized {
            BundleFinder.listBundles()
        } ?: run {
            getLogger().w("Kama", "KamaModule is not initialized, returning empty bundle list")
            emptyList()
        }
    }

    override fun getCurrentBundleInfo(): DownloadClient? = config.info

    val isDebug: Boolean
        get() = DEBUG

    override fun findBundle(bundleName: String): AppBundle? {
        return withInitialized {
            BundleFinder.findBundle(getApplication(), bundleName)
        }
    }

    @Synchronized
    override fun isReady(): Boolean {
        return initialized
    }

    @Synchronized
    fun setInitialized(value: Boolean) {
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

    override fun configure(configure: InfoHolder.() -> Unit): KamaModule {
        configure.invoke(config)
        // Runs after the lambda, so a configure block must set info or this throws
        // IllegalArgumentException.
        require(config.info != null) {
            "InfoHolder.info must not be null"
        }
        return this
    }

    fun getInitConfig(): InfoHolder {
        return config
    }

    @Synchronized
    override fun initialize(): Boolean {
        // Repeat calls return true without running PelreLorManager.initialize again.
        if (isReady()) return true
        try {
            val success = PelreLorManager.initialize()
            // A false result leaves the flag unchanged, so a later call tries again.
            if (!success) {
                return false
            }
            setInitialized(true)
            return true
        } catch (e: Exception) {
            getLogger().e("Kama", "初始化失败: ${e.message}")
            setInitialized(false)
            return false
        }
    }

    private fun <O> withInitialized(function: KamaModule.() -> O): O? {
        // Checks the instance registered in ModuleManager rather than this object, so lookups
        // return null until a ready module is registered under KAMA.
        val module = ModuleManager.getModule(ModuleType.KAMA)
        if (module == null || !module.isInitialized) return null
        // A registered module of another class also yields null.
        val kamaModule = module as? KamaModule
        return kamaModule?.let { function(kamaModule) }
    }
}
