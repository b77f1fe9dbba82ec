/*
 * Implements SettingApi on top of three things: the "common_config" setting group read through
 * Ultron, SettingRepository for local state, and PraiseStrategy for praise and pending-dialog
 * state. Reads of remote settings go through getAppSetting. Listeners registered on the same group
 * refresh home entries, clear the multi-language cache, or wait until a usable value arrives. The
 * version-intro flow loads popup configs off the main thread, turns the first usable popup into a
 * VersionIntroBean and shows it, or else tries the credit reward dialog. Onboarding, clipboard
 * schema capture, policy web pages and localized string lookup read and write the same repository
 * fields.
 */
package com.pelneren.moss.business.setting.impl

import app.account.AccountManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import appenv.AppContext
import app.feedback.ReportType
import base.WebUrls
import callback.Callback2
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import com.google.gson.Gson
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.AppSetting
import com.pelneren.moss.business.setting.api.bean.PopupConfigBean
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.business.setting.impl.ui.SettingActivity
import com.pelneren.moss.business.setting.impl.ui.credits.CreditRewordsDialog
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroActivity
import com.pelneren.moss.business.setting.impl.ui.intro.FeatureIntroFragment
import com.pelneren.moss.business.setting.impl.ui.intro.VersionIntroBottomDialog
import com.pelneren.moss.business.setting.impl.ui.report.ReportActivity
import com.pelneren.moss.common.bean.setting.VersionFeatureBean
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import com.pelneren.moss.common.bean.video.ParcelableJsonElement
import com.pelneren.moss.common.util.ResourceUtils
import app.config3.GenerationEntryBean
import app.config3.KingkongEntryBean
import app.config3.ToolDetailConfig
import app.executor.AppDispatchers
import app.event2.GenderAndInterestChangedEvent
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import language.LanguageManager
import app.log2.Logger
import app.relink.Navigator
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.setting.config.PopupConfigContent
import app.setting.config.PopupConfigResponse
import app.praise.PraiseStrategy
import app.dialog2.PrivacyController
import app.interceptor.PreParamInterceptor
import app.config3.OldComboBean
import app.config3.CheckAlertItem
import com.pelneren.moss.business.setting.impl.ui.report.ReportDialog
import popup.SettingRepository
import app.account.event.LogoutSource
import app.common3.launchMain
import app.common3.ThreadUtils
import ultron.Ultron
import app.setting.update.AppUpdateInterceptor
import app.perf.DurationTracker
import app.webview3.WebNavigator
import app.debug.WebkitSettings

@ComponentBinding(SettingApi::class)
class SettingImpl : SettingApi {

    companion object {
        const val TAG = "SettingImpl"
        const val SHARE_SCHEMA_TAG = "ShareSchemaRecover"
        // 仅在 tab 参数为 tattoo 时才返回详情的工具id
        const val TATTOO_TOOL_ID = "512705966728003587"
    }

    /**
     * Starts from the value stored in SettingRepository, so it survives process restarts. The
     * observer in init writes every later non-null value back to the store.
     */
    override val onboardingFinished: MutableLiveData<Boolean> =
        MutableLiveData(SettingRepository.showProcessFloatingView)

    init {
        // LiveData.observeForever must be called on the main thread, so this class has to be
        // constructed there. The observer is never removed and fires at once with the initial
        // value, writing back the value it was just read from.
        onboardingFinished.observeForever { finished ->
            if (finished != null) {
                SettingRepository.showProcessFloatingView = finished
            }
        }
    }

    override suspend fun tryShowRewardDialog(fragmentManager: FragmentManager) {
        // Logged-out users never reach the network request below.
        if (!AccountManager.isLogin()) {
            return
        }
        // The fetch runs on the background dispatcher. The dialog is then shown after resuming on
        // the caller's dispatcher.
        val reward = withContext(AppDispatchers.background()) {
            fetchCreditReward()
        }
        // Both the title and the message must be non-empty. A reward with either one blank is
        // dropped without a dialog.
        if (reward != null && reward.changeTitle.isNotEmpty() && reward.changeMsg.isNotEmpty()) {
            CreditRewordsDialog.show(
                fragmentManager,
                CreditRewordsDialog.Args(reward.changeTitle, reward.changeMsg, ResourceUtils.getStringRes(R.string.got_it))
            )
        }
    }

