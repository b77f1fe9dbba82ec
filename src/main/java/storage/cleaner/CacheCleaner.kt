/*
 * Empties the app's internal cache directory and, when external storage is mounted, its external
 * cache directories. Each tree is deleted depth-first, and the cache directories themselves are
 * removed as well.
 */
package storage.cleaner

import android.content.Context
import android.os.Environment
import java.io.File

class CacheCleaner {
    fun clearAllCaches(context: Context) {
        // Deletes only the internal cache folder, leaving the rest of the app data in place.
        deleteRecursively(context.cacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
            // getExternalCacheDirs lists the primary external cache first, repeating the line
            // above. That second pass finds nothing and returns at the exists check. Null entries
            // are accepted too.
            context.externalCacheDirs.forEach { deleteRecursively(it) }
        }
    }

    /**
     * Children go before their directory because File.delete fails on a non-empty directory. Each
     * recursive call has its own catch, so one failing child does not stop its siblings.
     */
    fun deleteRecursively(dir: File?) {
        try {
            if (dir == null || !dir.exists()) return
            dir.setWritable(true)
            if (dir.isFile) {
                dir.delete()
            } else if (dir.isDirectory) {
                dir.listFiles()?.forEach { deleteRecursively(it) }
                dir.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
