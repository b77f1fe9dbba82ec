/*
 * Collects Android helpers that resolve resources, show toasts, measure the screen and system
 * bars, check network state, and wrap clipboard, asset and intent calls, plus an object and two
 * top-level functions that forward to them under other names. Most resource and toast helpers
 * resolve against ActivityTracker.getCurrent() and fall back to the application context from
 * AppContext, so text and colors follow the foreground activity's configuration when one is
 * tracked. Toast helpers first hand the text and a stack trace captured on the calling thread to
 * any ToastInterceptor handler. They then run on the main thread through ThreadUtils, where
 * showToast drops empty text and makeToast builds a styled, centered toast. Several helpers read
 * framework internals by reflection or read settings and swallow failures, returning null, 0,
 * false or an empty string instead of throwing.
 */
package com.pelneren.moss.common.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.ConfigurationCompat
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.ui.dialog.CommonToastDialogFragment
import app.common3.ActivityTracker
import app.common3.ThreadUtils
import app.common3.ToastInterceptor
import app.common3.dpToPxInt
import app.common3.dpToPxRoundedInt
import app.common3.isHuawei
import app.common3.isVivo
import app.common3.isXiaomi
import app.log2.Logger
import appenv.AppContext
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.AnimRes
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FractionRes
import ui.dialog.legacy.ToastDialog
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

/**
 * Labels that getNetworkTypeName returns for recognised connections.
 */
const val NETWORK_TYPE_2G = "2G"
const val NETWORK_TYPE_3G = "3G"
const val NETWORK_TYPE_4G = "4G"
const val NETWORK_TYPE_5G = "5G"
const val NETWORK_TYPE_WIFI = "WiFi"

/** 运行时解析字符串资源 - 考虑上下文语言, 支持传递参数 */
fun @receiver:StringRes Int.getTextInActivity(vararg args: Any?): String {
    // Resolving through the tracked activity applies that activity's locale and configuration;
    // with no tracked activity the application context is used instead.
    return (ActivityTracker.getCurrent() ?: AppContext.get().context()).getString(this, *args)
}

/** 运行时解析字符串资源列表 */
fun @receiver:ArrayRes Int.getStringArray(): Array<String> {
    return (ActivityTracker.getCurrent() ?: AppContext.get().context()).resources.getStringArray(this)
}

/** 运行时解析资源的名称 */
fun @receiver:StringRes Int.getResourceEntryName(): String {
    return (ActivityTracker.getCurrent() ?: AppContext.get().context()).resources.getResourceEntryName(this)
}

/** 运行时解析百分比资源值 */
fun @receiver:FractionRes Int.getFraction(): Float {
    // Base and parent base are both 1, so the raw fraction comes back unscaled: a "50%" or a
    // "50%p" resource both yield 0.5. Only the application context is consulted.
    return AppContext.get().context().resources.getFraction(this, 1, 1)
}

/** 运行时解析整型资源值 */
fun @receiver:IntegerRes Int.getInteger(): Int {
    return AppContext.get().context().resources.getInteger(this)
}

/** 运行时解析带格式参数的复数字符串资源 */
fun @receiver:PluralsRes Int.getPluralStringInActivity(count: Int, vararg args: Any): String {
    // count only selects the plural form, and args fill the placeholders; to show the count in the
    // text, pass it again in args.
    return (ActivityTracker.getCurrent() ?: AppContext.get().context()).resources.getQuantityString(this, count, *args)
}

fun Context.getAnimation(@AnimRes id: Int): Animation {
    return AnimationUtils.loadAnimation(this, id)
}

fun isNightMode(): Boolean {
    // Only MODE_NIGHT_FOLLOW_SYSTEM defers to the system configuration; every other mode counts as
    // night only when it is exactly MODE_NIGHT_YES.
    val state: Int = AppCompatDelegate.getDefaultNightMode()
    if (state == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
        return isSystemNightMode()
    }
    return state == AppCompatDelegate.MODE_NIGHT_YES
}

