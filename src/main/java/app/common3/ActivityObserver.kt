/*
 * Extension helpers for activities, dialogs and windows that set system bar colours and system UI
 * visibility bits, show or hide system bars, read theme attributes and run actions on lifecycle
 * events. applyWindowTheme reads the theme's light-bar attributes and builds a visibility flag
 * set. It then adjusts window flags and passes the theme colour to the shared
 * setStatusBarColor(window, ...). The one-shot lifecycle helpers register an adapter on the
 * application obtained from AppContext. The content helpers look up the android.R.id.content frame
 * and force it non-null, so they throw if that view is absent.
 */
package app.common3

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import appenv.AppContext
import lifecycle.ActivityLifecycleAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.pelneren.moss.common.util.getStatusBarColor
import com.pelneren.moss.common.util.isLightNavigationBar
import com.pelneren.moss.common.util.isLightStatusBar

/**
 * Shows both status and navigation bars through the insets controller of the content frame; a null
 * activity does nothing.
 */
inline fun setRootInsetsEnabled(activity: Activity?) {
    activity
        ?.getContentLayout()
        ?.let { ViewCompat.getWindowInsetsController(it) }
        ?.show(WindowInsetsCompat.Type.systemBars())
}

inline fun setStatusBarColor(window: Window, isLightStatusBar: Boolean, color: Int = Color.WHITE) {
    // A light status bar ignores the given colour and becomes transparent; otherwise the given
    // colour is used, white by default.
    window.statusBarColor = if (isLightStatusBar) Color.TRANSPARENT else color
}

inline fun Activity.setStatusBarColor(isLightStatusBar: Boolean, color: Int = Color.WHITE) {
    window?.let { window ->
        setStatusBarColor(window, isLightStatusBar, color)
    }
}

fun Dialog.setStatusBarColor(isLightStatusBar: Boolean, color: Int = Color.WHITE) {
    window?.let { window ->
        setStatusBarColor(window, isLightStatusBar, color)
    }
}

fun Activity.applyActivityTheme() {
    window.applyWindowTheme(theme)
}

fun Window.applyWindowTheme(theme: Resources.Theme) {
    // The whole visibility value is replaced, so bits set earlier, such as
    // SYSTEM_UI_FLAG_FULLSCREEN, are dropped. Example: a theme with a light status bar and a light
    // navigation bar on API 26 gives LAYOUT_STABLE | LAYOUT_FULLSCREEN | LIGHT_STATUS_BAR |
    // LIGHT_NAVIGATION_BAR.
    decorView.systemUiVisibility =
        if (theme.isLightStatusBar()) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }.let {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so older versions keep
            // the flags unchanged.
            if (theme.isLightNavigationBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                it
            }
        }
    // Window.statusBarColor only takes effect when the window draws system bar backgrounds and
    // translucent status is off, so both flags are set before the colour.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    setStatusBarColor(
        this@applyWindowTheme,
        theme.isLightStatusBar(),
        theme.getStatusBarColor()
    )
}

/* Navigation bar */

fun Activity.setNavigationBarTransparent() {
    window.setNavigationBarTransparent()
}

/* Insets */

inline fun setRootInsetsDisabled(activity: Activity?) {
    activity
        ?.getContentLayout()
        ?.let { ViewCompat.getWindowInsetsController(it) }
        ?.hide(WindowInsetsCompat.Type.systemBars())
}

/* Screen */

