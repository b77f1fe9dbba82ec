/*
 * Answers the React Native bridge method media.getRecentPhotos by reading the newest images from
 * the device MediaStore. call first checks read access through hasMediaPermission. It then queries
 * external images newest-modified first and turns up to the requested number of rows into content
 * URIs with their width and height. A missing permission and a failed query both still respond
 * with success, carrying an empty or partial list rather than an error.
 */
package app.media3

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.log2.Logger
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

class GetRecentPhotosBridge : Bridge<GetRecentPhotosReq> {

    override val methodName: String get() = "media.getRecentPhotos"

    override val paramsClass: KClass<GetRecentPhotosReq> get() = GetRecentPhotosReq::class

    fun isBlocking(): Boolean = false

    override fun call(context: BridgeContext, req: GetRecentPhotosReq?) {
        val appContext = context.context.applicationContext
        // A null request falls back to 4, matching GetRecentPhotosReq's default; a count of zero
        // or less gives an empty list because the loop guard fails on the first row.
        val requestCount = req?.count ?: 4

        if (!hasMediaPermission(appContext)) {
            Logger.logInfo(logTag) { "No read permission for media, returning empty list" }
            context.respond(RNBridgeResult.success(GetRecentPhotosResult(emptyList())))
            return
        }

        val items = mutableListOf<RecentPhotoItem>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
        )
        // Newest modification first, so the first rows read are the most recent photos.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        try {
            // query can return null, in which case the use block is skipped and the list stays
            // empty.
            appContext.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val widthCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
                val heightCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)

                // moveToNext runs before the size check, so with count 4 the cursor is advanced
                // once more after the fourth item is added before the loop stops.
                while (cursor.moveToNext() && items.size < requestCount) {
                    val id = cursor.getLong(idCol)
                    val width = cursor.getInt(widthCol)
                    val height = cursor.getInt(heightCol)
                    // The URI is built from the row ID under the external images collection,
                    // giving a content URI rather than a file path.
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    ).toString()
                    items.add(
                        RecentPhotoItem(
                            uri = contentUri,
                            width = width,
                            height = height,
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            // The error is only logged; any items added before the failure are still returned as a
            // success.
            Logger.logError(logTag) { "Failed to query recent photos, error=${e.message}\n${e.stackTraceToString()}" }
        }

        context.respond(RNBridgeResult.success(GetRecentPhotosResult(items)))
    }

    fun hasMediaPermission(context: Context): Boolean {
        // From Android 13 (TIRAMISU) image reads are gated by READ_MEDIA_IMAGES; older versions
        // check READ_EXTERNAL_STORAGE instead.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val logTag = "GetRecentPhotosBridge"
    }
}
