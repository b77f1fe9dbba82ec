/*
 * Follows the app's activity lifecycle to decide when float views registered in FloatViewRegistry
 * are shown, hidden or dismissed. init must run before anything else, because it stores the
 * Application and registers the listener. That listener counts started activities and weakly
 * remembers the most recently resumed one. On each resume, every view's showPattern, needShow and
 * filterSet decide its visibility. On a stop that leaves no started activity, or that finishes an
 * activity, views tied to a finishing window are dismissed and the rest are shown or hidden by
 * showPattern.
 */
package floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tracking.TrackingScope
import floatview.FloatViewRegistry
import java.lang.ref.WeakReference

object FloatWindowManager {

    lateinit var application: Application

    /**
     * Goes up on each start and down on each stop. A value above zero means at least one activity
     * is started, which hasStartedActivities reports.
     */
    private var activityCount = 0


    /**
     * Held weakly so the manager does not keep a finished activity alive, and topActivity becomes
     * null once the activity is collected.
     */
    private var topActivityRef: WeakReference<Activity>? = null

    val topActivity: Activity?
        get() = topActivityRef?.get()

    val hasStartedActivities: Boolean
        get() = activityCount > 0

    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }

    /**
     * The default visible value is read when the call is made, so it reflects the activity count
     * at that moment.
     */
    internal fun updateFloatVisibility(
        visible: Boolean = hasStartedActivities,
        tag: String
    ) = FloatViewRegistry.updateVisibility(visible, tag)

    internal class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(
            activity: Activity?,
            savedInstanceState: Bundle?
        ) {
            // no-op
        }

        override fun onActivityStarted(activity: Activity?) {
            if (activity != null) {
                activityCount++
            }
        }

        override fun onActivityResumed(activity: Activity?) {
            if (activity != null) {
                // The previous reference is cleared before being replaced by the newly resumed
                // activity.
                topActivityRef?.clear()
                topActivityRef = WeakReference(activity)
                dispatchResumed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity?) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity?) {
            if (activity != null) {
                activityCount--
                dispatchStopped(activity)
            }
        }

        override fun onActivitySaveInstanceState(
            activity: Activity?,
            outState: Bundle?
        ) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity?) {
            // no-op
        }
    }

    private fun dispatchStopped(activity: Activity) {
        // 仍有前台页面且当前页面未结束时无需处理
        if (!activity.isFinishing && hasStartedActivities) {
            return
        }
        // The loop is reached only when the stopped activity is finishing or no activity is still
        // started. For example, stopping one of two started activities without finishing it leaves
        // the count at 1 and returns early.
        for ((tag, entry) in FloatViewRegistry.floatViews()) {
            if (activity.isFinishing) {
                val token = entry.layoutParams().token
                // A view is dismissed only when its layout token equals the finishing activity's
                // window token, meaning it was attached to that activity's window.
                if (token != null && token == activity.window?.decorView?.windowToken) {
                    FloatViewRegistry.dismiss(tag, true)
                }
            }
            val config = entry.config()
            // This runs only once no activity is started, and never for CURRENT_ACTIVITY views.
            // FOREGROUND views are hidden, while any other pattern is shown if needShow is set, so
            // a BACKGROUND view with needShow appears when the app leaves the foreground.
            if (!hasStartedActivities
                && entry.config().showPattern != TrackingScope.CURRENT_ACTIVITY
            ) {
                updateFloatVisibility(
                    visible = config.showPattern != TrackingScope.FOREGROUND && config.needShow,
                    tag = tag
                )
            }
        }
    }

    private fun dispatchResumed(activity: Activity) {
        FloatViewRegistry.floatViews().forEach {
            val tag = it.key
            val config = it.value.config()

            // CURRENT_ACTIVITY views are left untouched on resume.
            if (config.showPattern == TrackingScope.CURRENT_ACTIVITY) {
                return@forEach
            }

            // BACKGROUND views are hidden whenever any activity resumes.
            if (config.showPattern == TrackingScope.BACKGROUND) {
                updateFloatVisibility(visible = false, tag = tag)
                return@forEach
            }

            // Views of any other pattern are shown on resume unless the resumed activity's class
            // name is in filterSet. When needShow is false, their visibility is left as it was.
            if (config.needShow) {
                val hide = config.filterSet.contains(activity.componentName.className)
                updateFloatVisibility(visible = !hide, tag = tag)
            }
        }
    }
}
