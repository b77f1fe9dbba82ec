/*
 * Chooses the permissions that read media for each Android version and sorts the current access
 * into full, partial or none. Below Android 13 one storage permission covers all media. From 13
 * the image and video permissions are asked for separately, and from 14 the user-selected
 * permission is added. checkPermission reuses that list, without the user-selected permission, to
 * decide full access.
 */
package app.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Read access to the device's photos and videos: the permissions to ask for, and whether access is
 * full, partial (only the photos the user chose, Android 14 and later) or denied.
 */
object PermissionChecker {
    enum class PermissionState { GRANTED, PARTIAL, DENIED }

    private const val READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    /** The permissions that read images and/or videos on this Android version. */
    fun getRequiredPermissions(needImage: Boolean, needVideo: Boolean): Array<String> {
        // Below API 33 the flags are ignored, because READ_EXTERNAL_STORAGE covers both images and
        // videos.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissions = mutableListOf<String>()
        if (needImage) permissions += Manifest.permission.READ_MEDIA_IMAGES
        if (needVideo) permissions += Manifest.permission.READ_MEDIA_VIDEO
        // Asking for the user-selected access as well lets Android 14 offer "select photos".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) permissions += READ_MEDIA_VISUAL_USER_SELECTED
        return permissions.toTypedArray()
    }

    /** Full access when every needed read permission is granted, partial when only chosen photos are. */
    fun checkPermission(context: Context, includeVideo: Boolean): PermissionState {
        fun granted(permission: String) = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        // Images are always required, and video only when includeVideo is set. For example, on
        // Android 14 with includeVideo false, full access needs READ_MEDIA_IMAGES alone; below
        // Android 13 it needs READ_EXTERNAL_STORAGE.
        val full = getRequiredPermissions(true, includeVideo).filter { it != READ_MEDIA_VISUAL_USER_SELECTED }.all { granted(it) }
        return when {
            full -> PermissionState.GRANTED
            // Partial is returned only when full access fails and the user-selected permission is
            // granted, which happens on Android 14 when the user picked specific photos.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && granted(READ_MEDIA_VISUAL_USER_SELECTED) -> PermissionState.PARTIAL
            else -> PermissionState.DENIED
        }
    }
}
