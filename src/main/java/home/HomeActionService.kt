/*
 * Callers reach home through this interface without depending on home itself. The three queries
 * report whether home is built in, whether an activity is home, and whether its tab is active.
 * openHome and startHomePage move to home; startHomePage also accepts a null context.
 */
package home

import android.app.Activity
import android.content.Context
import com.pelneren.moss.business.home.api.HomeAction

/**
 * Opens home, or one of its tabs, from anywhere in the app (HomeActionBridge); DefaultHomeActionService
 * stands in when home is not in the build.
 */
interface HomeActionService {
    /** Brings home forward with [action]: handed to a home already in front, else home is started. */
    fun startHomePage(context: Context?, action: HomeAction)

    fun openHome(context: Context)

    fun isAvailable(): Boolean

    fun isHomeActivity(activity: Activity?): Boolean

    fun isHomeTabActive(): Boolean

    /**
     * Called by the splash once per launch, before it leaves for onboarding or the launch intent's
     * route: home is opened first, so it stands beneath them (a finished onboarding uncovers it).
     */
    fun onAppLaunch(context: Context) = openHome(context)
}
