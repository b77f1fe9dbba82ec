/*
 * Context and Activity helpers: one asks the package manager whether a package exists, the other
 * reports whether an activity is still usable.
 */
package app.media2

import android.app.Activity
import android.content.Context

/**
 * 检查指定包名的应用是否已安装
 * @param packageName 要检查的包名
 * @return true如果应用已安装，false否则
 */
fun Context.isPackageInstalled(packageName: String?): Boolean {
    if (packageName == null) return false
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Throwable) {
        false
    }
}

/**
 * 检查Activity是否仍然存活（未结束且未销毁）
 */
fun Activity.isActivityAlive(): Boolean {
    return !isFinishing && !isDestroyed
}
