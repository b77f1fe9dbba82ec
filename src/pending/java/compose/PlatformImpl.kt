/*
 * Routes cache-layer requests to app services: toasts go through the resource utility, settings
 * screens open from the current tracked activity via the loaded setting service, and awaitLogin
 * suspends until a device id exists.
 */
package compose

import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.dialog2.PrivacyController
import app.websocket.listener.CacheCallbacks
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * [CacheCallbacks] 的默认实现，负责路由到具体的平台服务。
 */
object PlatformImpl : CacheCallbacks {
    override fun showToast(message: String) {
        ResourceUtils.toast(message)
    }

    override fun openSettings() {
        // With no current activity, the request is dropped silently.
        val activity = ActivityTracker.currentActivity ?: return
        ClaymoreServiceLoader.load(SettingApi::class.java).openSettings(activity)
    }

    override fun openAccountSettings() {
        val activity = ActivityTracker.currentActivity ?: return
        ClaymoreServiceLoader.load(SettingApi::class.java).openAccountSettings(activity)
    }

    override fun openPrivacySettings() {
        val activity = ActivityTracker.currentActivity ?: return
        ClaymoreServiceLoader.load(SettingApi::class.java).openPrivacySettings(activity)
    }

    override fun openAboutSettings() {
        val activity = ActivityTracker.currentActivity ?: return
        ClaymoreServiceLoader.load(SettingApi::class.java).openAboutSettings(activity)
    }

    override suspend fun awaitLogin() {
        // A non-empty device id means the wait is already satisfied, so it returns without
        // suspending.
        if (PrivacyController.deviceIdOrEmpty.isNotEmpty()) return
        suspendCancellableCoroutine<Unit> { cont ->
            PrivacyController.whenDeviceIdAvailable { _, _ ->
                if (cont.isActive) {
                    cont.resume(Unit)
                }
            }
        }
    }
}
