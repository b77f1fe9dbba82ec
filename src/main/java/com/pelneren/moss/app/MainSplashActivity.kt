/*
 * Makes app start wait for privacy consent, then sends the user to onboarding or to the page the
 * launch intent asks for. Each onResume checks a flag stored in MMKV. While the flag is true, a
 * FIRST dialog is shown. Declining it brings up a REMIND dialog 400 ms later, and declining that
 * finishes the activity. Accepting either dialog clears the flag and calls scheduleNextPage. That
 * method marks permission granted and posts the routing runnable on the main handler, which opens
 * the next page and finishes the splash.
 */
package com.pelneren.moss.app

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import annotations.ClaymoreServiceLoader
import app.common3.ActivityObserver
import app.common3.BootUtil
import app.common3.ThreadUtils
import app.dialog2.PrivacyController
import app.log2.Logger
import app.relink.Navigator
import com.tencent.mmkv.MMKV
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.dismissSafely
import sydetor.PrimitiveDelegate
import home.HomeActionService
import watchdog.WatchdogApi

class MainSplashActivity: BaseActivity() {

    private var dialogShowing = false
    private var jumpToMain = false

    override val statusBarLight: Boolean = true

    override val transitionConfig = ActivityTransition.none

    override var jumpToMainOnFinish: Boolean
        get() = jumpToMain
        set(jump) {
            this.jumpToMain = jump
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setNavigationBarColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        // Starts the launch mark that the runnable closes with reportMarkEnd.
        WatchdogApi.reportMark("rd_app_launch")

        // The page is scheduled here only when no dialog is shown or pending; otherwise the dialog
        // callbacks schedule it.
        if (!showPrivacyDialogIfNeeded(this)) {
            scheduleNextPage()
        }
    }

    private fun showPrivacyDialogIfNeeded(activity: Activity): Boolean {
        // While a dialog is up, a repeat onResume shows no second dialog, and returning true keeps
        // the next page from being scheduled early.
        if (dialogShowing) return true
        val fm = supportFragmentManager
        if (startPrivacyDialog) {
            dialogShowing = true
            PrivacyDialogs.show(fm, PrivacyDialogs.Type.FIRST, { dialog ->
                scheduleNextPage()
                dialog.dismissSafely()
                // Clearing the stored flag lets later launches skip the dialog.
                startPrivacyDialog = false
                dialogShowing = false
            }, { dialog ->
                dialog.dismissSafely()
                // The reminder is posted on the main handler 400 ms after the first dialog is
                // dismissed.
                ThreadUtils.getMainHandler().postDelayed({
                    PrivacyDialogs.show(fm, PrivacyDialogs.Type.REMIND, { dialog ->
                        dialog.dismissSafely()
                        startPrivacyDialog = false
                        dialogShowing = false
                        scheduleNextPage()
                    }, {
                        // Declining the reminder closes the splash without scheduling the next
                        // page. The flag stays true, so the dialog returns on the next launch.
                        activity.finish()
                    })
                }, 400)
            })
            return true
        } else {
            return false
        }
    }

    private fun scheduleNextPage() {
        Logger.i(TAG) { "launchNextPage" }
        PrivacyController.onPermissionGranted()
        // The runnable is posted only while ActivityObserver reports this activity alive.
        if (ActivityObserver.isAlive(this)) {
            val mainHandler = ThreadUtils.getMainHandler()
            // Removing before posting leaves at most one pending runnable when scheduleNextPage
            // runs more than once.
            mainHandler.removeCallbacks(runnable)
            mainHandler.post(runnable)
        }
    }

    // Opens onboarding or the page the launch intent points to, then closes the splash.
    private val runnable = Runnable {
        try {
            Logger.log("ShareSchemaRecover") { "[step=splash] showNextPageRunnable enter" }
            WatchdogApi.reportMarkEnd("rd_app_launch")
            ClaymoreServiceLoader.loadFirst(HomeActionService::class.java).onAppLaunch(this)

            // If loading SettingApi or the query throws, onboarding counts as finished and the
            // intent's target page is opened instead.
            val hasFinishOnboarding = runCatching<Boolean> { ClaymoreServiceLoader.loadFirst(SettingApi::class.java).hasOnboardingInterest() }.getOrDefault(true)
            Logger.log("ShareSchemaRecover") { "[step=splash] hasFinishOnboarding=$hasFinishOnboarding, isFirstInit=${BootUtil.isInitialFirstInit()}" }
            if (!hasFinishOnboarding) {
                Logger.log("ShareSchemaRecover") { "[step=splash] not finished, calling launchOnboardingPage" }
                WatchdogApi.reportEvent("rd_app_launch", mutableMapOf<String, Any>("first_launch" to BootUtil.isInitialFirstInit(), "to_onboarding" to true))
                Logger.log("ShareSchemaRecover") { "[step=splash] about to call launchOnboardingPage (this is where preReadClipboardSchema will fire)" }
                // isOldUser is true when BootUtil reports this is not the initial first init.
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).launchOnboarding(this, false, -1, "", isOldUser = !BootUtil.isInitialFirstInit())
            } else {
                Logger.log("ShareSchemaRecover") { "[step=splash] already finished, skipping onboarding; handle push intent" }
                ClaymoreServiceLoader.loadFirst(Navigator::class.java).handleIntent(this, intent)
            }
            // Both branches finish the splash. If any step above throws, the catch only logs it
            // and finish is not reached.
            finish()
        } catch (e: Exception) {
            Logger.e("ShareSchemaRecover") { "[step=splash] showNextPageRunnable crashed: ${e.message}" }
            e.printStackTrace()
        }
    }

    private val launchUrl = "exampleapp://biz.example?bundleName=videoApp&title=Video&pageImmersive=2&toolbarBgColor=%23111213&toolbarTintColor=%23FFFFFF&statusBarTextType=light"


    companion object {
        const val TAG = "MainSplash"

        /**
         * The flag lives in the default MMKV instance under START_PRIVACY_DIALOG, defaults to
         * true, and is shared by every instance of this activity.
         */
        private var startPrivacyDialog by PrimitiveDelegate(Boolean::class, MMKV.defaultMMKV(), "START_PRIVACY_DIALOG", true)
    }
}
