/*
 * Decides whether to show an update dialog for a version-check response and, if so, shows it on
 * the main thread over the top activity. It then records the time it was shown in a multi-process
 * key-value store. Forced updates always pass the check; otherwise updates must be enabled and the
 * mute period since the last showing must have passed.
 */
package app.format

import androidx.appcompat.app.AppCompatActivity
import app.common3.ActivityTracker
import app.popup.PopupManager
import app.setting.update.AppUpdateDialog
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.version.CheckVersionResp
import sydetor.KvProperty

// ========== 弹窗处理 ==========
object AppUpdateChecker {

    private const val LAST_UPDATE_SHOW_TIMESTAMP_KEY = "LAST_UPDATE_SHOW_TIMESTAMP_KEY"

    private val kv: MMKV = MMKV.mmkvWithID("AppUpdateHandler", MMKV.MULTI_PROCESS_MODE)
    var lastUpdateShowTimestamp by KvProperty.create(kv, LAST_UPDATE_SHOW_TIMESTAMP_KEY, 0L)

    fun checkForUpdate(versionResp: CheckVersionResp, function: ((Boolean) -> Unit)?) {
        // 检查是否需要显示更新窗口
        if (shouldShowUpdate(versionResp)) {
            ActivityTracker.runOnMainThread {
                val activity = ActivityTracker.topActivity() as? AppCompatActivity
                if (activity != null) {
                    // 显示更新弹窗
                    PopupManager.showDialog(
                        activity.supportFragmentManager,
                        AppUpdateDialog.newInstance(versionResp),
                        true
                    )
                    // 弹窗显示后更新时间戳
                    lastUpdateShowTimestamp = System.currentTimeMillis()
                }
                // The callback gets true even when no AppCompatActivity is on top and nothing was
                // shown, and in that case the timestamp stays unchanged.
                function?.invoke(true)
            }
        } else {
            function?.invoke(false)
        }
    }

    private fun shouldShowUpdate(resp: CheckVersionResp): Boolean {
        // 强制更新始终显示
        if (resp.isForceUpdate) return true

        // 检查是否启用常规更新
        if (!resp.isUpdateEnabled) return false

        // 检查时间戳：如果没显示过，或者距离上次显示超过静默期，则显示
        val currentTime = System.currentTimeMillis()
        val timeSinceLastShow = currentTime - lastUpdateShowTimestamp
        val muteDuration = resp.muteRangeTime // 获取静默时间配置

        // Example: last shown at 1000, now 1500 and mute 600 gives 500, which is not above 600, so
        // the result is false.
        return timeSinceLastShow > muteDuration
    }
}
