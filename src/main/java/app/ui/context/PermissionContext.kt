/*
 * Requests runtime permissions for a PermissionHost and reports the results to a listener. This
 * can take two calls: one right away for permissions that are already granted, and one later for
 * the rest. Denied permissions are marked as asked in an MMKV store, and an optional rationale
 * dialog may be shown. The listener becomes the single pending request, and its hashed request
 * code must match when onRequestPermissionsResult2 arrives. That handler turns denials the system
 * will no longer explain into NEVER_ASK, and GrantCallback turns the result for one permission
 * into either running an action or calling a boolean callback.
 */
package app.ui.context

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog2.FullScreenDialog
import app.log2.Logger
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.R

class PermissionContext : PermissionRequester {

    companion object {
        private const val TAG = "PermissionContext"
        /**
         * PERMISSION_DENIED is -1, so this is -2, which differs from both granted (0) and denied.
         */
        private const val NEVER_ASK = PackageManager.PERMISSION_DENIED - 1
        /**
         * Holds one boolean per permission name: it is written as false once the permission is
         * requested, and read with a default of true, which means not yet asked.
         */
        private val store = MMKV.mmkvWithID(TAG)

        /**
         * Only permissions listed here can get a rationale dialog.
         */
        private val permissionMessages = mapOf(
            Manifest.permission.READ_EXTERNAL_STORAGE to R.string.app_save_permission,
            Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.app_save_permission,
            Manifest.permission.CAMERA to R.string.app_camera_permission,
            Manifest.permission.POST_NOTIFICATIONS to R.string.app_notification_permission,
            Manifest.permission.READ_MEDIA_IMAGES to R.string.app_media_permission,
            Manifest.permission.READ_MEDIA_VIDEO to R.string.app_media_permission
        )
    }

    /**
     * Holds only one listener; a new request replaces it.
     */
    private var pendingResultListener: PermissionResultListener? = null
    private var rationaleDialog: Dialog? = null

    override fun requestPermissionsWithCallback(
        requestContext: PermissionHost,
        permissions: Array<String>,
        showRationale: Boolean,
        resultListenerAsync: PermissionResultListener
    ) {
        // With no host context nothing is requested and the listener is never called.
        val context = requestContext.getHostContext() ?: return
        val deniedPermissions = getDeniedPermissions(context, permissions)
        logRequestRequirement(permissions, deniedPermissions)

        if (deniedPermissions.isEmpty()) {
            logAllGranted()
            val grantResults = IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }
            // 如果权限都已经允许了，直接回完成回调
            resultListenerAsync.onPermissionResult(permissions, grantResults)
        } else {
            // 权限允许了一部分，部分回调，发起权限请求
            val alreadyGrantedPermissions = permissions.toMutableList().also { it.removeAll(deniedPermissions.toSet()) }
            // Example: for [CAMERA, RECORD_AUDIO] with only CAMERA granted, the listener first
            // gets [CAMERA] → [GRANTED], and later gets the RECORD_AUDIO result on its own.
            if (alreadyGrantedPermissions.isNotEmpty()) {
                logPartialGranted(alreadyGrantedPermissions)
                val grantResults = IntArray(alreadyGrantedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                resultListenerAsync.onPermissionResult(alreadyGrantedPermissions.toTypedArray(), grantResults)
            }
            // 展示权限请求的原因
            if (showRationale) {
                (context as? Activity)?.also {
                    // This runs before the store is written below, so a permission that was never
                    // requested still reads as not asked and can get its dialog.
                    rationaleDialog = showRationale(deniedPermissions.first(), it)
                }
            }
            // 储存请求标识
            deniedPermissions.forEach {
                store.encode(it, false)
            }

            // 发起权限请求
            pendingResultListener = resultListenerAsync
            // Example code: a listener hash of 0x12345678 gives 0x5678 (22136).
            requestContext.requestPermissions(deniedPermissions, requestCodeOf(resultListenerAsync))
        }
    }

    override fun onRequestPermissionsResult2(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        val pendingPermissionRequest = pendingResultListener
        // With no pending listener the expected code is 0, so a result with code 0 still dismisses
        // the dialog but reaches no listener.
        if (requestCode == requestCodeOf(pendingPermissionRequest)) {
            // Rewrites happen in place in the caller's grantResults array, which is then passed to
            // the listener.
            for (i in permissions.indices) {
                val result = if (i < grantResults.size) grantResults[i] else continue
                if (result == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                ) {
                    // 用户已选择不再询问
                    grantResults[i] = NEVER_ASK
                }
            }
            rationaleDialog?.dismiss()
            rationaleDialog = null
            pendingPermissionRequest?.onPermissionResult(permissions, grantResults)
        }
    }

    override fun requestPermissionOrShowRationale(
        requestContext: PermissionHost,
        permission: String,
        showRationale: Boolean,
        callback: ((Boolean) -> Unit)?,
        grantedRunnable: () -> Unit
    ) {
        // With a single permission the partial-grant branch cannot run.
        requestPermissionsWithCallback(requestContext, arrayOf(permission), showRationale, GrantCallback(grantedRunnable, callback))
    }

    private fun getDeniedPermissions(context: Context, permissions: Array<out String>): Array<String> {
        // Keeps the requested order and any duplicates.
        return permissions.mapNotNull {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return@mapNotNull it
            }
            return@mapNotNull null
        }.toTypedArray()
    }

    // 取监听器哈希值的低16位作为请求码
    private fun requestCodeOf(listener: Any?): Int = (listener?.hashCode() ?: 0) and 0x0000ffff.toInt()

    // 展示权限提示信息
    private fun showRationale(permission: String, activity: Activity): Dialog? {
        val hasPermission = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED
        val notAsked = store.decodeBool(permission, true)
        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        val messageId = permissionMessages[permission]

        if (hasPermission && messageId != null) {
            // A permission that was asked before and then refused for good gets no dialog, because
            // both flags are false.
            if (notAsked || shouldShow) {
                val dialog = FullScreenDialog(activity)
                dialog.setMessage(messageId)
                dialog.show()
                return dialog
            }
        }
        return null
    }

    override fun checkPermission(context: Context, permission: String): Int {
        // Any Throwable from the check is reported as denied instead of being thrown.
        return try {
            context.checkPermission(permission, Process.myPid(), Process.myUid())
        } catch (e: Throwable) {
            e.printStackTrace()
            PackageManager.PERMISSION_DENIED
        }
    }

    private fun logRequestRequirement(permissions: Array<out String>, deniedPermissions: Array<String>) {
        Logger.debug(TAG) { "checkPermissionAsync: requested=${permissions.toList()}, needed=${deniedPermissions.toList()}" }
    }

    private fun logAllGranted() {
        Logger.debug(TAG) { "checkPermissionAsync: all already granted, invoking callback directly" }
    }

    private fun logPartialGranted(alreadyGrantedPermissions: MutableList<String>) {
        Logger.debug(TAG) { "checkPermissionAsync: partial already granted=$alreadyGrantedPermissions, invoking partial callback" }
    }

    // 按第一个授权结果分发：已授权执行 grantedRunnable，不再询问回调 true，其余回调 false
    private class GrantCallback(private val grantedRunnable: () -> Unit, private val callback: ((Boolean) -> Unit)?) : PermissionResultListener {
        override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
            // An empty result array gives null here and ends in the false branch.
            when (grantResults.firstOrNull()) {
                PackageManager.PERMISSION_GRANTED -> {
                    grantedRunnable()
                }
                NEVER_ASK -> {
                    callback?.invoke(true)
                }
                else -> {
                    callback?.invoke(false)
                }
            }
        }
    }
}
