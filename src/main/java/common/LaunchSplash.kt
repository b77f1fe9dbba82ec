/*
 * Opens the app's launcher activity by class name.
 */
package common

import android.content.Context
import android.content.Intent
import appenv.AppContext

/** Starts the app's launcher (the splash), letting [onIntent] adjust the intent. */
fun Context.launchSplash(onIntent: Intent.() -> Unit = {}) {
    // onIntent runs after the class name is set, so it can add flags or extras. From a context
    // that is not an activity, it must add FLAG_ACTIVITY_NEW_TASK, as startActivity requires.
    startActivity(Intent().setClassName(this, AppContext.launchInfo().className()).apply(onIntent))
}
