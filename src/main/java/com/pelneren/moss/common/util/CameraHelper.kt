/*
 * Lets a fragment take a photo with the system camera, saving it to a temporary JPEG in the app's
 * external pictures directory. The helper observes the fragment's lifecycle and registers a
 * TakePicture launcher when ON_CREATE is delivered, so it must exist before the fragment is
 * created. takePhoto waits for the camera permission (and, on Android 9 and lower, the storage
 * permission) and then creates the image file on a background dispatcher. It exposes the file
 * through a FileProvider URI, stores that URI and the caller's callback as pending state, and
 * launches the camera. handleCameraResult then delivers the URI on success, or deletes the file
 * and delivers null on failure, and clears the pending state.
 */
package com.pelneren.moss.common.util

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log2.Logger
import app.ui.context.PermissionResultListener
import appenv.AppContext
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.dialog.CommonConfirmDialogFragment
import app.executor.AppDispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 相机拍照工具类 可以在任意fragment中使用
 */
class CameraHelper(private val fragment: Fragment) : DefaultLifecycleObserver {

    /**
     * These two fields pass one request from takePhoto to handleCameraResult, so one capture can
     * be in flight at a time, and a second takePhoto call replaces both values.
     */
    private var pendingUri: Uri? = null
    private var pendingCallback: ((Uri?) -> Unit)? = null
    /**
     * This is assigned only in onCreate, so calling takePhoto before that throws inside its try
     * block and gives the caller null.
     */
    private lateinit var takePicture: ActivityResultLauncher<Uri>

    companion object {
        private const val TAG = "CameraHelper"

        /**
         * 创建CameraHelper
         */
        fun create(fragment: Fragment): CameraHelper {
            return CameraHelper(fragment)
        }
    }

