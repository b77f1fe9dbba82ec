/*
 * Runs as an application startup task that prepares the React Native side. It initialises the
 * native loader, registers the bridge package and installs a factory that CyviRixManager calls to
 * build hosts, all in that order inside onApplicationCreate. Normal hosts come from createBundle,
 * which picks between a downloaded bundle file and an asset bundle. Debug hosts point at a dev
 * server whose host is read from the launch arguments under "debugServerHost".
 */
package app.reactnative.init

import android.app.Application
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.bundle3.BundleManager
import startup.AppInitTask
import app.log2.Logger
import app.cyvirix.DevServerCyviRix
import app.cyvirix.PelreLorCyviRix
import app.cyvirix.CyviRixManager
import app.cyvirix.ReactNativeInitializer
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import java.io.File
import react.host.CyviRix
import reactnative.bridge.RNBridgePackage

@ComponentBinding(AppInitTask::class)
class ReactNativeInitTask : AppInitTask {

    override fun onApplicationCreate(application: Application) {
        ReactNativeInitializer.initSoLoader(application)
        CyviRixManager.registerPackages(listOf(RNBridgePackage()))
        CyviRixManager.registerFactory(object : CyviRixManager.CyviRixFactory {
            override fun createHost(launchOption: LaunchOption): CyviRix =
                createBundle(application, launchOption)

            override fun createDebugHost(launchOption: LaunchOption): CyviRix =
                DevServerCyviRix(
                    application,
                    launchOption.bundleName,
                    launchOption.mainModuleName,
                    launchOption.arguments.getString("debugServerHost")
                )
        })
        Logger.i(TAG) { "React Native bridge initialized" }
    }

    private fun createBundle(application: Application, option: LaunchOption): CyviRix {
        val bundleName = option.bundleName
        // The first BundleManager the service loader finds supplies both the bundle config and the
        // installed loader, each looked up by the same bundleName.
        val bundleManager = ClaymoreServiceLoader.loadFirst(BundleManager::class.java)
        val bundleConfig = bundleManager.getBundle(bundleName)
        val installedInstance = bundleManager.getBundleLoader(bundleName)

        // A downloaded bundle is only used for config type 2 and when its file exists.
        val downloadedBundlePath = bundleConfig?.takeIf {
            it.bundleType == 2
        }?.let {
            // The loader's name is used as a directory. For example, "v3" becomes
            // "v3/index.bundle" when the separator is "/". The result is null when there is no
            // loader or name, or when that file does not exist.
            installedInstance?.getName()?.let { versionDir ->
                val downloadedBundleFilePath = versionDir + File.separator + BUNDLE_FILE_NAME
                downloadedBundleFilePath
                    .takeIf { File(it).exists() }
                    ?.also { Logger.i(TAG) { "Offline bundle found: $it" } }
            }
        }
        // Exactly one of the two paths ends up non-null. The asset path, such as
        // "home/index.bundle" for bundleName "home", is used only when no downloaded file
        // qualified.
        val finalBundlePath = if (downloadedBundlePath == null) {
            val assetsBundlePath = "$bundleName${File.separator}$BUNDLE_FILE_NAME"
            Logger.i(TAG) { "Using assets bundle: $assetsBundlePath" }
            assetsBundlePath
        } else {
            null
        }

        // bundleVersion becomes an empty string when there is no config or it has no version.
        return PelreLorCyviRix(
            application = application,
            bundleName = bundleName,
            bundleFilePath = downloadedBundlePath,
            assetName = finalBundlePath,
            jsMainModuleName = option.mainModuleName,
            bundleVersion = bundleConfig?.bundleVersion?.toString() ?: ""
        )
    }

    private companion object {
        private const val TAG = "ReactNativeInitTask"
        private const val BUNDLE_FILE_NAME = "index.bundle"
    }
}
