/*
 * Provides the "MossRNBridge" native module to React Native. For that name, getModule finds the
 * bundle the given React context belongs to by matching it against the current context of each
 * CyviRixManager host. It reads the bundle's version through the loaded BundleManager. It then
 * builds an RNBridgeModule and registers a fixed list of handlers on its bridge manager. The
 * module info provider advertises the same name, so both must change together. Every other name
 * yields null.
 */
package reactnative.bridge

import annotations.ClaymoreServiceLoader
import app.bundle3.BundleManager
import app.media3.GetRecentPhotosBridge
import app.media3.GetVideoCoverBridge
import app.media3.PickFileBridge
import app.media3.PickMediaBridge
import app.media3.SaveToAlbumBridge
import app.media3.SaveToSandboxBridge
import app.media3.SelectMediaBridge
import app.media3.TrimAudioBridge
import app.media3.TrimVideoBridge
import app.media3.UploadAudioBridge
import app.media3.UploadImageBridge
import app.media3.UploadMediaBridge
import app.cyvirix.CyviRixManager
import app.toast.ToastAction
import app.user.GetAppConfigBridge
import app.user.GetCommonInfoBridge
import app.user.GetUserInfoBridge
import app.user.LaunchLoginBridge
import bridge.preview.CreateFinishRNBridge
import bridge.preview.FinishCreateBridge
import bridge.preview.PreviewReferMediaRNBridge
import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.pelneren.moss.business.reactnative.impl.bridge.RNBridgeModule
import keyboard.KeyboardBridge
import reactnative.network.bridge.NetworkRequestBridge
import reactnative.router.RouterPopBridge
import reactnative.router.RouterPushBridge
import reactnative.router.RouterSetResultBridge
import react.scroll.ScrollInputToTopAction
import rn.storage.StorageGetHandler
import rn.storage.StorageRemoveHandler
import rn.storage.StorageSetHandler
import share3.ShowShareSheetBridge
import trackevents.TrackEventsBridge

/**
 * RN 桥接模块的 ReactPackage 实现
 *
 * 自动注册 [RNBridgeModule]，JS 侧通过 NativeModules.MossRNBridge 访问。
 */
class RNBridgePackage : BaseReactPackage() {

    /**
     * Gives ("", 0) when no host's current React context is this one.
     */
    private fun findPackageInfo(reactContext: ReactApplicationContext): Pair<String, Int> {
        val bundleName = CyviRixManager.allHosts()
            .firstOrNull { it.reactInstanceManager?.currentReactContext == reactContext }
            ?.bundleName
            .orEmpty()

        // An empty bundle name skips the BundleManager lookup entirely.
        val bridgeVersion = if (bundleName.isEmpty()) {
            0
        } else {
            // A failure to load BundleManager, or a throw from getBundle, falls back to version 0,
            // as does a missing bundle.
            runCatching {
                ClaymoreServiceLoader.loadFirst(BundleManager::class.java).getBundle(bundleName)?.bundleVersion ?: 0
            }.getOrDefault(0)
        }

        return bundleName to bridgeVersion
    }

    /**
     * Each call builds a new module with its own manager and new handler instances, so no handler
     * state is shared between React contexts.
     */
    override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? {
        return if (name == "MossRNBridge") {
            val (bundleName, bridgeVersion) = findPackageInfo(reactContext)
            RNBridgeModule(reactContext, bundleName, bridgeVersion).also {
                val manager = it.bridgeManager
                // Handlers are keyed by their methodName, so if two names collided, the later
                // registration in this list would win.
                manager.registerBridge(ToastAction())
                manager.registerBridge(TrackEventsBridge())
                manager.registerBridge(RouterPushBridge())
                manager.registerBridge(RouterPopBridge())
                manager.registerBridge(RouterSetResultBridge())
                manager.registerBridge(NetworkRequestBridge())
                manager.registerBridge(GetUserInfoBridge())
                manager.registerBridge(GetCommonInfoBridge())
                manager.registerBridge(GetAppConfigBridge())
                manager.registerBridge(LaunchLoginBridge())
                manager.registerBridge(KeyboardBridge())
                manager.registerBridge(SelectMediaBridge())
                manager.registerBridge(UploadImageBridge())
                manager.registerBridge(UploadMediaBridge())
                manager.registerBridge(UploadAudioBridge())
                manager.registerBridge(PickFileBridge())
                manager.registerBridge(PickMediaBridge())
                manager.registerBridge(GetRecentPhotosBridge())
                manager.registerBridge(ScrollInputToTopAction())
                manager.registerBridge(SaveToAlbumBridge())
                manager.registerBridge(TrimVideoBridge())
                manager.registerBridge(TrimAudioBridge())
                manager.registerBridge(GetVideoCoverBridge())
                manager.registerBridge(SaveToSandboxBridge())
                manager.registerBridge(ShowShareSheetBridge())
                manager.registerBridge(FinishCreateBridge())
                manager.registerBridge(CreateFinishRNBridge())
                manager.registerBridge(PreviewReferMediaRNBridge())
                manager.registerBridge(StorageSetHandler())
                manager.registerBridge(StorageGetHandler())
                manager.registerBridge(StorageRemoveHandler())
            }
        } else {
            null
        }
    }

    /**
     * The map key and module name must equal the string that getModule checks.
     */
    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            // Declared as not overridable, lazily created, and neither a C++ nor a Turbo module.
            mapOf(
                "MossRNBridge" to ReactModuleInfo(
                    /* name */ "MossRNBridge",
                    /* className */ "MossRNBridge",
                    /* canOverrideExistingModule */ false,
                    /* needsEagerInit */ false,
                    /* isCxxModule */ false,
                    /* isTurboModule */ false
                )
            )
        }
    }
}
