package storage.cleaner

import android.content.Context
import android.os.Environment
import java.io.File

class CacheCleaner {
    fun clearAllCaches(context: Context) {
        // Deletes the whole app data directory, not only its cache folders.
        deleteRecursively(File(context.applicationInfo.dataDir))

        // External directories are touched only while storage is mounted.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
            deleteRecursively(context.getExternalFilesDir(null))
        }
    }

    fun deleteRecursively(dir: File?) {
        try {
            if (dir == null || !dir.exists()) return
            dir.setWritable(true)
            if (dir.isFile) {
                dir.delete()
            } else if (dir.isDirectory) {
                // Children go first because File.delete fails on a non-empty directory.
                dir.listFiles()?.forEach { deleteRecursively(it) }
                dir.delete()
            }
        } catch (e: Exception) {
            // Errors are caught per entry, so one failing child does not stop its siblings.
            e.printStackTrace()
        }
    }
}
