/*
 * Handles WebView data-directory lock files on Android 9 and later. checkWebFileLock works out
 * which webview_data.lock files belong to the current process. tryLockOrRecreateFiles then tries
 * to lock each one, and deletes and recreates any file it cannot lock.
 * setWebViewDataDirectorySuffix gives every non-main process its own WebView directory, and it
 * must run before that process uses a WebView. Errors are logged rather than thrown.
 */
package app.common3

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.webkit.WebView
import java.io.File
import java.io.RandomAccessFile

fun checkWebFileLock(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return
    }
    try {
        // The main process needs no name here because its branch in lockFilesFor derives its own
        // suffixes. Other processes fall back to the package name when no process name is found.
        val processName = if (ProcessUtil.isMainProcess()) "" else ProcessUtil.getProcessName() ?: context.packageName
        val webFiles = lockFilesFor(context, ProcessUtil.isMainProcess(), processName)
        tryLockOrRecreateFiles(webFiles)
    } catch (e: Throwable) {
        app.log2.Logger.logError("checkWebFileLock") { "checkWebFileLock error: $e" }
    }
}

fun lockFilesFor(appContext: Context, isMain: Boolean, processName: String) = mutableListOf<File>().apply {
    if (isMain) {
        // The main process checks both the unsuffixed directory and the one suffixed with its
        // process name, e.g. app_webview and app_webview_<name>.
        this.add(appContext.lockFileFor("app_webview", ""))
        this.add(appContext.lockFileFor("app_webview", "_${ProcessUtil.getProcessName() ?: appContext.packageName}"))
        if (DeviceUtil.hasHwsWebView()) {
            this.add(appContext.lockFileFor("app_hws_webview", ""))
            this.add(appContext.lockFileFor("app_hws_webview", "_${ProcessUtil.getProcessName() ?: appContext.packageName}"))
        }
    } else {
        this.add(appContext.lockFileFor("app_webview", "_$processName"))
        if (DeviceUtil.hasHwsWebView()) {
            this.add(appContext.lockFileFor("app_hws_webview", "_$processName"))
        }
    }
}

fun Context.lockFileFor(dirName: String, processPostfix: String): File {
    val dataDir = this.dataDir
    // This resolves to <dataDir>/<dirName><postfix>/webview_data.lock.
    return File("${dataDir.absolutePath}/$dirName$processPostfix/webview_data.lock")
}

fun setWebViewDataDirectorySuffix(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        return
    }
    try {
        // A process whose name equals the package name keeps the default directory, so only other
        // processes get a suffix.
        if (context.packageName == ProcessUtil.getProcessName()) {
            return
        }
        WebView.setDataDirectorySuffix(ProcessUtil.getProcessName())
    } catch (e: Throwable) {
        app.log2.Logger.logError("setWebViewDataDirectorySuffix") { "setWebViewDataDirectorySuffix error: $e" }
    }
}

fun recreateFile(lockFile: File) {
    // The file is only recreated after it existed and was deleted and confirmed gone; a missing
    // file is left alone.
    if (lockFile.exists() && lockFile.delete() && !lockFile.exists()) {
        lockFile.createNewFile()
    }
}

@TargetApi(28)
fun tryLockOrRecreateFiles(webFiles: List<File>) {
    webFiles.forEach { lockFile ->
        app.log2.Logger.logInfo("tryLockOrRecreateFile") { "lockFile path:${lockFile.absolutePath}" }
        // Files that do not exist are skipped entirely.
        if (lockFile.exists()) {
            try {
                // tryLock returns null when another process holds the lock. A lock overlapping one
                // already held in this JVM throws instead, which the catch below logs without
                // recreating the file.
                val fileLock = RandomAccessFile(lockFile, "rw").channel.tryLock()
                if (fileLock != null) {
                    // A lock acquired here means the file is free, so it is released straight away
                    // and the file is left as is.
                    fileLock.close()
                    return@forEach
                }
                recreateFile(lockFile)
            } catch (e: Throwable) {
                app.log2.Logger.logError("tryLockOrRecreateFile") { "tryLockOrRecreateFile error: $e" }
            }
        }
    }
}
