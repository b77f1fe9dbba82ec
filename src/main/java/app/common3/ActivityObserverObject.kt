/*
 * callOnceOnResumed and addActivityLaunchCallback both go through watch, which registers an
 * application-wide lifecycle callback, offers each new activity to the action, and unregisters
 * itself the first time the action returns true. Activities that were resumed or started before
 * the call are not offered. The other helpers act directly on one activity's window, theme or view
 * tree and keep no state of their own.
 */
package app.common3

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import appenv.AppContext

/**
 * Activity helpers that callers reach as ActivityObserver.x. The observe family runs a callback
 * on the activities that come up next until it returns true.
 */
object ActivityObserver {

    /** Runs [action] on each activity resumed from now on, until it returns true. */
    @JvmStatic
    fun callOnceOnResumed(action: (Activity) -> Boolean) = watch(action, onStart = false)

    /**
     * observe, observeActivity, doOnTopActivity and addActivityCallback are aliases that all fire
     * on resume, exactly like callOnceOnResumed.
     */
    @JvmStatic
    fun observe(action: (Activity) -> Boolean) = callOnceOnResumed(action)

    @JvmStatic
    fun observeActivity(action: (Activity) -> Boolean) = callOnceOnResumed(action)

    @JvmStatic
    fun doOnTopActivity(action: (Activity) -> Boolean) = callOnceOnResumed(action)

    @JvmStatic
    fun addActivityCallback(action: (Activity) -> Boolean) = callOnceOnResumed(action)

    /** Runs [action] on each activity started from now on, until it returns true. */
    @JvmStatic
    fun addActivityLaunchCallback(action: (Activity) -> Boolean) = watch(action, onStart = true)

    /** Draws [activity] edge to edge when [edgeToEdge], else inside the system bars. */
    @JvmStatic
    fun observe(activity: Activity, edgeToEdge: Boolean) {
        // setDecorFitsSystemWindows takes the opposite flag: edgeToEdge true passes false, which
        // lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(activity.window, !edgeToEdge)
    }

    @JvmStatic
    fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun getDecorView(activity: Activity): View = activity.window.decorView

    @JvmStatic
    fun getContentView(activity: Activity): View? =
        activity.findViewById<ViewGroup>(android.R.id.content)?.let { if (it.childCount > 0) it.getChildAt(0) else null }

    /**
     * Portrait is locked except for translucent activities on Android 8.0, which may not request
     * an orientation.
     */
    @JvmStatic
    fun shouldLockPortrait(activity: Activity): Boolean {
        // Only API 26 is checked; every other level, above or below, locks portrait without
        // reading the theme.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return true
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        // The typed array is recycled inside also, after the value is read but before it is
        // negated.
        return !attrs.getBoolean(0, false).also { attrs.recycle() }
    }

    @JvmStatic
    fun hideSystemBars(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    @JvmStatic
    fun applyLightStatusBar(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    private fun watch(action: (Activity) -> Boolean, onStart: Boolean) {
        val app = AppContext.instance().getApplication()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private fun offer(activity: Activity) {
                // Unregistering from inside the callback stops later deliveries; an action that
                // never returns true stays registered for the life of the process.
                if (action(activity)) app.unregisterActivityLifecycleCallbacks(this)
            }

            override fun onActivityStarted(activity: Activity) {
                if (onStart) offer(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                if (!onStart) offer(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