inline val Activity?.isFullscreen get() =
    ((this?.window?.decorView?.systemUiVisibility ?: 0) and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0

/**
 * Only the FULLSCREEN bit is set or masked out; all other visibility bits are kept.
 */
@Suppress("DEPRECATION")
inline fun Activity.setFullscreen(fullscreenIsEnabled: Boolean) =
    window.decorView.run {
        systemUiVisibility = when {
            fullscreenIsEnabled -> systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
            else -> systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        }
    }

/* Status bar */

inline val Activity?.isLightStatusBar get() =
    ((this?.window?.decorView?.systemUiVisibility ?: 0) and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0

fun Window.setLightStatusBar() {
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Window.clearLightStatusBar() {
    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

fun Activity.setLightStatusBar() {
    window.setLightStatusBar()
}

fun Activity.clearLightStatusBar() {
    window.clearLightStatusBar()
}

/**
 * True only when a window exists, its light-status bit is clear and its status bar colour is
 * transparent; a null window yields false through the == true check.
 */
inline val Activity.isDarkStatusBarTransparent
    get() = (
            window?.let { window ->
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0 &&
                        window.statusBarColor == Color.TRANSPARENT
            }
    ) == true

/* Utils */

inline val Activity.isAlive get() = !isFinishing && !isDestroyed

@Suppress("MagicNumber")
fun Window.setNavigationBarTransparent() {
    // isNavigationBarContrastEnforced exists from API 29; turning it off stops the system from
    // drawing a contrast scrim behind a transparent navigation bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isNavigationBarContrastEnforced = false
    }

    navigationBarColor = Color.TRANSPARENT

    // The layout flags are ORed onto the existing bits, so content is laid out behind the status
    // and navigation bars.
    decorView.systemUiVisibility =
        decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/**
 * Reads windowIsTranslucent from the theme, defaulting to false, and recycles the TypedArray
 * before returning.
 */
inline val Activity.isWindowTranslucent get() = with(theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))) {
    getBoolean(0, false).also {
        recycle()
    }
}

/**
 * The action runs on every resume of any activity until it returns true, and only then is the
 * callback unregistered. Returning false keeps it listening.
 */
fun callOnceOnResumed(action: (Activity) -> Boolean) {
    AppContext.get().application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter {
        override fun onActivityResumed(activity: Activity) {
            if (action(activity)) {
                AppContext.get().application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    })
}

fun callOnceOnStarted(action: (Activity) -> Boolean) {
    AppContext.get().application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter {
        override fun onActivityStarted(activity: Activity) {
            if (action(activity)) {
                AppContext.get().application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    })
}

/**
 * Turns off overlap of enter and return transitions and stops shared elements from being drawn in
 * the overlay.
 */
inline fun Window.disableTransitionOverlap() {
    setSharedElementsUseOverlay(false)
    setAllowReturnTransitionOverlap(false)
    setAllowEnterTransitionOverlap(false)
}

/* Common Android */

inline fun <reified T : Fragment?> FragmentActivity.findFragmentById(@IdRes id: Int): T? =
    supportFragmentManager.findFragmentById(id) as? T

inline fun <reified T : Fragment?> FragmentActivity.findFragmentByTag(tag: String): T? =
    supportFragmentManager.findFragmentByTag(tag) as? T

inline fun Activity.getContentLayout(): FrameLayout =
    findViewById<FrameLayout>(android.R.id.content)!!

/**
 * Returns the first child of the content frame, or null when the frame is empty.
 */
inline fun Activity.getContentView(): View? =
    getContentLayout()?.let{ parentView ->
        return@let if (parentView.childCount < 1) null else parentView.getChildAt(0)
    }

inline fun Dialog.getContentLayout(): FrameLayout =
    findViewById<FrameLayout>(android.R.id.content)!!

inline fun Dialog.getContentView(): View? =
    getContentLayout().let { parentView ->
        return@let if (parentView.childCount < 1) null else parentView.getChildAt(0)
    }

/**
 * Null when the package manager has no launch intent for this package. Otherwise the LAUNCHER
 * category is added if missing, the package is cleared, and NEW_TASK with RESET_TASK_IF_NEEDED is
 * added.
 */
inline val Activity.launchIntent: Intent?
    get() {
        val packageName = applicationContext.packageName
        val packageManager = packageManager
        return packageManager.getLaunchIntentForPackage(packageName)?.apply {
            if (!hasCategory(Intent.CATEGORY_LAUNCHER)) {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            `package` = null
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

/**
 * Returns null once the activity is finishing or destroyed, so runIfAlive skips the action in
 * either state.
 */
inline fun FragmentActivity.nullIfDestroyed() = if (isFinishing || isDestroyed) null else this

inline fun FragmentActivity.runIfAlive(action: (FragmentActivity) -> Unit) {
    nullIfDestroyed()?.let(action)
}
