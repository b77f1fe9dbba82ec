/*
 * Watches the MediaStore internal and external image tables while the bound dialog fragment is
 * resumed, and passes new screenshot file paths to the fragment's onMediaAdded. bindHost sets the
 * fragment as listener, permission requester and host, creates both observers on a main-looper
 * handler, and registers them on resume and unregisters them on pause. Each change does one of
 * three things: while active it restarts a 5 s quiet timer; with storage permission it reads the
 * newest row; otherwise it requests permission. A row is reported when its path holds a screenshot
 * keyword, its date falls in the time window, and it was not reported before.
 */
package app.ui.context

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore.Images.Media
import androidx.core.os.bundleOf
import app.common3.whenPaused
import app.common3.whenResumed
import app.log2.Logger
import app.paging.BaseDialogFragment
import appenv.AppContext

class ScreenshotDetector: ViewStateController {
    companion object {
        const val TAG = "ScreenshotContext"

        /**
         * Matched case-insensitively as substrings anywhere in the row's file path, so a path such
         * as .../Screenshots/a.png matches "screenshot".
         */
        val SCREENSHOT_KEYWORDS = arrayOf(
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap",
            "截图",
            "截屏"
        )

        /**
         * queryLatestScreenshot reads these two columns back by their names, _data and datetaken.
         */
        val MEDIA_PROJECTION = arrayOf(
            Media.DATA,
            Media.DATE_TAKEN
        )
    }

    /**
     * Changed only through setActive; while true, media changes only postpone checkRunnable
     * instead of being handled.
     */
    private var observing = false
    private var internalObserver: ContentObserver? = null
    private var externalObserver: ContentObserver? = null
    private var handler: Handler? = null
    private var listener: PickMediaParam? = null
    private var permissionRequester: PermissionRequester? = null
    private var host: PermissionHost? = null
    /**
     * Time of the latest resume in ms, reset to 0 on pause; isScreenshotRow checks rows against
     * it.
     */
    private var lastStartTime: Long = 0L
    private var lastPermissionRequestTime: Long = 0L
    /**
     * Paths already reported, kept for the detector's lifetime, so each file triggers onMediaAdded
     * at most once.
     */
    private val handledUris = HashSet<String>()
    private var hasPermission = false
    /**
     * Once both permissions come back permanently refused, no further prompts are made.
     */
    private var permissionDenied = false
    /**
     * Posted 5000 ms after the latest change while active; if no change comes in that time, it
     * turns observing off and later changes are handled again.
     */
    private val checkRunnable = Runnable { setActive(false) }