    override fun showIntroDialog(fragmentManager: FragmentManager) {
        // This scope is created fresh for each call. The intro is computed and shown from the main
        // dispatcher, while only the config load moves to a background thread.
        CoroutineScope(AppDispatchers.main()).launch {
            var introBean: VersionIntroBean? = null
            var validPopupConfig: PopupConfigBean? = null
            // Safe to dereference only after the null check below. An intro whose version is above
            // 21804 fails this check.
            fun canShow(): Boolean = 21804 >= introBean!!.version

            val popupResponse = withContext(AppDispatchers.background()) {
                loadCommonConfig()
            }
            val popupConfigs = popupResponse?.configs
            if (!popupConfigs.isNullOrEmpty()) {
                // Null when no popup passes the time, shown-before and launch checks, or when its
                // JSON fails to parse.
                val pair = findValidPopup(popupConfigs)
                introBean = pair?.first
                validPopupConfig = pair?.second
            }
            // Set after findValidPopup has already read it through isIntroEnabled. On the very
            // first launch, the check therefore sees false and the flag is true from the next call
            // on.
            SettingRepository.appLaunchedOnce = true
            if (introBean == null) {
                Logger.logInfo(TAG) { "introBean is null" }
                // No intro means neither dialog is shown. The reward dialog is tried only when an
                // intro exists but its version is too new.
                return@launch
            }
            Logger.logInfo(TAG) { "canShow:${canShow()}" }
            if (canShow()) {
                introBean?.let {
                    // The version is recorded before the dialog is shown. Example: version 21800
                    // passes canShow, is recorded, and the dialog opens with the popup config it
                    // came from.
                    markIntroShown(it.version)
                    VersionIntroBottomDialog.show(fragmentManager, it, validPopupConfig)
                }
            } else {
                tryShowRewardDialog(fragmentManager)
            }
        }
    }

    @Deprecated("No longer affects praise dialog strategy")
    override fun resetPraiseTrigger() {
    }

    override fun getHomeEntries(): List<KingkongEntryBean> {
        // Registers the refresh listener once per instance, so later config changes keep the
        // cached entries current.
        fetchCommonConfigOnce()
        val data = SettingRepository.getKingkongEntries()
        if (data.isNullOrEmpty()) {
            // Fills the cache synchronously from current settings. It may still save nothing when
            // the section's minVersion is above 21804, and then the caller gets an empty list.
            filterHomeEntries()
        }
        return SettingRepository.getKingkongEntries() ?: emptyList()
    }

    override fun setPendingAction(action: ReportType) {
        // Posting keeps every PraiseStrategy call on the main thread, in the order the calls were
        // made.
        ThreadUtils.getMainHandler().post {
            PraiseStrategy.recordAction(action)
        }
    }

    override fun findToolDetail(toolID: String, extraArgs: ParcelableJsonElement?): ToolDetailConfig? {
        // The settings are read through the SettingApi found by the service loader, not through
        // this instance directly. An unknown toolID returns null at once.
        val toolDetail = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().toolDetailConfig
            .find { it.getToolIdValue() == toolID } ?: return null
        // 该工具只在参数 tab 为 tattoo 时返回详情
        if (toolID == TATTOO_TOOL_ID) {
            // Any failure while reading the argument JSON counts as no tab. Example: extraArgs
            // {"tab":"tattoo"} returns the detail, while null args, a non-object, or a
            // non-primitive tab all return null.
            val tab = try {
                val element = extraArgs
                    ?.takeIf { it.isJsonObject() }
                    ?.getAsJsonObject()
                    ?.get("tab")
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                element
            } catch (e: Throwable) {
                null
            }
            if (tab != "tattoo") {
                return null
            }
        }
        return toolDetail
    }

    @Deprecated("No longer affects praise dialog strategy")
    override fun resetPraiseDialogTimer() {
    }

    override fun clearSharedState() {
        // Runs on the calling thread, unlike the posted praise calls.
        PraiseStrategy.resetPraiseState()
    }

    override fun setPendingActionAndNode(action: ReportType, node: String) {
        ThreadUtils.getMainHandler().post {
            PraiseStrategy.recordAction(action)
            PraiseStrategy.onTriggerNode(node)
        }
    }

    override fun getAppSetting(): AppSetting {
        // Throws when the "common_config" group is missing. The listener and refresh methods below
        // use a safe call instead, so they do nothing in that case.
        return Ultron.getSetting("common_config")!!.getSetting(AppSetting::class)
    }

    /**
     * Guards fetchCommonConfigOnce. It is only ever set to true, so the listener is registered at
     * most once per instance.
     */
    @Volatile
    private var configFetched = false

