/*
 * Starts activities by intent: an app-store page chosen by device manufacturer, a URL, or the
 * app's main and route screens, whose class names come from AppContext. It also reads
 * ActivityTracker's stack of weak activity references to decide whether returning to the main
 * screen is needed and whether only splash or route screens remain. A null context makes every
 * launcher here return without starting anything.
 */
package app.common3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import appenv.AppContext
import java.util.Locale

fun openMarketByManufacturer(context: Context?, packageName: String) {
    try {
        // Lowercased with Locale.ROOT so the match does not change with the device language.
        when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
            "huawei", "honor" -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://com.huawei.appmarket.applink?appId=YOUR_APP_ID")
                )
                // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity context such as
                // the application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }

            "xiaomi", "redmi" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mimarket://details?id=$packageName"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }

            "vivo" -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName&th_name=need_comment"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent)
            }
            else -> {
                context?.let { openMarketDetails(it, packageName) }
            }
        }
    } catch (e: Exception) {
        context?.let { openMarketDetails(it, packageName) }
    }
}

fun openMarketDetails(context: Context?, packageName: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun openUrl(context: Context?, url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.isMainActivity(): Boolean {
    return javaClass.name == AppContext.mainActivity().className()
}

fun Activity.isRouteActivity(): Boolean {
    return javaClass.name == AppContext.routeActivity().className()
}

fun launchMain(
    context: Context?,
    onIntent: Intent.() -> Unit = {
        emptyIntentConfigMain(this)
    }
) {
    if (context == null) return
    val intent = Intent()
    intent.setClassName(AppContext.app().context().packageName, AppContext.mainActivity().className())
    // Runs after the component is set, so the block can add extras or flags; the default block
    // changes nothing.
    onIntent.invoke(intent)
    context.startActivity(intent)
}

fun emptyIntentConfigMain(intent: Intent) {

}

fun startRouteActivity(
    context: Context?,
    onIntent: Intent.() -> Unit = {
        emptyIntentConfigRoute(this)
    }
) {
    // Skips the launch when the route screen is already on top, which avoids a duplicate instance.
    if (ActivityTracker.topActivity() != null) {
        if (ActivityTracker.topActivity()!!.javaClass.name == AppContext.routeActivity().className()) return
    }
    if (context == null) return
    val intent = Intent()
    intent.setClassName(AppContext.app().context().packageName, AppContext.routeActivity().className())
    onIntent.invoke(intent)
    context.startActivity(intent)
}

fun emptyIntentConfigRoute(intent: Intent) {

}

/**
 * 返回到主界面
 *
 * @param fallbackFrom 业务方自定义
 */
fun returnToMain(context: Context?, fallbackFrom: String) {
    if (context == null) return
    val targetActivityStack = ActivityTracker.activityStack()
    // 栈中还有其他页面且存在未结束的页面时，不再启动主页
    if (!targetActivityStack.all { it.get() == context }) {
        if (ActivityTracker.activityStack().any { weakRef ->
                val activity = weakRef.get()
                activity == null || !activity.isFinishing
            }
        ) return
    }
    launchMain(context) {
        putExtra("JUMP_TO_MAIN_FROM", fallbackFrom)
    }
}

/**
 * 抽取判断:当前路由栈中是否只有Main或Route页面
 * true: 仅剩Main / Route
 * false: 含有其他页面
 */
fun isOnlyMainOrRouteActivity(): Boolean {
    val activitySponsorsToJudge = listOf("MainSplashActivity", "RouteActivity")
    val currentStack = ActivityTracker.activityStack()
    // Matches by simple class name only, so same-named classes in any package count. Cleared
    // references and an empty stack also give true.
    return currentStack.all { weakRef ->
        val simpleName = weakRef.get()?.javaClass?.simpleName
        simpleName == null || simpleName in activitySponsorsToJudge
    }
}
