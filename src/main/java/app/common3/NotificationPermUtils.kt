/*
 * Checks whether the app may show notifications and, if not, either requests POST_NOTIFICATIONS
 * through a fragment or sends the user to system settings. requestNotificationPermission is the
 * entry point. If notifications are already enabled it calls back at once. On API 33 and later it
 * goes through the fragment's request flow. On older versions it opens the settings page directly.
 * The settings opener falls back to the app details page when the notification page cannot be
 * started.
 */
package app.common3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.log2.Logger
import app.paging.BaseDialogFragment

object NotificationPermUtils {

    /**
     * 检查是否允许通知显示
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 构造跳转到系统通知设置页的 Intent
     */
    fun notificationSettingsIntent(context: Context): Intent {
        // From API 26 the package goes in EXTRA_APP_PACKAGE; below that the same action carries
        // plain app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else {
            return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra("app_package", context.packageName)
                putExtra("app_uid", context.applicationInfo.uid)
            }
        }
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        try {
            val intent = notificationSettingsIntent(context)
            // NEW_TASK allows starting the activity from a non-activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // 打开通知设置页失败，则跳应用详情页
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context.packageName, null)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e2: Exception) {
                // Only the second failure is logged; the first exception just triggers the
                // fallback.
                Logger.logError("NotificationPermUtils") { "Failed to open settings:" + e2 }
            }
        }
    }

    @JvmStatic
    fun requestNotificationPermission(
        fragment: BaseDialogFragment,
        showRationale: Boolean = true,
        onPermissionGranted: () -> Unit = {},
        onPermissionDenied: (/* isRequest */ Boolean) -> Unit = {}
    ) {
        // A fragment with no context returns here without invoking either callback.
        val context = fragment.context ?: return
        if (NotificationPermUtils.hasNotificationPermission(context)) {
            onPermissionGranted()
            return
        }
        // When a request was made and refused, the settings page opens before the caller's denial
        // callback runs; below API 33 neither callback is invoked, only the settings page is
        // opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.requestPermissionOrShowRationale(
                fragment = fragment,
                permission = Manifest.permission.POST_NOTIFICATIONS,
                showRationale = showRationale,
                onPermissionDenied = { isRequested ->
                    if (isRequested) {
                        // 已被拒绝，主动跳转到通知设置页，引导用户开启
                        NotificationPermUtils.openNotificationSettings(context)
                    }
                    onPermissionDenied(isRequested)
                },
                onPermissionGranted = onPermissionGranted
            )
        } else {
            // 低于 API 33，直接跳转通知设置页供用户开启
            NotificationPermUtils.openNotificationSettings(context)
        }
    }
}