    override fun getPendingSchema(): String {
        return PraiseStrategy.pendingTriggerType
    }

    override fun getPendingNode(): String {
        return PraiseStrategy.pendingSummary()
    }

    override suspend fun loadCommonConfig(): PopupConfigResponse? {
        return withContext(AppDispatchers.background()) {
            fetchPopupConfig()
        }
    }

    /**
     * Suspends until the next change callback from the common_config group. The listener
     * unregisters itself before resuming, so the continuation is resumed from this listener only
     * once.
     */
    override suspend fun waitForCommonConfig() = suspendCoroutine<Unit> { continuation ->
        addCommonConfigListener(object : Callback2 {
            override fun onSettingChanged(payload: JSONObject?) {
                removeCommonConfigListener(this)
                continuation.resume(Unit)
            }
        })
    }

    private fun getLanguageCode(): String {
        // Preferred language for resolveLanguageMap. Every lookup there therefore starts from "zh"
        // keys.
        return "zh"
    }

    override fun clearPendingState() {
        // The reason string tells this clear apart from clearPendingAsync and clearPendingDialog.
        // This one runs synchronously.
        PraiseStrategy.clearPendingWithReason("pending_dialog")
    }

    override fun createFeatureIntroFragment(
        title: String,
        subtitle: String,
        mediaUrl: String,
        buttonText: String,
        mediaType: Int,
        position: Int,
        coverUrl: String,
        entrance: String,
        onDismiss: (() -> Unit)?
    ): Fragment {
        return FeatureIntroFragment.create(
            FeatureIntroFragment.Args(
                title = title,
                subtitle = subtitle,
                mediaUrl = mediaUrl,
                buttonText = buttonText,
                mediaType = mediaType,
                position = position,
                coverUrl = coverUrl,
                entrance = entrance
            )
        ).apply {
            // The dismiss callback is attached after the fragment is created, so it is not part of
            // the Args bundle.
            this.setOnDismiss(onDismiss)
        }
    }

    override fun showReportDialog(fragmentManager: FragmentManager, args: ReportDialogArgs) {
        ReportDialog.show(fragmentManager, args)
    }

    override fun markPraiseTriggerNode(node: String) {
        // Posted to the main thread, like the other praise calls that reach PraiseStrategy.
        ThreadUtils.getMainHandler().post {
            PraiseStrategy.onTriggerNode(node)
        }
    }

    override fun ensureTokenLoaded() {
        // Registers the device (androidID and uuid) only while no device id is stored. The
        // immediate dispatcher starts right away when the caller is already on the main thread.
        if (PrivacyController.deviceIdOrEmpty.isEmpty()) {
            CoroutineScope(AppDispatchers.main().immediate).launch {
                fetchUuidToken()
            }
        }
    }

    /**
     * Cache for getLocalizedContext. It is valid only while currentLocale equals
     * Locale.getDefault().
     */
    private var localizedContext: Context? = null
    private var currentLocale: Locale? = null

    override fun getDefaultMultiLangMap(): Map<String, Map<String, String>> {
        return SettingRepository.multiLangCache()
    }

    override fun saveOnboardingInterest(selectedGender: Int, interestId: String) {
        // -1 means no gender was chosen and an empty id means no interest. Each value is stored
        // only when given, so a partial update keeps the other stored value.
        if (selectedGender == -1 && interestId.isEmpty()) return
        if (selectedGender != -1) {
            SettingRepository.selectGender = selectedGender
        }
        if (interestId.isNotEmpty()) {
            SettingRepository.selectInterestId = interestId
        }
        // 更新性别和兴趣以后，如果已经是登录态，直接更新个人资料
        if (AccountManager.getLoginState().value == true) {
            // The logged-in path passes the raw arguments, which may still hold -1 or "". The
            // logged-out event carries the merged stored values instead. Example: (-1, "42") with
            // gender 2 stored posts (2, "42").
            SettingRepository.updateProfile(selectedGender, interestId)
        } else {
            // 未登录态，通过事件通知
            EventBus.getDefault().post(GenderAndInterestChangedEvent(
                SettingRepository.selectGender,
                SettingRepository.selectInterestId
            ))
        }
    }

    override fun getLanguageCodes(): List<String> {
        // Keeps only the language part of each locale. Two regional variants of one language both
        // give the same code, and duplicates are not removed.
        return LanguageManager.getSupportedLanguages().map { it.locale().language }
    }