/** 获取系统是否处于夜间模式 */
fun isSystemNightMode() =
    (AppContext.get().context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

/**
 * The default configuration is read from the application context on each call. The masked value
 * UI_MODE_NIGHT_UNDEFINED falls to else and reads as day.
 */
fun isNightModeConfig(configuration: Configuration = AppContext.get().context().resources.configuration) = when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
    Configuration.UI_MODE_NIGHT_NO -> false
    Configuration.UI_MODE_NIGHT_YES -> true
    else -> false
}

/** 获取 Drawable 资源, 如果为 0 则直接返回 null */
fun @receiver:DrawableRes Int.getDrawable2(): Drawable? {
    // Id 0 means "no drawable" and returns null without a lookup; any exception while loading is
    // printed and also becomes null, so callers must handle null in both cases.
    if (this == 0) return null
    val context = ActivityTracker.getCurrent() ?: AppContext.get().context()
    return try {
        AppCompatResources.getDrawable(context, this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Context.getDrawableSafely(@DrawableRes id: Int): Drawable? {
    if (id == 0) return null
    return try {
        AppCompatResources.getDrawable(this, id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Fragment.getFragmentDrawable(@DrawableRes id: Int): Drawable? {
    // A detached fragment has no context, so the tracked activity and then the application context
    // stand in.
    val context = context ?: ActivityTracker.getCurrent() ?: AppContext.get().context()
    return context.getDrawableSafely(id)
}

/** 获取颜色资源 */
fun @receiver:ColorRes Int.getColorInActivity(): Int {
    val context = ActivityTracker.getCurrent() ?: AppContext.get().context()
    return ContextCompat.getColor(context, this)
}

fun getColorCompat(@ColorRes id: Int): Int = id.getColorInActivity()

fun Fragment.getColor(@ColorRes id: Int): Int {
    val context = context ?: ActivityTracker.getCurrent() ?: AppContext.get().context()
    return ContextCompat.getColor(context, id)
}

/** 获取颜色列表资源 */
fun @receiver:ColorRes Int.getColorStateList(): ColorStateList? {
    // Resolves with the application context only, so a theme-dependent color state list uses the
    // application theme, not an activity's.
    return AppCompatResources.getColorStateList(AppContext.get().context(), this)
}

fun Context.getColorSafely(@ColorRes id: Int): Int {
    // Only a ContextWrapper with an attached base context resolves the color itself; an unattached
    // wrapper or any other Context is replaced by the application context.
    if (this is ContextWrapper && this.baseContext != null) {
        return ContextCompat.getColor(this, id)
    }

    return ContextCompat.getColor(AppContext.get().context(), id)
}

/** 获取尺寸资源 */
fun Context.getDimensionPixelSize(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

fun @receiver:DimenRes Int.getAppDimensionPixelSize(): Int {
    return AppContext.get().context().resources.getDimensionPixelSize(this)
}

/** 判断对应的 Activity 是否存在对话框类型的视图 */
fun Activity?.hasDialogView(): Boolean {
    // A null or finishing activity yields false. Otherwise the decor tree is searched for any view
    // whose content description contains "dialog", and any match returns true.
    var result = false
    if (this != null && !isFinishing) {
        this.window?.decorView?.let { decor ->
            val views = ArrayList<View>()
            decor.findViewsWithText(views, "dialog", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            result = views.count() > 0
        }
    }

    return result
}

fun Context.showToastMain(string: String) {
    // The stack trace is captured here on the caller's thread before posting, so an interceptor
    // sees the real call site rather than the main-thread runnable. The interceptor is notified
    // even for empty text.
    val originalReporter: ((String, Array<out StackTraceElement>) -> Unit)? = ToastInterceptor.getHandler()
    if (originalReporter != null) {
        originalReporter(string, Throwable().stackTrace)
    }
    ThreadUtils.runOnMainThread {
        showToast(string)
    }
}

fun Context.ignoreToast(string: String) {
}

/**
 * Empty text is dropped silently, and runSafely discards any Throwable thrown while building or
 * showing the toast.
 */
private fun Context.showToast(text: String) {
    if (text.isEmpty()) {
        return
    }
    runSafely {
        makeToast(this, text)
    }
}

/**
 * type defaults to -1 and is passed unchanged to makeToastDialog.
 */
private fun Context.showDialogToast(text: String, type: Int = -1) {
    if (text.isEmpty()) {
        return
    }
    runSafely {
        makeToastDialog(text, type)
    }
}

@Suppress("DEPRECATION")
fun makeToast(context: Context, string: String) {
    // The toast from makeText supplies the duration; its default view is replaced below by a
    // styled TextView.
    val toast = Toast.makeText(context, string, Toast.LENGTH_SHORT)

    val toastView = TextView(context)
    toastView.run {
        this.text = string
        setTextColor(Color.WHITE)
        textSize = 14f
        setBackgroundResource(R.drawable.common_solid_bg10_radius_12_bg)
        setPadding(
            20f.dpToPxInt(),
            12f.dpToPxInt(),
            20f.dpToPxInt(),
            12f.dpToPxInt()
        )
        // Caps the width at 300dp so long messages wrap instead of spanning the screen.
        maxWidth = 300.dpToPxRoundedInt()
        gravity = Gravity.CENTER

        // setLineHeight is only available from API 28, so older releases fall back to a 1.3
        // line-spacing multiplier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lineHeight = 22.4f.dpToPxInt()
        } else {
            setLineSpacing(0f, 1.3f)
        }
    }

    // The deprecated custom-view path is what lets the styled TextView replace the system toast
    // view.
    toast.view = toastView

    // Places the toast at the screen center with no offset.
    toast.setGravity(Gravity.CENTER, 0, 0)

    // Patching has to happen before show, because show hands the toast's internal object to the
    // system, which then posts to its handler.
    patchToastHandler(toast)

    try {
        // Exceptions from show are swallowed, so a toast that fails to appear gives no signal to
        // the caller.
        toast.show()
    } catch (e: Exception) {
        // ignore
    }
}

private fun Context.makeToastDialog(text: String, type: Int) {
    // Tries the receiver when it is an unfinished FragmentActivity, then the tracked activity when
    // it is a FragmentActivity, then the legacy ToastDialog on any tracked activity. With nothing
    // tracked, nothing is shown.
    if (this is FragmentActivity && !this.isFinishing) {
        CommonToastDialogFragment.show(text, this, type)
    } else if (ActivityTracker.getCurrent() is FragmentActivity) {
        CommonToastDialogFragment.show(text, ActivityTracker.getCurrent() as FragmentActivity, type)
    } else {
        val activity = ActivityTracker.getCurrent() ?: return
        ToastDialog.showToast(activity, text, type)
    }
}

/**
 * 防止在 Android 7.1.1 中 Toast 抛出 BadTokenException 导致崩溃:
 * 替换 Toast$TN 中的 mHandler, 并在处理消息时捕获该异常
 */
private fun patchToastHandler(toast: Toast) {
    // Only API level 25 is patched; every other release returns immediately.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
        return
    }
    try {
        // mTN and mHandler are private framework fields, so any lookup or cast failure lands in
        // the outer Throwable catch and leaves the toast unpatched.
        val field = Toast::class.java.getDeclaredField("mTN")
        field.isAccessible = true
        val tn = field.get(toast)

        val preHandlerField = tn.javaClass.getDeclaredField("mHandler")
        preHandlerField.isAccessible = true
        val preHandler = preHandlerField.get(tn) as Handler
        preHandlerField.set(
            tn,
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    try {
                        preHandler.handleMessage(msg)
                    } catch (e: WindowManager.BadTokenException) {
                    }
                }
            }
        )
    } catch (t: Throwable) {
    }
}

/** 无论在哪个页面，显示在最前面的 activity 上 */
fun showToastTopActivity(string: String) {
    // The target context is looked up inside the runnable, so the activity on top when the toast
    // runs receives it, not the one on top at call time.
    val originalReporter: ((String, Array<out StackTraceElement>) -> Unit)? = ToastInterceptor.getHandler()
    if (originalReporter != null) {
        originalReporter(string, Throwable().stackTrace)
    }
    ThreadUtils.runOnMainThread {
        (ActivityTracker.getCurrent() ?: AppContext.get().context()).showToast(string)
    }
}

fun showResToastTopActivity(@StringRes resId: Int) {
    // The text is resolved on the calling thread against the activity current at call time, so the
    // interceptor receives the final string.
    val text = resId.getTextInActivity()
    val originalReporter: ((String, Array<out StackTraceElement>) -> Unit)? = ToastInterceptor.getHandler()
    if (originalReporter != null) {
        originalReporter(text, Throwable().stackTrace)
    }
    ThreadUtils.runOnMainThread {
        (ActivityTracker.getCurrent() ?: AppContext.get().context()).showToast(text)
    }
}

fun Context.showToastInActivity(@StringRes resId: Int) {
    // The receiver is used only as the toast context; the string itself is resolved through the
    // tracked activity.
    val text = resId.getTextInActivity()
    val originalReporter: ((String, Array<out StackTraceElement>) -> Unit)? = ToastInterceptor.getHandler()
    if (originalReporter != null) {
        originalReporter(text, Throwable().stackTrace)
    }
    ThreadUtils.runOnMainThread {
        showToast(text)
    }
}

/** 返回当前网络类型 (2G/3G/4G/5G/WiFi), 无网络或无法识别时返回空串 */
fun Context.getNetworkTypeName(): String {
    // Returns an empty string when there is no active network, when it is not connected or
    // available, when its type is neither mobile nor Wi-Fi, or when its mobile subtype is not
    // listed below.
    var networkType = ""
    try {
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable &&
            activeNetworkInfo.isConnected
        ) {
            when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    // 取值对应 TelephonyManager.NETWORK_TYPE_*
                    networkType = when (activeNetworkInfo.subtype) {
                        1, 2, 4, 7, 11, 16 -> NETWORK_TYPE_2G
                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NETWORK_TYPE_3G
                        13, 18, 19 -> NETWORK_TYPE_4G
                        20 -> NETWORK_TYPE_5G
                        else -> networkType
                    }
                }

                // Any Wi-Fi connection reports "WiFi" regardless of its speed.
                ConnectivityManager.TYPE_WIFI -> networkType = NETWORK_TYPE_WIFI
            }
        }
        return networkType
    } catch (e: Exception) {
        // Any exception, including one from a failed service lookup, is printed and the result is
        // an empty string.
        e.printStackTrace()
        return ""
    }
}

fun Activity.hasOtherWindowOnTopOfActivity(): Boolean {
    // WindowManagerGlobal's mViews and mParams are read as parallel lists. The index of this decor
    // in mViews picks its own LayoutParams, whose token becomes decorToken.
    val decor: View = window.decorView
    val windowToken = decor.windowToken
    val index = getWindowManagerGlobalField<View>("mViews")?.indexOfFirst { it == decor }
    val paramsList = getWindowManagerGlobalField<WindowManager.LayoutParams>("mParams")
    val decorToken = index?.let { paramsList?.getOrNull(it)?.token }
    // 统计属于当前 Activity 的窗口 token 数量
    val count = paramsList
        ?.map { it.token }
        ?.filter { it == null || it == windowToken || it == decorToken }
        ?.size
    // Windows whose token is null, equals the decor's window token, or equals decorToken are
    // counted. For example, an activity window plus one attached dialog gives 2, so the result is
    // true. If reflection fails, the count is 0 and the result is false.
    return (count ?: 0) > 1
}

val Context.launchIntent: Intent?
    get() = packageManager.getLaunchIntentForPackage(applicationContext.packageName)?.apply {
        if (!hasCategory(Intent.CATEGORY_LAUNCHER)) addCategory(Intent.CATEGORY_LAUNCHER)
        setPackage(null)
        addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

val Context.activityIntent: Intent?
    get() = findActivity()?.intent

@Suppress("UNCHECKED_CAST")
fun <T> getWindowManagerGlobalField(params: String): ArrayList<T>? {
    try {
        val cWMGlobal = Class.forName("android.view.WindowManagerGlobal")
        val m_instance = cWMGlobal.getMethod("getInstance")
        val oWMGlobal = m_instance.invoke(null)
        val f = cWMGlobal.getDeclaredField(params)
        f.isAccessible = true
        return f.get(oWMGlobal) as ArrayList<T>
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun FragmentActivity.dismissToastDialog() {
    // Only a fragment added under this exact tag is found. dismissAllowingStateLoss lets the
    // dismissal run even after the activity's state has been saved.
    ThreadUtils.runOnMainThread {
        (supportFragmentManager.findFragmentByTag("CommonToastDialogFragment") as? CommonToastDialogFragment)?.dismissAllowingStateLoss()
    }
}

var Context.locale: Locale
    get() {
        // Takes the first locale in the configuration, or the JVM default when the list is empty.
        return ConfigurationCompat.getLocales(this.resources.configuration).get(0) ?: Locale.getDefault()
    }
    set(locale) {
        // Compares language codes only, ignoring case, so a switch between regional variants of
        // the same language, such as en-US to en-GB, is skipped.
        if (this.locale.language.equals(locale.language, true)) {
            return
        }

        // Mutates this context's configuration object in place, then pushes it back through
        // updateConfiguration, so only this context's Resources change.
        this.resources.configuration.setLocale(locale)
        this.resources.updateConfiguration(this.resources.configuration, this.resources.displayMetrics)
    }

/** The status bar's height, in pixels. */
@JvmName("statusBarHeightOf")
fun statusBarHeight(context: Context): Int = context.statusBarHeight()

fun Context.statusBarHeight(): Int {
    // The lookup order is the value stored in the default MMKV store, then the framework
    // status_bar_height dimen, then the top of an activity window's visible frame, then 24dp. This
    // function only reads the stored value, and 0 counts as absent.
    val mmkv = MMKV.defaultMMKV()
    var statusHeight = mmkv.decodeInt("status_bar_height", 0)
    if (statusHeight != 0) {
        return statusHeight
    }
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resId != 0) {
        statusHeight = resources.getDimensionPixelSize(resId)
    }
    if (statusHeight != 0) {
        return statusHeight
    }
    val rect = Rect()
    // Non-activity contexts have no window, so the rect stays empty and this step is skipped.
    val window = if (this is Activity) this.window else null
    window?.decorView?.let { decorView ->
        decorView.getWindowVisibleDisplayFrame(rect)
    }
    if (rect.top != 0) {
        return rect.top
    }
    return 24.dpToPxRoundedInt()
}

/** 按当前屏幕方向获取包含虚拟导航条的屏幕真实高度 */
private fun calculateRealScreenHeight(context: Context): Int {
    val realSizes = arrayOfNulls<Point>(2)
    // Slot 0 is for portrait and slot 1 for every other orientation. getRealSize includes system
    // decorations, so y is the full height in the current orientation, meaning the short side in
    // landscape.
    val index = if (context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
    if (realSizes[index] == null) {
        // Returns 0 when no WindowManager is available.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return 0
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        realSizes[index] = point
    }
    return realSizes[index]?.y ?: 0
}

fun Context.realScreenHeight(): Int {
    return calculateRealScreenHeight(this)
}

fun Context.screenLongSide(): Int {
    val displayMetrics = applicationContext.resources.displayMetrics
    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels
    // The larger of the two sides, independent of orientation: 1080x2340 and 2340x1080 both give
    // 2340.
    return if (widthPixels <= heightPixels) heightPixels else widthPixels
}

fun Context.screenShortSide(): Int {
    val displayMetrics = applicationContext.resources.displayMetrics
    val widthPixels = displayMetrics.widthPixels
    val heightPixels = displayMetrics.heightPixels
    return if (widthPixels > heightPixels) heightPixels else widthPixels
}

fun Context.hasVisibleNavigationBar(): Boolean {
    // Requires a nonzero nav-bar dimen. Then, on each of the three recognised vendors, a nonzero
    // gesture or minimal-bar setting means hidden. Last comes the metrics comparison. Because of
    // short-circuiting, each vendor setting is read only on its own vendor.
    return getNavigationBarHeight() != 0 &&
            (!isHuawei() || !isNavigationBarMinimal(this)) &&
            (!isXiaomi() || !isForceFullscreenGesture(this)) &&
            (!isVivo() || !isGestureNavigationEnabled(this)) &&
            isNavigationBarShown(this)
}

/** 通过比较屏幕真实尺寸与可用显示尺寸判断导航栏是否在显示 */
private fun isNavigationBarShown(context: Context): Boolean {
    // Real metrics cover the whole display, while getMetrics excludes system decoration areas.
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val realDisplayMetrics = DisplayMetrics()
    display.getRealMetrics(realDisplayMetrics)
    val realHeight = realDisplayMetrics.heightPixels
    val realWidth = realDisplayMetrics.widthPixels
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    val displayHeight = displayMetrics.heightPixels
    val displayWidth = displayMetrics.widthPixels
    if (displayHeight > displayWidth) {
        // Portrait example: with a real height of 2400 and a nav height of 132, an available
        // height of 2280 gives 2412, which exceeds 2400, so false. An available height of 2268
        // passes, and the 132-pixel gap then makes it true. Landscape repeats this with widths.
        if (context.getNavigationBarHeight() + displayHeight > realHeight) {
            return false
        }
    } else if (context.getNavigationBarHeight() + displayWidth > realWidth) {
        return false
    }
    return realWidth - displayWidth > 0 || realHeight - displayHeight > 0
}

fun Context.getNavigationBarHeight(): Int {
    try {
        // Reports the configured bar size even while the bar is hidden;
        // getNavigationBarHeightIfVisible adds the visibility check. A missing dimen gives 0.
        val identifier: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (identifier != 0) {
            return resources.getDimensionPixelSize(identifier)
        }
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
    }
    return 0
}

fun Context.getNavigationBarHeightIfVisible(): Int {
    return if (hasVisibleNavigationBar()) {
        getNavigationBarHeight()
    } else {
        0
    }
}

private fun isNavigationBarMinimal(context: Context): Boolean {
    // A missing setting reads as 0, which counts as off.
    return Settings.Global.getInt(context.contentResolver, "navigationbar_is_min", 0) != 0
}

private fun isForceFullscreenGesture(context: Context): Boolean {
    return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
}

private fun isGestureNavigationEnabled(context: Context) =
    Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0

fun hasNetwork(): Boolean {
    return AppContext.get().context().isNetworkConnected()
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network there is nothing to inspect, so false.
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    return isNetworkUsable(activeNetwork)
}

fun Context.isNetworkUsable(network: Network): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Wi-Fi, cellular or Ethernet transport counts even when not validated; any other transport
    // counts only when the network carries NET_CAPABILITY_VALIDATED.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isScreenOn(): Boolean {
    // If the power state cannot be read, the screen is treated as on.
    return runSafely { isScreenInteractive() } ?: true
}

fun isScreenInteractive(): Boolean {
    val powerManager = AppContext.get().context().getSystemService(Context.POWER_SERVICE) as PowerManager
    return powerManager.isInteractive
}

fun installApk(apkFile: File, onEnd: (Boolean) -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the application package name plus ".fileprovider". A file outside the
        // provider's configured paths throws here, which reports false through onEnd.
        val uri = FileProvider.getUriForFile(
            AppContext.get().context(),
            AppContext.get().context().packageName + ".fileprovider",
            apkFile
        )
        // The read-URI grant lets the installer read the content URI; NEW_TASK lets the intent
        // start as a separate task.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        ActivityTracker.getCurrent()?.startActivity(intent)
        // true only means no exception was thrown while building and sending the intent.
        onEnd(true)
    } catch (e: Exception) {
        Logger.error("InstallApk") {
            "install apk failed $e"
        }
        onEnd(false)
    }
}

fun Context.dial(phoneNum: String) {
    try {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in. Any failure, such as having
        // no dialer, is silently ignored.
        intent.data = Uri.parse("tel:$phoneNum")
        startActivity(intent)
    } catch (e: Exception) {
    }
}

fun isAssetFileExists(fileName: String): Boolean {
    var exists = false
    try {
        // list("") covers only the assets root, so a name in a subdirectory, such as "a/b.json",
        // never matches.
        val files = AppContext.get().context().assets.list("") ?: return false
        files.forEach {
            if (it == fileName) {
                exists = true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return exists
}

fun Context.copyToClipboard(text: CharSequence) {
    try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The plain-text clip has no label and replaces the current primary clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.getClipboardText(): CharSequence {
    var text: CharSequence? = null
    try {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads only the first item's text; empty, non-text or unreadable clips all end as an
        // empty string.
        text = clipboardManager.primaryClip?.getItemAt(0)?.text
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return text ?: ""
}

fun Context.getDensity(): Float {
    return resources.displayMetrics.density
}

/** The theme's actionBarSize in pixels, or 0 when the theme has none. */
fun resolveActionBarSize(theme: Resources.Theme): Int {
    val value = android.util.TypedValue()
    // Resolves references through the theme; an unresolved attribute gives 0. The dimension data
    // is then converted to whole pixels with the theme's display metrics.
    if (!theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
    return android.util.TypedValue.complexToDimensionPixelSize(value.data, theme.resources.displayMetrics)
}

fun Context.getActionBarSize(): Int {
    return resolveActionBarSize(theme)
}

/** 执行代码块, 出现任何异常时返回 null */
fun <T> runSafely(block: () -> T): T? {
    // Catches every Throwable, Errors included. A block that legitimately returns null cannot be
    // told apart from a failure.
    return try {
        block()
    } catch (t: Throwable) {
        null
    }
}

fun readAssetFile(fileName: String): String {
    try {
        val content: String
        // The whole asset is read into one buffer and decoded with Kotlin's default UTF-8. A
        // missing file throws an IOException subclass and returns an empty string; other
        // exceptions propagate.
        val `is`: InputStream = AppContext.get().context().assets.open(fileName)

        val buffer = ByteArray(`is`.available())
        `is`.read(buffer)
        `is`.close()
        content = String(buffer)

        return content
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return ""
}

fun Context.getSupportFragmentManager2(): FragmentManager? {
    // An AppCompatActivity answers directly. Any other ContextWrapper, including a
    // FragmentActivity that is not an AppCompatActivity, is unwrapped through findActivity.
    // Anything else yields null.
    val fag: FragmentManager? = when {
        this is AppCompatActivity -> {
            supportFragmentManager
        }
        this is ContextWrapper -> {
            this.findActivity()?.supportFragmentManager
        }
        else -> {
            null
        }
    }
    return fag
}

fun Context.findActivity(): FragmentActivity? {
    // The FragmentActivity check must come first because activities are ContextWrappers too.
    // Wrappers are unwrapped recursively through baseContext until a non-wrapper, such as a base
    // context, ends the walk with null.
    if (this is FragmentActivity) {
        return this
    }
    if (this is ContextWrapper) {
        return baseContext.findActivity()
    }
    return null
}

/** 查找仍处于活动状态 (未 finishing / destroyed) 的 Activity */
fun Context.findActiveActivity(): FragmentActivity? {
    val activity = findActivity()
    // Excludes activities that are finishing or already destroyed, so the result can still host
    // fragments and dialogs.
    return if (activity == null || activity.isFinishing || activity.isDestroyed) null else activity
}

fun Context.isPackageInstalled(packageName: String?): Boolean {
    packageName ?: return false
    // getPackageInfo throws when the package is not found; any Throwable becomes null and
    // therefore false. A null name is false without a lookup.
    return try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (th: Throwable) {
        null
    } != null
}

/**
 * The helpers above gathered under one name, the way most callers reach them
 * (ResourceUtils.getString, ResourceUtils.showToast ...).
 */
object ResourceUtils {
    private fun appContext(): Context = AppContext.get().context()

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = id.getTextInActivity(*args)

    @JvmStatic
    fun getStringRes(@StringRes id: Int, vararg args: Any?): String = id.getTextInActivity(*args)

    @JvmStatic
    fun toStringFormat(@StringRes id: Int, vararg args: Any?): String = id.getTextInActivity(*args)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = id.getColorInActivity()

    @JvmStatic
    fun getColor(fragment: Fragment, @ColorRes id: Int): Int = fragment.getColor(id)

    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = context.getColorSafely(id)

    @JvmStatic
    fun getColorCompat(@ColorRes id: Int): Int = id.getColorInActivity()

    @JvmStatic
    fun getFragmentColor(fragment: Fragment, @ColorRes id: Int): Int = fragment.getColor(id)

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = id.getDrawable2()

    @JvmStatic
    fun getDrawableRes(@DrawableRes id: Int): Drawable? = id.getDrawable2()

    @JvmStatic
    fun showToast(@StringRes id: Int) = showResToastTopActivity(id)

    @JvmStatic
    fun showToast(text: String?) {
        if (!text.isNullOrEmpty()) showToastTopActivity(text)
    }

    @JvmStatic
    fun showToastRes(@StringRes id: Int) = showResToastTopActivity(id)

    @JvmStatic
    fun showTextToast(text: String?) = showToast(text)

    @JvmStatic
    fun toast(text: String?) = showToast(text)

    @JvmStatic
    fun showToastWithTopActivity(text: String?) = showToast(text)

    @JvmStatic
    fun showMessage(context: Context, text: String?) {
        // Same null and empty check, but the toast uses the given context instead of the top
        // activity.
        if (!text.isNullOrEmpty()) context.showToastMain(text)
    }

    @JvmStatic
    fun showContextToast(context: Context, text: String?) = showMessage(context, text)

    @JvmStatic
    fun showToastExt(context: Context, text: String?) = showMessage(context, text)

    @JvmStatic
    fun <T> runSafely(block: () -> T): T? = com.pelneren.moss.common.util.runSafely(block)

    @JvmStatic
    fun <T> tryOrNull(block: () -> T): T? = com.pelneren.moss.common.util.runSafely(block)

    @JvmStatic
    fun <T> safeCall(block: () -> T): T? = com.pelneren.moss.common.util.runSafely(block)

    @JvmStatic
    fun <T> guard(block: () -> T): T? = com.pelneren.moss.common.util.runSafely(block)

    /**
     * Delegates to ThreadUtils.runOnMainThread.
     */
    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = ThreadUtils.runOnMainThread(block)

    /** Posts [block] to the main thread's queue, to run after the current message. */
    @JvmStatic
    fun postOnMain(block: () -> Unit) {
        ThreadUtils.getMainHandler().post(block)
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.statusBarHeight()

    @JvmStatic
    fun statusBarHeight(context: Context): Int = context.statusBarHeight()

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

    @JvmStatic
    fun isNetworkAvailable(): Boolean = hasNetwork()

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun isNetworkAvailable(context: Context, network: Network): Boolean = context.isNetworkUsable(network)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun checkNetWork(context: Context): Boolean = context.isNetworkConnected()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.realScreenHeight()

    @JvmStatic
    fun screenHeight(context: Context): Int = context.realScreenHeight()

    @JvmStatic
    fun getScreenShortSide(context: Context): Int = context.screenShortSide()

    @JvmStatic
    fun getDensity(context: Context): Float = context.getDensity()

    @JvmStatic
    fun findActivity(context: Context?): FragmentActivity? = context?.findActivity()

    @JvmStatic
    fun findFragmentActivity(context: Context?): FragmentActivity? = context?.findActivity()

    @JvmStatic
    fun findFragmentManager(context: Context?): FragmentManager? = context?.getSupportFragmentManager2()

    @JvmStatic
    fun getFragmentManager(context: Context?): FragmentManager? = context?.getSupportFragmentManager2()

    @JvmStatic
    fun isNightMode(): Boolean = com.pelneren.moss.common.util.isNightMode()

    @JvmStatic
    fun isNightMode(configuration: Configuration): Boolean = isNightModeConfig(configuration)

    @JvmStatic
    fun isSystemNightMode(): Boolean = com.pelneren.moss.common.util.isSystemNightMode()

    @JvmStatic
    fun copyToClipboard(context: Context, text: CharSequence) = context.copyToClipboard(text)
}

/** ResourceUtils.getString and showToast as top-level functions, the way many callers import them. */
fun getString(@StringRes id: Int, vararg args: Any?): String = id.getTextInActivity(*args)

/**
 * Goes through the object, so null or empty text is ignored there.
 */
fun showToast(text: String?) = ResourceUtils.showToast(text)
