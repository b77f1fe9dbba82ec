/*
 * Applies a gender and interest choice sent from web content. Both entry points, invoke with a web
 * view host and call as a JS callback, lead into applySelection. That method compares the choice
 * with the signed-in account and saves it through SettingApi, using 0 and an empty string when
 * values are missing. It then branches on fromEdit: an edit tracks preference_save, opens home,
 * queues a toast and finishes the current activity, while first-time onboarding reports a duration
 * event and finishes the current activity.
 */
package onboarding.bridge

import analytics.Event
import analytics.toInt
import android.app.Activity
import android.content.Context
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.bridge.MethodCall
import app.bridge.WebViewHost
import app.common3.ActivityObserver
import app.common3.ActivityTracker
import app.common3.BootUtil
import home.HomeActionService
import app.log2.Logger
import app.relink.Navigator
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.web.impl.R
import app.compose.SelectGenderAndInterestParam
import com.pelneren.moss.common.util.ResourceUtils
import compose.JsBridgeCallback
import kotlin.reflect.KClass
import watchdog.WatchdogApi

/**
 * selectGenderAndInterest
 **/
class SelectGenderAndInterestBridge: MethodCall<SelectGenderAndInterestParam>, JsBridgeCallback<SelectGenderAndInterestParam> {
    companion object {
        const val TAG = "ShareSchemaRecover"
        fun describeCall(param: SelectGenderAndInterestParam?): String {
            return "call: $param"
        }

        /**
         * Every field is read null-safely, so a null param logs as fromEdit=null, gender=null,
         * interest=null.
         */
        fun describeParam(param: SelectGenderAndInterestParam?): String {
            val fromEdit = param?.fromEdit
            val gender = param?.gender
            val interest = param?.interest?.joinToString()
            return "[step=onboardingDone] SelectGenderAndInterestBridge.call fromEdit=$fromEdit, gender=$gender, interest=$interest"
        }
        /**
         * The toast goes to the top activity found by ResourceUtils, not to the passed activity,
         * and the method returns true in every case.
         */
        fun showSuccessToast(activity: Activity): Boolean {
            ResourceUtils.showToastWithTopActivity(ResourceUtils.getStringRes(R.string.toast_text_success))
            return true

        }

        fun describeEditBranch(): String {
            return "[step=onboardingDone] fromEdit branch, dispatching notifyOnboardingComplete"
        }

        fun describeFirstTimeBranch(): String {
            return "[step=onboardingDone] first-time onboarding done, dispatching notifyOnboardingComplete"
        }
    }

    override val methodName: String = "selectGenderAndInterest"
    override val function: KClass<SelectGenderAndInterestParam> = SelectGenderAndInterestParam::class

    override fun invoke(bridgeContext: WebViewHost, param: SelectGenderAndInterestParam?) {
        applySelection(param, bridgeContext.context)
    }

    override fun call(param: SelectGenderAndInterestParam?) {
        Logger.d("SelectGenderAndInterestBridge") { describeCall(param) }
        // The JS path has no host, so the activity tracked as current supplies the context.
        applySelection(param, ActivityTracker.currentActivity)
    }

    private fun applySelection(param: SelectGenderAndInterestParam?, context: Context?) {
        Logger.i(TAG) { describeParam(param) }
        // Compare the selection with the stored user profile
        val newGender = param?.gender
        val oldGender = AccountManager.getCurrentUser()?.gender
        val genderChanged = newGender != oldGender
        // Interests are compared as joined strings with the default ", " separator, so order
        // matters: [1, 2] and [2, 1] give "1, 2" and "2, 1" and count as changed.
        val newInterests = param?.interest?.joinToString()
        val oldInterests = AccountManager.getCurrentUser()?.interests?.joinToString()
        val interestChanged = newInterests != oldInterests
        // Persist the selection
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .saveOnboardingInterest(param?.gender ?: 0, param?.interest?.joinToString() ?: "")
        // Edited from an existing profile
        if (param?.fromEdit == true) {
            // Reached only when fromEdit is true, so param is smart-cast to non-null here and its
            // fields are read without safe calls.
            Event(
                eventName = "preference_save",
                params = mutableMapOf(
                    "gender_changed" to genderChanged.toInt(),
                    "interest_changed" to interestChanged.toInt(),
                    "new_gender" to param.gender.toString(),
                    "new_interest_list" to param.interest.joinToString()
                )
            ).trackWithoutContext()
            // Home is opened before the toast is queued and the activity finished; the !! makes a
            // tracked current activity a precondition of this branch.
            ClaymoreServiceLoader.loadFirst(HomeActionService::class.java)
                .openHome(ActivityTracker.currentActivity!!)
            // The toast is deferred until an activity next resumes and fires once.
            ActivityObserver.callOnceOnResumed { showSuccessToast(it) }
            Logger.i(TAG) { describeEditBranch() }
            // runCatching drops any failure while finishing, so it does not reach the bridge
            // caller.
            runCatching {
                ActivityTracker.currentActivity?.let {
                    ClaymoreServiceLoader.loadFirst(Navigator::class.java).finishActivity(it)
                }
            }
        }
        // First-time onboarding
        else{
            // Unlike the saved value, a missing gender is reported here as -1; is_old_user is the
            // negation of BootUtil.isInitialFirstInit().
            WatchdogApi.reportEvent(
                eventName = "rd_onboarding_duration",
                extraParams = mutableMapOf(
                    "is_old_user" to !BootUtil.isInitialFirstInit(),
                    "gender" to (param?.gender ?: -1),
                    "interest_id" to (param?.interest?.joinToString() ?: "")
                )
            )
            Logger.i(TAG) { describeFirstTimeBranch() }
            runCatching {
                // Same finish step as the edit branch, without opening home first.
                ActivityTracker.currentActivity?.let {
                    ClaymoreServiceLoader.loadFirst(Navigator::class.java).finishActivity(it)
                }
            }
        }

    }
}
