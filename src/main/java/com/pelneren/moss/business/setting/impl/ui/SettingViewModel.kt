/*
 * Computes settingItem once when the model is built, from the account's user LiveData and the
 * setting service. Click handlers use host to reach a context or activity and return early when
 * there is none. The version text, language icon and API row visibility are fixed at construction,
 * while the name, avatar and switch stay live.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.galdelin.config.AppBuildConfig
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.ui.feedback.FeedbackArgs
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.business.setting.impl.ui.language.SelectLanguageActivity

/**
 * The settings list (setting_fragment): the signed-in user's header and one handler for each row
 * that SettingFragmentBindingImpl routes a click to. [host] is the page that opens the rows' screens.
 */
class SettingViewModel(private val host: Fragment) {

    /**
     * A getter, so the service is looked up on every access rather than stored.
     */
    private val settingApi: SettingApi get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    /**
     * What the rows show: the user's name ([titleLiveData]) and avatar ([subtitleLiveData]), the
     * app version ([description]), the floating progress view switch ([floatLanguageSwitch], the
     * setting's onboardingFinished), the language icon when there is more than one language, and
     * the API row when an API page is configured.
     */
    class SettingItem(
        val titleLiveData: LiveData<String>,
        val subtitleLiveData: LiveData<String>,
        val floatLanguageSwitch: MutableLiveData<Boolean>,
        val description: String,
        val isSwitchIconVisible: Boolean,
        val isVisibilityRowVisible: Boolean
    )

    /**
     * Evaluated in the constructor; null user data maps to empty name and avatar strings.
     */
    val settingItem: SettingItem = SettingItem(
        titleLiveData = AccountManager.getUserData().map { it?.username.orEmpty() },
        subtitleLiveData = AccountManager.getUserData().map { it?.avatar.orEmpty() },
        floatLanguageSwitch = settingApi.onboardingFinished,
        description = "v" + AppBuildConfig.VERSION_NAME,
        isSwitchIconVisible = settingApi.getLanguageCodes().size > 1,
        isVisibilityRowVisible = settingApi.getAppSetting().apiUrl.isNotEmpty()
    )

    /** The top bar's back arrow. */
    fun onArrowRightClick() {
        host.activity?.finish()
    }

    /** The top bar's language icon: the language page. */
    fun onLanguageSwitchClick() {
        // With no context there is no navigation.
        val context = host.context ?: return
        SelectLanguageActivity.start(context)
    }

    /** The user's header: the account page (name, id, email, sign-out and deletion). */
    fun onEmailClick() {
        // host.context may be null and is passed on as is, as in onContentRowTwoClick below.
        SettingAccountActivity.start(host.context)
    }

    /** The API row (shown when one is configured). */
    fun onVisibilityClick() {
        // Returns early when there is no context.
        settingApi.openApiUrl(host.context ?: return)
    }

    /** The about page. */
    fun onContentRowTwoClick() {
        SettingAboutActivity.start(host.context)
    }

    /** Contact us: a mail to the contact address. */
    fun onContentClick() {
        val context = host.context ?: return
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + settingApi.getAppSetting().contactEmail))
        // Started only when some app handles mailto; otherwise the click does nothing, which
        // avoids an ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /** The floating progress view switch. */
    fun onContentRowThreeClick() {
        val switch = settingItem.floatLanguageSwitch
        // null counts as off, so the first click from null gives true, and true flips to false;
        // the write goes to the setting's own onboardingFinished LiveData.
        switch.value = switch.value != true
    }

    fun onTutorialClick() {
        // Returns early when there is no context.
        settingApi.openTutorial(host.context ?: return)
    }

    fun onFeedbackClick() {
        // Returns early when there is no context.
        val context = host.context ?: return
        SettingFeedbackActivity.start(context, FeedbackArgs(0))
    }

    /** Log out, then the page closes. */
    fun onLabelThreeClick() {
        // The page closes only when the logout reports success; a failed or refused logout leaves
        // it open.
        AccountManager.logoutWithVerify(LogoutSource.Manual) { success ->
            if (success) host.activity?.finish()
        }
    }
}
