/*
 * Finds the current process name by trying Application.getProcessName on API 28 and later, then a
 * reflective ActivityThread.currentProcessName call, then a pid match in
 * ActivityManager.runningAppProcesses. It takes the first result that StringUtils.isNotEmpty
 * accepts and otherwise falls back to the package name. getProcessName resolves the name once and
 * caches it. isMainProcess compares that cached name with the package name, and the ProcessUtil
 * object exposes both as static methods.
 */
package app.common3

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import appenv.AppContext
import com.pelneren.moss.common.util.StringUtils

/**
 * Resolved on first access and reused for the rest of the process's life.
 */
private val cachedProcessName: String by lazy {
    defaultProcessName()
}

/**
 * Not cached: each call repeats the full lookup.
 */
fun defaultProcessName(): String {
    return resolveProcessName(AppContext.app().context())
        ?: AppContext.app().context().packageName
}

fun getProcessName(): String {
    return cachedProcessName
}

fun resolveProcessName(context: Context): String? {
    val processNameApi28 = getProcessNameApi28()
    if (StringUtils.isNotEmpty(processNameApi28)) return processNameApi28
    val currentProcessName = getCurrentProcessName()
    if (StringUtils.isNotEmpty(currentProcessName)) return currentProcessName
    return getRunningProcessName(context)
}

fun getRunningProcessName(context: Context?): String? {
    if (context == null) return null
    val pid = android.os.Process.myPid()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val processes = activityManager?.runningAppProcesses ?: return null
    for (process in processes) {
        if (process.pid == pid) return process.processName
    }
    return null
}

@Suppress("PrivateApi")
fun getCurrentProcessName(): String? {
    return try {
        val activityThreadClass = Class.forName(
            "android.app.ActivityThread",
            false,
            Application::class.java.classLoader
        )
        val method = activityThreadClass.getDeclaredMethod("currentProcessName")
        method.isAccessible = true
        method.invoke(null) as? String
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

fun getProcessNameApi28(): String? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        null
    }
}

/**
 * 是否是主进程
 */
fun isMainProcess(): Boolean {
    val mainRockyProcessName = AppContext.app().context().packageName
    val processName = getProcessName() ?: return true
    // A process whose name adds a suffix to the package, such as "<package>:remote", is not the
    // main one.
    return mainRockyProcessName == processName
}

/** The process helpers above under one name, as callers reach them (ProcessUtil.isMainProcess ...). */
object ProcessUtil {
    @JvmStatic
    fun isMainProcess(): Boolean = app.common3.isMainProcess()

    @JvmStatic
    fun getProcessName(): String = app.common3.getProcessName()
}