    override fun isAssetAudioEntryShown(): Boolean {
        // The entry shows when 21804 is at least miniVersion. Example: a miniVersion of 21000
        // shows it, and 22000 hides it.
        return getAppSetting().showAssetAudioEntry.miniVersion.let {
            // A null miniVersion means the entry is never shown.
            it != null && 21804 >= it
        }
    }

    override fun removeField(fieldName: String) {
        PraiseStrategy.clearBlockedField(fieldName)
    }

    override fun hasOnboardingInterest(): Boolean {
        // Both a gender and an interest are required. A gender alone still counts as unfinished.
        val hasFinishOnboarding = SettingRepository.selectGender != -1 && SettingRepository.selectInterestId.isNotEmpty()
        Logger.logDebug(SHARE_SCHEMA_TAG) {
            "[step=hasFinishOnboarding] gender=${SettingRepository.selectGender}, interestId='${SettingRepository.selectInterestId}', result=$hasFinishOnboarding"
        }
        return hasFinishOnboarding
    }

    override fun getOnboardingInterest(): Pair<Int, String> {
        return SettingRepository.selectGender to SettingRepository.selectInterestId
    }

    override fun launchOnboarding(context: Context, isEdit: Boolean, initialGender: Int, initInterestId: String, isOldUser: Boolean) {
        Logger.logDebug(SHARE_SCHEMA_TAG) {
            "[step=launchOnboarding] enter fromEdit=$isEdit, isOldUser=$isOldUser, initGender=$initialGender, initInterestId=$initInterestId"
        }
        // Only a first-time onboarding (not an edit) starts the duration and consumes a shared
        // schema from the clipboard.
        if (!isEdit) {
            Logger.logDebug(SHARE_SCHEMA_TAG) {
                "[step=launchOnboarding] !fromEdit branch, starting krisss + calling preReadClipboardSchema"
            }

            // Starts the onboarding duration that the onboarding bridge reports when it ends.
            DurationTracker.start("rd_onboarding_duration")
            // 不是从编辑进入时，读一下剪切板中的 schema
            preReadClipboardSchema(context)
        } else {
            Logger.logDebug(SHARE_SCHEMA_TAG) {
                "[step=launchOnboarding] fromEdit=true, skipping preReadClipboardSchema"
            }
        }
        // Builds the inner onboarding URI. Edit mode tags the entry, otherwise system back is
        // disabled, and the old-user flag, gender and interest are added only when present.
        val onboardingUri = Uri.parse("hailuovideo://onboarding").buildUpon()
        if (isEdit) {
            // 从编辑进入，加一个入口标识
            onboardingUri.appendQueryParameter("entry", "setting")
        } else {
            // 不是从编辑进入，关闭系统返回
            onboardingUri.appendQueryParameter("enableSystemBack", "0")
        }
        if (isOldUser) {
            // 老用户进入的onboarding，传参数
            onboardingUri.appendQueryParameter("isOldUser", "1")
        }
        if (initialGender != -1) {
            // 性别按照参数来设置
            onboardingUri.appendQueryParameter("gender", "${initialGender}")
        }

        if (initInterestId.isNotEmpty()) {
            onboardingUri.appendQueryParameter("interestId", initInterestId)
        }

        val openuri = onboardingUri.build()

        // 外层
        val parseURI = Uri.parse("hailuovideo://compose?openUrl=${Uri.encode(openuri.toString())}&anim=none&insetTop=0").buildUpon()
        if (!isEdit) {
            // 如果不是从编辑进的onboarding，就不能在Compose页面支持系统的返回键值
            parseURI.appendQueryParameter("enableSystemBack", "0")
        }
        val uri = parseURI.build()

        // The navigator found by the service loader opens the final wrapped URI.
        ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(context, uri.toString())
    }

    private fun preReadClipboardSchema(context: Context) {
        // Every failure in here is swallowed. A clipboard that cannot be read simply leaves no
        // schema and the clipboard unchanged.
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard == null) {
                Logger.logDebug(SHARE_SCHEMA_TAG) {
                    "[step=preread] no ClipboardManager"
                }
                return
            }

