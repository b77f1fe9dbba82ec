/*
 * Every call does nothing and every query answers false. The inherited onAppLaunch calls openHome,
 * so it does nothing too. isAvailable returning false lets callers tell this apart from a real
 * home.
 */
package home

import android.app.Activity
import android.content.Context
import com.pelneren.moss.business.home.api.HomeAction

/** The loader's second HomeActionService: used when no home is in the build; it opens nothing. */
class DefaultHomeActionService : HomeActionService {
    override fun startHomePage(context: Context?, action: HomeAction) {}

    override fun openHome(context: Context) {}

    override fun isAvailable(): Boolean = false

    override fun isHomeActivity(activity: Activity?): Boolean = false

    override fun isHomeTabActive(): Boolean = false
}
