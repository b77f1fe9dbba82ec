/*
 * Routes home-page requests. When the tracked current activity is already a HomeActivity, the
 * HomeAction is delivered to it in a fresh Intent on the main thread. Otherwise launchMain is
 * called with the action added as an extra under homeActionKey. The other members answer questions
 * about the home screen by inspecting the tracked current activity, its fragment and the selected
 * tab, or a stored red-dot hint string. The class is annotated as binding to HomeActionService.
 */
package app.home.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import annotations.ComponentBinding
import app.common3.ActivityTracker
import app.common3.launchMain
import home.HomeActionService
import app.home2.HomeFragment
import app.log2.Logger
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import home2.HomeRepository

@ComponentBinding(HomeActionService::class)
internal class HomeActionBridge : HomeActionService {

    override fun startHomePage(context: Context?, action: HomeAction) {
        // Both branches use this lambda, so the action travels under the same extra key whether it
        // is dispatched in place or through launchMain.
        val putKey: (Intent) -> Unit = { intent ->
            intent.putExtra(homeActionKey, action)
        }
        // This check runs on the calling thread, while the dispatch below is deferred to the main
        // thread.
        if (ActivityTracker.currentActivity() is HomeActivity) {
            Logger.logInfo("HomeAction") {
                "startHomePageAction dispatchIntent action:${action.tabKey}"
            }
            // handleIntent
            ResourceUtils.runOnMainThread {
                // The current activity is read again on the main thread and cast; if it changed in
                // between, the action is not dispatched.
                val component = ActivityTracker.currentActivity() as? HomeActivity ?: return@runOnMainThread
                val intent = Intent()
                putKey(intent)
                component.handleIntent(intent)
            }
        } else {
            Logger.logInfo("HomeAction") {
                "startHomePageAction launchMain action:${action.tabKey} ctx:$context"
            }
            // The same putKey is passed so that the launch intent carries the action for the home
            // screen to read.
            launchMain(context, putKey)
        }
    }

    override fun isAvailable(): Boolean {
        // Availability depends only on whether the subscribe-tab red-dot hint string from
        // HomeRepository is non-empty.
        val redDotHintStr = HomeRepository.subscribeTabRedDotHintStr
        return StringUtils.isNotEmpty(redDotHintStr)
    }

    override fun openHome(context: Context) {
        HomeActivity.launch(context)
    }

    override fun isHomeActivity(activity: Activity?): Boolean = activity is HomeActivity

    override fun isHomeTabActive(): Boolean {
        val component = ActivityTracker.currentActivity()
        
        if (component !is HomeActivity) {
            return false
        }
        
        // If the fragment is not a HomeFragment, the safe cast yields null, currentTab becomes
        // null and the method returns false.
        val homeFragment = component.fragment as? HomeFragment
        
        val currentTab = homeFragment?.viewModel?.currentTab
        // The result is true only when the selected tab's key is exactly "home". A null anywhere
        // in the chain leaves the left side null, which is not equal to "home".
        return currentTab?.key() == "home"
    }
    
    companion object {
        const val homeActionKey = "INTENT_HOME_ACTION_KEY"
        const val tabIdKey = "tabId"
    }
}