            // Only the first clip item is checked. Non-text items give null and end here.
            val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
            if (text == null) {
                Logger.logDebug(SHARE_SCHEMA_TAG) {
                    "[step=preread] no clip text"
                }
                return
            }
            if (text.isEmpty()) {
                Logger.logDebug(SHARE_SCHEMA_TAG) {
                    "[step=preread] empty text"
                }
                return
            }
            // Only the two app schema prefixes are accepted. Any other text, such as an ordinary
            // link, is left on the clipboard.
            if (!text.startsWith("hailuovideo://") && !text.startsWith("hailuovideocn://")) {
                Logger.logDebug(SHARE_SCHEMA_TAG) {
                    "[step=preread] not a schema, skip"
                }
                return
            }
            // 读到的 schema 交给 Navigator 保存
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).setSchema(text)
            Logger.logDebug(SHARE_SCHEMA_TAG) {
                "[step=preread] hit, set pending & clear clipboard: $text"
            }
            // 清空剪切板，忽略抛错
            try {
                // The schema is saved before the clipboard is cleared, so a failed clear still
                // keeps it.
                clipboard.clearPrimaryClip()
            } catch (e: Throwable) {}
        } catch (e: Throwable) {
        }
    }

    override fun getResolvedMultiLangMap(): Map<String, String> {
        val defaultMultiLangMap = SettingRepository.multiLangCache()
        if (defaultMultiLangMap.isEmpty()) {
            // When the cache is empty, a background fetch is started and this call resolves the
            // empty map, returning an empty result. Later calls see the map once the fetch has
            // cached it.
            GlobalScope.launch {
                withContext(AppDispatchers.background()) { fetchMultiLang() }
            }
        }
        return resolveLanguageMap(defaultMultiLangMap)
    }

    override suspend fun checkSpecialAlert(fragmentManager: FragmentManager) {
        // The result may be null. It is still handed to showSpecialAlert on the main dispatcher,
        // which decides what to show.
        val checkAlertBean = withContext(AppDispatchers.background()) {
            fetchCheckAlert()
        }

        withContext(AppDispatchers.main()) {
            showSpecialAlert(fragmentManager, checkAlertBean)
        }
    }

    /**
     * If the value is invalid, a listener checks it again on each config response (the first call
     * comes at once when a config is cached) and stays until a valid value arrives.
     */
    override fun <T> getValidSetting(getter: (AppSetting) -> T, isValid: (T) -> Boolean, onResult: (T) -> Unit) {
        // A value accepted by isValid is passed on only when non-null. A valid null therefore
        // never reaches onResult, here or in the listener.
        val value = getter(getAppSetting())
        if (isValid(value)) {
            value?.let(onResult)
            return
        }
        addCommonConfigListener(object : Callback2 {
            override fun onSettingChanged(payload: JSONObject?) {
                val next = getter(getAppSetting())
                if (!isValid(next)) return
                // Unregisters before delivering, so onResult runs at most once from this listener.
                this@SettingImpl.removeCommonConfigListener(this)
                next?.let(onResult)
            }
        })
    }

    override fun getGenerationEntries(): List<GenerationEntryBean> {
        // 首先判断版本
        val newFeatureEntriesConfig = getAppSetting().generationEntriesWithNewModelV3
        // A miniVersion above 21804 hides every entry. Example: 21900 gives an empty list, and
        // 21000 returns the configured entries.
        if (21804L < newFeatureEntriesConfig.miniVersion) {
            return emptyList()
        }
        return newFeatureEntriesConfig.entries ?: emptyList()
    }

    override fun addCommonConfigListener(listener: Callback2) {
        // Does nothing when the common_config group is missing. removeCommonConfigListener mirrors
        // this.
        Ultron.getSetting("common_config")?.registerListener(listener)
    }

    override fun removeCommonConfigListener(listener: Callback2) {
        Ultron.getSetting("common_config")?.unregisterListener(listener)
    }

    override fun refreshSettings(from: String) {
        Logger.i(TAG) { "refreshSettings from=$from" }
        Ultron.getSetting("common_config")?.loadSettings(false)
    }

    override fun isHomeOnboardingGuideEnabled(): Boolean =
        Ultron.getSetting("common_config")?.getSettingsJson()?.optBoolean("homeOnboardingGuideEnable") ?: false

    override fun openSettings(context: Context?) {
        SettingActivity.start(context)
    }

    override fun navigateAfterDelete(context: Context?) {
        // Logs out before navigating, so the main screen opens in the logged-out state.
        AccountManager.logout(LogoutSource.LogOff)
        launchMain(context)
    }

    fun buildVersionIntro(popupBean: PopupConfigBean, content: PopupConfigContent): VersionIntroBean {
        // 用多语言映射翻译文案，没有翻译时使用原文
        val sub = popupBean.starlingKeyMap
        val features = content.content.map { feat ->
            VersionFeatureBean(
                detail = sub[feat.detail] ?: feat.detail,
                title = sub[feat.title] ?: feat.title
            )
        }

        return VersionIntroBean(
            title = sub[content.name] ?: content.name,
            content = features,
            date = (content.startTime / 1000L).toInt(),
            imageUrl = content.imageURL,
            version = content.version,
            videoUrl = content.videoURL,
            buttonText = sub[content.buttonText] ?: content.buttonText,
            // The default action is for members; non-members get their own when the config has one.
            buttonAction = content.buttonAction?.default ?: "",
            buttonStyle = content.buttonStyle,
            buttonActionForNormal = content.buttonAction?.nonmember?.takeIf { it.isNotEmpty() }
        )
    }

    // 取第一个处于有效期、未展示过（或调试模式）的弹窗配置，并解析为版本介绍
    private fun findValidPopup(popups: List<PopupConfigBean>): Pair<VersionIntroBean, PopupConfigBean>? {
        // The time window includes both startTime and endTime.
        val now = System.currentTimeMillis()
        val popup = popups.firstOrNull {
            val inTime = now >= it.startTime && now <= it.endTime
            // With debug enabled, popups already shown are offered again.
            val notShown = !SettingRepository.hasShowedEntry(it.popupType, it.id) ||
                ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).isDebugEnabled()
            // The same for every popup. While it is false, no popup is chosen at all.
            val enabled = isIntroEnabled()
            inTime && notShown && enabled
        } ?: return null
        val content = ResourceUtils.tryOrNull {
            // A double-escaped newline sequence in the config text is reduced to a single escape,
            // so Gson reads it as a newline. When tryOrNull gives null, no intro is built.
            Gson().fromJson(popup.configJson.replace("\\\\n", "\\n"), PopupConfigContent::class.java)
        } ?: return null
        return Pair(buildVersionIntro(popup, content), popup)
    }

    private fun markIntroShown(version: Int) {
        // A missing version (0 or less) is never recorded.
        if (version <= 0) {
            return
        }
        // The repository write runs on a background dispatcher, off the showing coroutine.
        CoroutineScope(AppDispatchers.background()).launch {
            reportIntroShown(version)
        }
    }

    /** Keeps the version of the last intro shown; the dialog itself records the popup as shown. */
    private fun reportIntroShown(version: Int) {
        SettingRepository.hasShowedIntroCache = version.toString()
    }

    /**
     * Version intros are for people updating the app: the very first launch (appLaunchedOnce still
     * false) gets none. showIntroDialog sets the flag after this check, and resetOnboardingState
     * clears it again.
     */
    private fun isIntroEnabled(): Boolean = SettingRepository.appLaunchedOnce

    // The network and device steps of this class, each run by its own continuation class.

    private suspend fun fetchCreditReward(): OldComboBean? = coroutineScope { RewardBeanCoroutine()(this) }

    /** Loads the popup configs behind the version intro; null when the request fails. */
    internal fun fetchPopupResponse(): PopupConfigResponse? = FetchPopupConfigsContinuation().run()

    /**
     * Runs inside coroutineScope, so the work started by the coroutine object finishes before the
     * result returns.
     */
    private suspend fun fetchPopupConfig(): PopupConfigResponse? = coroutineScope { PopupResponseCoroutine(this@SettingImpl)(this) }

    private fun fetchCheckAlert(): CheckAlertItem? = CheckAlertBeanContinuation().run()

    private fun showSpecialAlert(fragmentManager: FragmentManager, alert: CheckAlertItem?) {
        // Receives the alert even when it is null.
        SpecialAlertCheckContinuation(alert, fragmentManager).run()
    }

    private suspend fun fetchUuidToken() = RegisterDeviceContinuation().run()

    private fun fetchMultiLang() = ResolveMultiLangContinuation(this).run()

    /** The repository has already cached the fetched map; this only notes its size. */
    internal fun updateMultiLangMap(map: Map<String, Map<String, String>>) {
        Logger.logInfo(TAG) { "multi-language map: ${map.size} languages" }
    }

    /** After privacy consent: checks for an app update; the callback gets null when the check failed. */
    private suspend fun requestPrivacyConsent(onConsented: ((Boolean) -> Unit)?) {
        // Maps the nullable result to a plain Boolean. Both null and false reach the callback as
        // false.
        CheckUpdateContinuation { result -> onConsented?.invoke(result == true) }.run()
    }

    /** The current settings, as SettingChangeListener reads them. */
    internal fun currentSetting(): AppSetting = getAppSetting()

    internal fun removeSettingListener(listener: Callback2) = removeCommonConfigListener(listener)

    private fun fetchCommonConfigOnce() {
        // Later calls return here, so only one refresh listener is registered.
        if (configFetched) {
            return
        }
        configFetched = true
        addCommonConfigListener(object : Callback2 {
            override fun onSettingChanged(payload: JSONObject?) {
                // On each config change, the multi-language cache is dropped and the home entries
                // are rebuilt from the new settings.
                SettingRepository.clearCachedMultiLang()
                filterHomeEntries()
            }
        })
    }

    private fun filterHomeEntries() {
        val config = getAppSetting().homeEntrySectionConfig
        // 进行版本判断
        if (config.minVersion != 0 && config.minVersion > 21804) {
            return
        }
        val validEntries = mutableListOf<KingkongEntryBean>()
        config.items.forEach { item ->
            // minVersion 为 0 表示不限制版本
            if (item.minVersion == 0 || item.minVersion != 0 && item.minVersion <= 21804) {
                validEntries.add(item)
            }
        }
        SettingRepository.saveKingkongEntries(validEntries)
    }

    override fun getMultiLangMap(): Map<String, Map<String, String>> = SettingRepository.multiLangCache()

    @Deprecated("Use markPraiseTriggerNode + tryShowPraiseDialog (PR4 26.05 strategy)")
    override fun setDefaultPraiseFlag(needPraise: Boolean) {
        ThreadUtils.getMainHandler().post {
            // needPraise becomes force, so true requests the dialog regardless of the usual checks
            // inside PraiseStrategy.
            PraiseStrategy.tryShowPraiseDialog2(force = needPraise)
        }
    }

    override fun clearPendingAsync() {
        ThreadUtils.getMainHandler().post {
            // Posted version of the pending clear. The other two clear methods run at once with
            // different reasons.
            PraiseStrategy.clearPendingWithReason("pending_action")
        }
    }

    private fun resolveLanguageMap(map: Map<String, Map<String, String>>): Map<String, String> {
        val prefLang = getLanguageCode()
        // Lookup order is exact code, then a regional variant or base code, then "en", then empty.
        // Empty results are dropped. Example: {"zh-Hans":"A","en":"B"} gives "A", {"en":"B"} gives
        // "B", and {"fr":"C"} removes the key.
        val resolved = map.mapValues { (_, inner) ->
            inner[prefLang]
                ?: findLocalizedValue(prefLang, inner)
                ?: inner["en"]
                ?: ""
        }.filterValues { it.isNotEmpty() }
        return resolved
    }

    private fun findLocalizedValue(prefLang: String, inner: Map<String, String>): String? {
        return if (!prefLang.contains("-")) {
            // 不含 "-" 时，取第一个以 "$prefLang-" 开头的 key 的值
            val entry = inner.entries.find { it.key.startsWith("$prefLang-") }
            entry?.value
        } else {
            // A regional code such as "pt-BR" falls back to its base code "pt".
            inner[prefLang.substringBefore("-")]
        }
    }

    override fun createFeatureIntroIntent(
        context: Context,
        title: String,
        subtitle: String,
        mediaUrl: String,
        buttonText: String,
        mediaType: Int,
        height: Int,
        width: Int,
        coverUrl: String,
        entrance: String
    ): Intent = FeatureIntroActivity.createIntent(
        context,
        title,
        subtitle,
        mediaUrl,
        buttonText,
        mediaType,
        mediaWidth = width,
        mediaHeight = height,
        coverUrl = coverUrl,
        entrance = entrance
    )

    override fun openFeatureIntro(
        context: Context,
        title: String,
        subtitle: String,
        mediaUrl: String,
        buttonText: String,
        mediaType: Int
    ) {
       FeatureIntroActivity.start(context, title, subtitle, mediaUrl, buttonText, mediaType)
    }

    override fun openTutorial(context: Context) {
        val params = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().tutorialUrl
        // A blank tutorial URL makes this a no-op, unlike the policy pages, which fall back to a
        // default URL.
        val url = if (params.length > 0) params else null
        if (url == null) return
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, ResourceUtils.getStringRes(R.string.tutorial_text), false)
    }

    override fun openPrivacyPolicy(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().privacyPolicyUrl
        val params = if (`val`.length > 0) `val` else null
        // An empty configured URL falls back to the built-in privacy policy address. The same
        // pattern repeats for each page below.
        val url = params ?: WebUrls.privacyPolicyUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openUserAgreement(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().userAgreementURL
        val params = if (`val`.length > 0) `val` else null
        val url = params ?: WebUrls.userAgreementUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openPersonalInfo(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().personalInfoUrl
        val params = if (`val`.length > 0) `val` else null
        val url = params ?: WebUrls.personalInfoUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openThirdPartyInfo(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().thirdPartInfoUrl
        val params = if (`val`.length > 0) `val` else null
        val url = params ?: WebUrls.thirdPartInfoUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openAutoRenewalAgreement(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().autoRenewalAgreementURL
        val params = if (`val`.length > 0) `val` else null
        val url = params ?: WebUrls.autoRenewalUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openPaymentAgreement(context: Context, title: String) {
        val `val` = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().paymentAgreementURL
        val params = if (`val`.length > 0) `val` else null
        val url = params ?: WebUrls.paymentAgreementUrl()
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, title, false)
    }

    override fun openReport(context: Context, args: ReportArgs) {
        ReportActivity.start(context, args)
    }

    override fun openApiUrl(context: Context) {
        val param = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().apiUrl
        // Like openTutorial, an empty API URL opens nothing.
        val url = if (param.length > 0) param else null
        if (url == null) return
        ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).openWebPage(context, url, ResourceUtils.getStringRes(R.string.title_retain_modal), false)
    }

    override fun postTriggerNode(triggerType: String, isNormal: Boolean, nodeType: String) {
        // isNormal false forces the praise dialog. The node type is passed through unchanged.
        ThreadUtils.getMainHandler().post { PraiseStrategy.showPraiseDialog(triggerType, force = !isNormal, nodeType = nodeType) }
    }

    override fun resetOnboardingState() {
        SettingRepository.deviceRegisterTime = 0L
        // Clearing appLaunchedOnce makes the next findValidPopup treat the launch as the first, so
        // no intro is shown that time.
        SettingRepository.appLaunchedOnce = false
    }

    override fun checkPrivacyConsent(activity: AppCompatActivity, onConsented: ((Boolean) -> Unit)?) {
        // The update check waits for privacy permission, then runs on the main dispatcher,
        // starting at once when already on the main thread.
        PrivacyController.whenPermissionGranted {
            CoroutineScope(AppDispatchers.main().immediate).launch {
                requestPrivacyConsent(onConsented)
            }
        }
    }

    override fun createSettingProvider(): PreParamInterceptor {
        // Returns a new interceptor on each call.
        return AppUpdateInterceptor()
    }

    /**
     * 本地多语言支持
     */
    fun getStringByName(name: String): String {
        val context = AppContext.get().context()
        val resources = context.getResources()
        val packageName: String = context.getPackageName()
        // The lookup uses the base context, while the text comes from the localized context. An
        // unknown name returns 0 and thus "".
        val resId: Int = resources.getIdentifier(name, "string", packageName)
        return if (resId != 0) {
            getLocalizedContext().getString(resId)
        } else {
            ""
        }
    }

    fun getLocalizedContext(): Context {
        // 获取当前系统语言
        val currentLocale = Locale.getDefault()

        // 缓存检查：如果已经存在且语言没变，直接返回
        if (currentLocale == this.currentLocale && localizedContext != null) {
            // Reused until the default locale changes. Example: switching from English to French
            // builds and caches a new context on the next call.
            return localizedContext!!
        }

        // 获取Base Context
        val baseContext = AppContext.get().context()

        // 创建新的Configuration
        val newConfig = Configuration(baseContext.resources.configuration).apply {
            setLocale(currentLocale)
        }

        // 创建本地化Context并缓存
        val newLocalizedContext = baseContext.createConfigurationContext(newConfig)
        localizedContext = newLocalizedContext

        // 更新当前语言记录
        this.currentLocale = currentLocale

        return newLocalizedContext
    }

    override fun getString3(key: String): String {
        // The remote multi-language text wins. Keys missing there, including ones resolved to
        // empty, fall back to app string resources and end as "" when no resource exists.
        var getString2 = getResolvedMultiLangMap().get(key)
        if (getString2 == null) {
            getString2 = getStringByName(key)
        }
        return getString2
    }

    override fun clearPendingDialog() {
        // Runs at once on the calling thread with its own reason string.
        PraiseStrategy.clearPendingWithReason("pending_state")
    }
}
