/*
 * Registers an application-wide lifecycle callback that stays registered until action accepts a
 * resumed activity. The host activity is captured once, at call time.
 */
package app.common3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Runs [action] when an activity other than this fragment's host next resumes, as the page below
 * does once the host finishes; [action] returns true once it has done its work, false to wait for
 * the next resume.
 */
fun Fragment.onNextActivityResumed(action: (Activity) -> Boolean) {
    // A fragment with no activity registers nothing, and action never runs.
    val host = activity ?: return
    val application = host.application
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // The host check compares identity, so another instance of the host's class still
            // counts. When action returns false, the callback stays registered and is asked again
            // on the next non-host resume.
            if (activity !== host && action(activity)) application.unregisterActivityLifecycleCallbacks(this)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
