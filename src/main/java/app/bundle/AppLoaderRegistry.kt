/*
 * Keeps one AppBundleLoader per bundle name in a process-wide concurrent map and builds it on the
 * first request according to the bundle's type. Assets bundles get an AssetsAppBundleLoader.
 * Offline bundles get an OfflineAppBundleLoader backed by their PelreLorManager record, which is
 * then marked as in use.
 */
package app.bundle

import android.content.Context
import app.base.BundleType
import app.bundle2.AppBundleLoader
import app.bundle2.AssetsAppBundleLoader
import app.bundle2.OfflineAppBundleLoader
import com.mm.uniapp.base.AppBundle
import java.util.concurrent.ConcurrentHashMap
import kama.offline.PelreLorManager

/**
 * 应用级的Loaders管理
 */
object AppLoaderRegistry {
    private val appLoaderMap = ConcurrentHashMap<String, AppBundleLoader>()

    fun getLoader(context: Context, app: AppBundle): AppBundleLoader {
        // The cache is keyed by name only, so a later bundle with the same name but a different
        // type or version gets the cached loader until clear() runs.
        return appLoaderMap.getOrPut(app.name) { createAppLoader(context, app) }
    }

    fun createAppLoader(context: Context, bundle: AppBundle): AppBundleLoader {
        return when (bundle.type) {
            BundleType.ASSETS -> {
                AssetsAppBundleLoader(context, bundle)
            }

            BundleType.OFFLINE -> {
                // Throws IllegalStateException when PelreLorManager has no record for the name, so
                // an offline bundle must already be known there.
                val pelreLor = checkNotNull(PelreLorManager.getBundleInfo(bundle.name)) { "pelreLor name:${bundle.name} not found" }
                // 创建Loader，Loader创建的时候就确定了，这意味着不会动态切换
                OfflineAppBundleLoader(
                    context, bundle, pelreLor
                ).also {
                    PelreLorManager.useBundle(bundle.name)
                }
            }
        }

    }

    fun clear() {
        // Drops every cached loader, so the next getLoader call rebuilds through createAppLoader.
        appLoaderMap.clear()
    }
}
