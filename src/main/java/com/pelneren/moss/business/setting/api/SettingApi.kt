/*
 * Declares the settings service as a single interface. Callers look it up at run time rather than
 * construct it; SettingFragment and SettingViewModel load it through ClaymoreServiceLoader. Most
 * members are plain getters, openers taking a Context, and suspend calls for server config. The
 * last few have default bodies, and because getProcessingTip is built on getString3, an
 * implementation that changes getString3 also changes the tip.
 */
package com.pelneren.moss.business.setting.api

import callback.Callback2
import app.setting.config.PopupConfigResponse
import com.pelneren.moss.business.setting.api.bean.AppSetting
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.config3.GenerationEntryBean
import app.config3.KingkongEntryBean
import app.config3.ToolDetailConfig
import app.feedback.ReportType
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.common.bean.video.ParcelableJsonElement
import app.interceptor.PreParamInterceptor

/**
 * Settings, remote config and the pages around them: onboarding, rating prompt, report and
 * feedback, feature intros, agreements and multi-language strings. SettingImpl implements it.
 */
interface SettingApi {
    /**
     * SettingFragment reads socialMediaConfig from this object, and SettingViewModel reads apiUrl
     * and contactEmail.
     */
    fun getAppSetting(): AppSetting

    /**
     * A suspend call; a null result leaves the caller with no config.
     */
    suspend fun loadCommonConfig(): PopupConfigResponse?

    fun <T> getValidSetting(getter: (AppSetting) -> T, isValid: (T) -> Boolean, onResult: (T) -> Unit)

    /**
     * Mutable, so callers can write to it; SettingViewModel's floating progress switch toggles
     * this same LiveData.
     */
    val onboardingFinished: MutableLiveData<Boolean>

    /**
     * Suspends the caller; any dialog is placed on the given FragmentManager.
     */
    suspend fun tryShowRewardDialog(fragmentManager: FragmentManager)

    fun showIntroDialog(fragmentManager: FragmentManager)

    fun resetPraiseTrigger()

    fun getHomeEntries(): List<KingkongEntryBean>

    fun setPendingAction(action: ReportType)

    /**
     * extraArgs defaults to null; a null return means no detail exists for that tool ID.
     */
    fun findToolDetail(toolID: String, extraArgs: ParcelableJsonElement? = null): ToolDetailConfig?

    fun resetPraiseDialogTimer()

    fun clearSharedState()

    fun setPendingActionAndNode(action: ReportType, node: String)

    fun getPendingSchema(): String

    fun getPendingNode(): String

    /**
     * Returns nothing; loadCommonConfig is the call that hands back the config itself.
     */
    suspend fun waitForCommonConfig()

    fun clearPendingState()

    /**
     * Every argument is required except onDismiss, which defaults to null.
     */
    fun createFeatureIntroFragment(title: String, subtitle: String, mediaUrl: String, buttonText: String, mediaType: Int, position: Int, coverUrl: String, entrance: String, onDismiss: (() -> Unit)? = null): Fragment

    fun showReportDialog(fragmentManager: FragmentManager, args: ReportDialogArgs)

    fun markPraiseTriggerNode(node: String)

    fun ensureTokenLoaded()

    fun getDefaultMultiLangMap(): Map<String, Map<String, String>>

    fun saveOnboardingInterest(selectedGender: Int, interestId: String)

    /**
     * SettingViewModel shows the language icon only when this list holds more than one code.
     */
    fun getLanguageCodes(): List<String>

    fun isAssetAudioEntryShown(): Boolean

    fun removeField(fieldName: String)

    fun hasOnboardingInterest(): Boolean

    fun getOnboardingInterest(): Pair<Int, String>

    fun launchOnboarding(context: Context, isEdit: Boolean, initialGender: Int, initInterestId: String, isOldUser: Boolean)

    fun getResolvedMultiLangMap(): Map<String, String>

    /**
     * Suspends the caller and takes the FragmentManager any alert would be placed on.
     */
    suspend fun checkSpecialAlert(fragmentManager: FragmentManager)

    fun getGenerationEntries(): List<GenerationEntryBean>

    /**
     * context defaults to null, so callers without one can still use it.
     */
    fun openSettings(context: Context? = null)

    /** After the account is deleted: signed out, back to the main screen. */
    fun navigateAfterDelete(context: Context?)

    fun getMultiLangMap(): Map<String, Map<String, String>>

    fun setDefaultPraiseFlag(needPraise: Boolean)

    fun clearPendingAsync()

    /**
     * Unlike openFeatureIntro, this returns the Intent for the caller to start, and it also takes
     * height, width, coverUrl and entrance.
     */
    fun createFeatureIntroIntent(context: Context, title: String, subtitle: String, mediaUrl: String, buttonText: String, mediaType: Int, height: Int, width: Int, coverUrl: String, entrance: String): Intent

    fun openFeatureIntro(context: Context, title: String, subtitle: String, mediaUrl: String, buttonText: String, mediaType: Int)

    fun openTutorial(context: Context)

    fun openPrivacyPolicy(context: Context, title: String)

    fun openUserAgreement(context: Context, title: String)

    fun openPersonalInfo(context: Context, title: String)

    fun openThirdPartyInfo(context: Context, title: String)

    fun openAutoRenewalAgreement(context: Context, title: String)

    fun openPaymentAgreement(context: Context, title: String)

    /**
     * SettingViewModel's API row calls openApiUrl below, and its tutorial row calls openTutorial,
     * each with the host's context.
     */
    fun openReport(context: Context, args: ReportArgs)

    fun openApiUrl(context: Context)

    fun postTriggerNode(triggerType: String, isNormal: Boolean, nodeType: String)

    fun resetOnboardingState()

    /**
     * Needs an AppCompatActivity rather than a plain Context; onConsented is optional and receives
     * a Boolean.
     */
    fun checkPrivacyConsent(activity: AppCompatActivity, onConsented: ((Boolean) -> Unit)? = null)

    fun createSettingProvider(): PreParamInterceptor

    /**
     * A keyed lookup that returns a non-null String; the default getProcessingTip calls it with
     * create_processing_tip.
     */
    fun getString3(key: String): String

    fun clearPendingDialog()

    /**
     * Pairs with removeCommonConfigListener below, which takes a Callback2 the same way.
     */
    fun addCommonConfigListener(listener: Callback2)

    fun removeCommonConfigListener(listener: Callback2)

    /** Asks the server for the common settings again ([from] names the caller). */
    fun refreshSettings(from: String)

    /** Whether home may show its onboarding guide bubble. */
    fun isHomeOnboardingGuideEnabled(): Boolean

    /** Whether a campaign popup shows at once instead of after its delay (a debug setting; off here). */
    fun skipCampaignPopupDelay(): Boolean = false

    /** Told when the user cancels a payment (the recharge sheet); the setting module keeps nothing of it. */
    fun onPaymentCancelled() {}

    /**
     * The tip the create page's processing float shows while a creation generates: the server's
     * string for the key, else the app's own (as [getString3]).
     */
    fun getProcessingTip(): MutableLiveData<String?> = MutableLiveData(getString3("create_processing_tip"))
}
