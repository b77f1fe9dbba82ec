/*
 * Hosts a HomeFragment in ContainerActivity, runs SettingApi's privacy-consent check on creation,
 * and turns each new intent into a HomeAction for the fragment; the companion's launch starts it
 * from any Context.
 */
package com.pelneren.moss.business.home.impl.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalmevel.app.claymore.claymoreService
import com.pelneren.moss.business.home.api.HomeAction
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.runSafely
import app.home2.HomeFragment
import app.log2.Logger

class HomeActivity : ContainerActivity<HomeFragment>() {

    override var jumpToMainOnFinish = false

    private val transition = ActivityTransition.None

    override val statusBarLight = true

    override val transitionConfig get() = transition

    override fun createContentFragment(): HomeFragment {
        return HomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; onCreate does not pass the launch intent to handleIntent.
        claymoreService<SettingApi>().checkPrivacyConsent(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        handleIntent(intent)
    }

    /**
     * A missing or unreadable HomeAction extra falls back to HomeAction("home"), and tabId is
     * always overwritten with the "tabId" extra, or "" when absent, even if the parsed action
     * carried its own. If fragmentRef yields no fragment, the action is dropped.
     */
    fun handleIntent(intent: Intent) {
        val homeAction = runSafely {
            parseHomeAction(intent)
        } ?: HomeAction("home")
        val tabId = runSafely {
            parseTabId(intent)
        }.orEmpty()
        homeAction.tabId = tabId
        fragmentRef.get()?.handleHomeAction(homeAction)
    }

    companion object {

        fun launch(context: Context?) {
            Logger.info("ShareSchemaRecover") { "[step=homeLaunch] HomeActivity.launch, ctx=${context?.javaClass?.simpleName}" }
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, HomeActivity::class.java))
        }

        private fun parseHomeAction(intent: Intent): HomeAction? {
            return intent.getParcelableExtra("INTENT_HOME_ACTION_KEY")
        }

        private fun parseTabId(intent: Intent): String? {
            return intent.getStringExtra("tabId")
        }
    }
}