    override fun BaseDialogFragment.bindHost() {
        val fragment = this
        listener = fragment
        permissionRequester = fragment
        this@ScreenshotDetector.host = fragment
        hasPermission = fragment.checkPermission(fragment.requireContext(), READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
        Logger.d(TAG) { "register screenShot: fragmentTag:${fragment.tag} permission:$hasPermission" }
        handler = Handler(Looper.getMainLooper())
        internalObserver = MediaObserver(Media.INTERNAL_CONTENT_URI, handler!!)
        externalObserver = MediaObserver(Media.EXTERNAL_CONTENT_URI, handler!!)
        // Registered again on every resume; on API 29+ notifyForDescendants is true, so changes to
        // item URIs under each table are delivered too.
        fragment.whenResumed {
            Logger.d(TAG) { " start observe screenshot" }
            lastStartTime = System.currentTimeMillis()
            val resolver = AppContext.holder.instance.context.contentResolver
            internalObserver?.let {
                resolver.registerContentObserver(
                    Media.INTERNAL_CONTENT_URI,
                    SDK_INT >= 29,
                    it
                )
            }
            externalObserver?.let {
                resolver.registerContentObserver(
                    Media.EXTERNAL_CONTENT_URI,
                    SDK_INT >= 29,
                    it
                )
            }
        }
        fragment.whenPaused {
            Logger.d(TAG) { " stop observe screenshot" }
            lastStartTime = 0L
            val resolver = AppContext.holder.instance.context.contentResolver
            internalObserver?.let {
                resolver.unregisterContentObserver(it)
            }
            externalObserver?.let {
                resolver.unregisterContentObserver(it)
            }
        }
    }

    override fun isActive(): Boolean {
        return observing
    }

    override fun setActive(active: Boolean) {
        observing = active
    }

    private fun handleChange(uri: Uri) {
        Logger.d(TAG) { "handle content changed:$uri" }
        val data = queryLatestScreenshot(uri) ?: return
        handleMediaRow(data.first, data.second)
    }

    private fun handleMediaRow(data: String?, dateTaken: Long?) {
        Logger.d(TAG) { " handleMediaRowData data:$data" }
        if (data == null) return
        if (isScreenshotRow(data, dateTaken) && !handledUris.contains(data)) {
            handledUris.add(data)
            listener?.onMediaAdded(data)
            Logger.d(TAG) { " handleMediaRowData callback data:$data" }
        }
    }

    private fun requestStoragePermission(uri: Uri) {
        Logger.d(TAG) { "handle content changed without permission uri:$uri" }
        if (permissionDenied) return
        // Throttle: with a prompt at t=0, a change at 3000 ms returns here, and one at 6000 ms
        // prompts again.
        if (System.currentTimeMillis() - lastPermissionRequestTime <= 5000L) return
        lastPermissionRequestTime = System.currentTimeMillis()
        permissionRequester?.requestPermissionsWithCallback(
            host!!,
            arrayOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE
            ),
            true,
            object : PermissionResultListener {
                // Both checks need exactly two results, one for each requested permission; mixed
                // results change nothing.
                override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
                    // -2 marks a permanently refused permission
                    if (grantResults.size == 2 && grantResults.all { it == -2 }) {
                        Logger.d(TAG) { "handle content changed permission permanently refused" }
                        permissionDenied = true
                    } else if (grantResults.size == 2 && grantResults.all { it == PERMISSION_GRANTED }) {
                        hasPermission = true
                        Logger.d(TAG) { "handle content changed permission granted:$uri" }
                        val data1 = queryLatestScreenshot(uri) ?: return
                        // The current time stands in for the taken date, so the age check passes
                        // and only the 1 s after-resume check and the keyword test decide.
                        handleMediaRow(data1.first, System.currentTimeMillis())
                    }
                }
            }
        )
    }

    private fun isScreenshotRow(data: String?, dateTaken: Long?): Boolean {
        if (data == null) return false
        if (dateTaken == null) return false
        // All three must hold: taken at or after the latest resume, at most 10000 ms old, and at
        // least 1000 ms since resume. Example: resume at 100000 and a row taken at 100800; checked
        // at 100900 it is rejected after only 900 ms, and checked at 102000 it goes on to the
        // keyword test.
        if (dateTaken >= lastStartTime &&
            System.currentTimeMillis() - dateTaken <= 10000L &&
            System.currentTimeMillis() - lastStartTime >= 1000L
        ) {
            return SCREENSHOT_KEYWORDS.any { data.contains(it, ignoreCase = true) }
        } else {
            Logger.d(TAG) { " ${System.currentTimeMillis() - dateTaken}" }
            return false
        }
    }

    private fun queryLatestScreenshot(uri: Uri): Pair<String, Long>? {
        Logger.d(TAG) { "getUriData:$uri" }
        var cursor: Cursor? = null
        try {
            // API 30+ passes the limit and sort as query-arg bundle keys, while older versions
            // append limit 1 to the sort-order string; both read only the most recently added row.
            if (Build.VERSION.SDK_INT >= 30) {
                cursor = AppContext.holder.instance.context.contentResolver?.query(
                    uri,
                    MEDIA_PROJECTION,
                    bundleOf(
                        "android:query-arg-sql-limit" to "1",
                        "android:query-arg-sql-sort-order" to "date_added desc"
                    ),
                    null
                )
            } else {
                cursor = AppContext.holder.instance.context.contentResolver?.query(
                    uri,
                    MEDIA_PROJECTION,
                    null,
                    null,
                    "date_added desc limit 1"
                )
            }
            // No resolver, no row or any exception gives null, and the finally block closes the
            // cursor on every path.
            if (cursor == null || !cursor.moveToFirst()) return null
            val data =
                cursor.getString(cursor.getColumnIndex("_data"))
            val dateTaken =
                cursor.getLong(cursor.getColumnIndex("datetaken"))
            return Pair(data, dateTaken)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    inner class MediaObserver(contentUri: Uri, handler: Handler) :
        ContentObserver(handler) {
        private val mContentUri = contentUri

        /**
         * Runs on the main looper through the handler; the URI used is the table this observer was
         * created for, not the changed item's URI.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (isActive()) {
                handler?.removeCallbacks(checkRunnable)
                handler?.postDelayed(checkRunnable, 5000L)
            } else if (hasPermission) {
                handleChange(mContentUri)
            } else {
                requestStoragePermission(mContentUri)
            }
        }
    }
}