    /**
     * Adding the observer is what makes onCreate run when the fragment reaches CREATED, and
     * onCreate is where the launcher is registered.
     */
    init {
        // 添加生命周期观察者
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // 在onCreate时注册拍照结果处理器
        takePicture = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            handleCameraResult(isSuccess)
        }
    }

    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * 处理相机拍照结果
     */
    private fun handleCameraResult(isSuccess: Boolean) {
        // A fragment that is no longer active gets null here without its temp file being deleted.
        if (!isFragmentActive(fragment)) {
            pendingCallback?.invoke(null)
            return
        }

        if (isSuccess) {
            // 拍照成功
            pendingCallback?.invoke(pendingUri)
        } else {
            // 拍照失败，清理临时文件
            pendingUri?.let { uri ->
                try {
                    // The URI comes from FileProvider, so deleting it through the content resolver
                    // removes the empty file made by createImageFile.
                    fragment.requireContext().contentResolver.delete(uri, null, null)
                } catch (e: Exception) {
                    Logger.logError(TAG) {
                        "Failed to delete temp file: ${e.message}"
                    }
                }
            }
            pendingCallback?.invoke(null)
        }

        // 清理挂起的状态
        pendingCallback = null
        // Clearing after the callback runs means each launch delivers its result once.
        pendingUri = null
    }

    /**
     * 检查并请求相机权限 结果：true 全部已授权；false 有权限被拒绝
     */
    private fun checkPermission(activity: BaseActivity): CompletableDeferred<Boolean> {
        // 用 CompletableDeferred 把权限回调转换为可等待的结果
        val resultEvent = CompletableDeferred<Boolean>()
        val permissionsToRequest = mutableListOf(
            Manifest.permission.CAMERA
        )
        // Android 9 及以下同时申请存储权限
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            // Storage permission is requested only up to API 28 (P), so newer devices ask for the
            // camera permission alone.
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        Logger.logInfo(tagOf(this)) { "checkPermission: SDK=${Build.VERSION.SDK_INT}, permissionsToRequest=$permissionsToRequest" }

        // Track which permissions have been granted and which have been denied
        val grantedSet = mutableSetOf<String>()
        val deniedSet = mutableSetOf<String>()
        activity.requestPermissionsWithCallback(
            activity,
            permissionsToRequest.toTypedArray(),
            true,
            object : PermissionResultListener {
                override fun onPermissionResult(
                    permissions: Array<String>,
                    grantResults: IntArray
                ) {
                    Logger.logInfo(tagOf(this)) { "onRequestPermissionsResultAsync: permissions=${permissions.toList()}, grantResults=${grantResults.toList()}" }
                    // When grantResults is shorter than permissions, any permission with no result
                    // counts as denied. For example, [CAMERA, WRITE] with [GRANTED] puts WRITE in
                    // deniedSet.
                    permissions.forEachIndexed { index, permission ->
                        if (index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            grantedSet.add(permission)
                        } else {
                            deniedSet.add(permission)
                        }
                    }

                    // Both sets build up across callbacks, so a result delivered in several parts
                    // completes only once every requested permission has appeared. A permission
                    // denied in any callback keeps the result false.
                    val allAccountedFor =
                        permissionsToRequest.all { it in grantedSet || it in deniedSet }

                    Logger.logInfo(tagOf(this)) { "onRequestPermissionsResultAsync: grantedSet=$grantedSet, deniedSet=$deniedSet, allAccountedFor=$allAccountedFor" }


                    if (allAccountedFor) {
                        // The result is true only when nothing was denied, and this is what
                        // takePhoto awaits.
                        resultEvent.complete(deniedSet.isEmpty())
                    }
                }

            })

        return resultEvent
    }

    /**
     * 协程版拍照：申请相机权限后拍照，通过 callback 返回拍照得到的图片 URI（或 null）。如果用户拒绝权限会弹出引导去系统设置的对话框。
     */
    /** [takePhoto] that returns the photo's URI (null when none was taken). */
    suspend fun takePhoto(): Uri? = kotlinx.coroutines.CompletableDeferred<Uri?>().also { result -> takePhoto { result.complete(it) } }.await()

    /**
     * takePhoto suspends while the permission is checked and the file is created. The callback
     * then runs either right away with null or later from handleCameraResult.
     */
    suspend fun takePhoto(callback: (Uri?) -> Unit) {
        try {
            // 检查Fragment是否可用
            if (!isFragmentActive(fragment)) {
                callback.invoke(null)
                return
            }
            // 为 activity 调用权限检查（挂起）
            val activity = (fragment.requireActivity() as BaseActivity)
            // This suspends until the permission listener has accounted for every requested
            // permission. The cast fails for activities that are not BaseActivity, and the catch
            // below turns that failure into a null result.
            val ensurePermission = checkPermission(activity).await()
            Logger.logInfo(tagOf(this)) { "takePhoto: ensurePermission=$ensurePermission" }
            val cancelText = ResourceUtils.getString(R.string.cancel_btn)
            val confirmText = ResourceUtils.getString(R.string.go_to_settings)
            // When permission is denied the settings dialog is shown and the callback gets null.
            if (!ensurePermission) {
                CommonConfirmDialogFragment.show(
                    activity.supportFragmentManager,
                    ResourceUtils.getString(R.string.photo_source_camera),
                    ResourceUtils.getString(R.string.app_camera_permission),
                    CommonConfirmDialogFragment.createCancelConfirmButtons(
                        cancelText, confirmText
                    ),
                    cancelableOutside = false
                ) { buttonText ->
                    if (buttonText == confirmText) {
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)
                        )
                        activity.startActivity(intent)
                    }
                }
                // The dialog is not awaited, so the caller gets null straight away, whichever
                // button is pressed later.
                callback.invoke(null)
                return
            }

            // A null URI means the file could not be created. That failure was already logged in
            // createImageFile.
            val photoUri = createImageFile(activity)
            if (photoUri == null) {
                callback.invoke(null)
                return
            }

            // The URI and callback are stored before launch because the camera result arrives
            // asynchronously through the registered launcher.
            pendingUri = photoUri
            pendingCallback = callback

            // 启动相机拍照
            takePicture.launch(photoUri)
        } catch (e: Exception) {
            // Any exception before launch, such as a detached fragment or a failed cast, ends in a
            // null callback and cleared pending state.
            Logger.logError(TAG) {
                "takePhoto failed: ${e.message}"
            }
            callback.invoke(null)

            // 清理状态
            pendingUri = null
            pendingCallback = null
        }
    }

    /**
     * 创建拍照文件
     */
    private suspend fun createImageFile(activity: BaseActivity): Uri? {
        return withContext(AppDispatchers.background()) {
            try {
                // The timestamp forms the prefix "JPEG_<yyyyMMdd_HHmmss>_". createTempFile adds a
                // unique part to the name, so two photos taken in the same second do not collide.
                val timeStamp =
                    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // The app-specific pictures directory is used, so the file belongs to this app's
                // own storage.
                val storageDir = AppContext.instance().context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val imageFile = File.createTempFile(
                    "JPEG_${timeStamp}_",
                    ".jpg",
                    storageDir
                )
                // The authority is the package name followed by ".fileprovider". The camera app
                // writes to the returned content URI instead of a raw file path.
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider",
                    imageFile
                )
            } catch (e: Throwable) {
                // Catching Throwable turns any failure to create the file or build the URI into a
                // null result.
                Logger.logError(TAG) { "Failed to create image file: ${e.message}" }
                null
            }
        }
    }


}
