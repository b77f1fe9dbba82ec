/*
 * Tracks the device's push token and decides whether to prompt for notification permission.
 * updatePushInfo stores the token and channel and triggers a sync; login and returning to the
 * foreground trigger the same sync once registerListeners has run. Each sync waits for
 * PrivacyController to report the device id. It then builds a DevicePushInfo on a background
 * coroutine and hands it to syncPushStatus. Prompt decisions combine the live permission check
 * with a dismiss time kept in MMKV, so that time survives restarts.
 */
package app.init

import android.app.Activity
import android.text.format.DateUtils
import app.account.AccountManager
import app.common3.ActivityTracker
import app.common3.NotificationPermUtils
import app.executor.AppDispatchers
import app.dialog2.PrivacyController
import app.log2.Logger
import app.account.event.LoginSource
import app.push.DevicePushInfo
import appenv.AppContext
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.user.UserBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sydetor.PrimitiveDelegate

/**
 * 应用推送主入口
 */
internal object AppPushManager {
    private const val TAG = "AppPushManager"
    private val kv: MMKV = MMKV.mmkvWithID("AppPushManager")
    /**
     * Defaults to 0 when nothing is stored, which isDismissedToday treats as never dismissed.
     */
    private var lastDismissTime by PrimitiveDelegate(Long::class, kv, "last_dismiss_time", 0L)

    /**
     * Stays empty until updatePushInfo runs, so login or foreground events before the first token
     * sync nothing.
     */
    private var pushToken = ""
    private var pushChannel = ""

    /**
     * Login and foreground syncs only happen after this has been called.
     */
    fun registerListeners() {
        // 监听登录态
        AccountManager.addListener(LoginListener())

        // 监听应用前后台
        ActivityTracker.addAppStateListener(FrontBackListener())
    }

    /**
     * forceShow skips both checks, so it always returns true. Without it, a granted permission
     * gives false, and so does a denied permission after a dismissal earlier the same day.
     */
    fun shouldShowPrompt(forceShow: Boolean = false): Boolean {
        if (isPermissionGranted() && !forceShow) {
            Logger.logInfo(TAG) { "Permission granted:${isPermissionGranted()}" }
            return false
        }

        if (isDismissedToday() && !forceShow) {
            Logger.logInfo(TAG) { "Already showed today" }
            return false
        }

        return true
    }

    /**
     * After this, shouldShowPrompt returns false for the rest of the current local day unless
     * forced.
     */
    fun recordDismissTime() {
        lastDismissTime = System.currentTimeMillis()
    }

    fun updatePushInfo(token: String, pushChannel: String) {
        pushToken = token
        this.pushChannel = pushChannel
        syncPushStatusInternal()
    }

    private fun isPermissionGranted(): Boolean {
        return NotificationPermUtils.hasNotificationPermission(AppContext.instance().context())
    }

    private fun isDismissedToday(): Boolean {
        // 0 表示从未记录过
        if (lastDismissTime == 0L) return false
        // Compares by local calendar day, so a dismissal at 23:59 allows the prompt again after
        // midnight.
        return DateUtils.isToday(lastDismissTime)
    }

    /**
     * 在更新推送信息、登录以及应用回到前台时同步推送状态
     */
    private fun syncPushStatusInternal() {
        if (pushToken.isEmpty()) return

        PrivacyController.whenDeviceIdAvailable { _, _ ->
            CoroutineScope(AppDispatchers.backgroundDispatcher()).launch {
                // The fields are read when the coroutine runs, not when the sync was requested, so
                // a newer token from a later updatePushInfo is the one sent.
                val vToken = pushToken
                // 2 marks a logged-in device and 1 a logged-out one.
                val deviceType = if (AccountManager.isLoggedIn()) 2 else 1

                // The permission is re-read on every sync, so a foreground sync reports a switch
                // the user changed in system settings.
                val deviceInfo = DevicePushInfo(
                    deviceToken = vToken,
                    loginStatus = deviceType,
                    pushChannel = pushChannel,
                    systemPushSwitch = isPermissionGranted()
                )

                Logger.logInfo(TAG) { "syncPushStatus: $deviceInfo" }
                // The returned response is ignored, so a failed sync is only retried on the next
                // update, login or foreground event.
                syncPushStatus(deviceInfo)
            }
        }
    }

    /**
     * Registered by registerListeners; any login source triggers a sync.
     */
    private class LoginListener : app.account.listener.LoginListener {
        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            /**
             * 登录后需要重新同步
             */
            syncPushStatusInternal()
        }
    }

    /**
     * Only the foreground transition is handled; going to the background syncs nothing.
     */
    private class FrontBackListener : ActivityTracker.AppStateListener {
        override fun onFront(activity: Activity) {
            /**
             * 从后台切换到前台，需要重新同步
             */
            syncPushStatusInternal()
        }
    }
}
