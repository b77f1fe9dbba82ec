/*
 * Implements AppSetting as a settings source that never changes. Most members carry a SettingKey
 * annotation with a key string. Some also carry a typed default (boolean, int, string or double)
 * or a SettingProvider class, and their bodies only forward to the AppSetting implementation
 * through super. The unannotated members build their results right in the getter. update discards
 * its input, so members can be read in any order and nothing here shifts between reads.
 */
package com.pelneren.moss.business.setting.api.bean

import annotation.SettingKey
import annotation.SettingProvider
import banner.BannerBean
import app.config3.AppealOptionItemBean
import app.config3.FeedbackIssuesBean
import app.config3.KingkongEntrySectionConfig
import app.config3.NewFeatureEntriesConfig
import app.config3.SocialMediaBean
import app.config3.ToolDetailConfig
import app.config3.UITextConfig
import app.config3.WatermarkRemovalRulesBean
import com.pelneren.moss.common.bean.config.ApmConfig
import com.pelneren.moss.common.bean.config.LooogConfig
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import app.media.model.MotionFreeBean
import app.media.model.MotionTemplateBean
import app.config.model.AssetAudioEntry
import app.config.model.DiscordConfig
import app.config.model.LogEncryptConfig
import app.config.model.ToolsConfig
import network.HttpDnsConfig
import org.json.JSONObject
import app.setting.config.ApmConfigDefaults
import app.setting.config.AppealOptionsBeanProvider
import app.setting.config.AsgardWhiteListDefaults
import app.setting.config.FeedbackIssue
import app.setting.config.FeedbackIssuesBeanProvider
import app.setting.config.FeedbackOptionsDefaults
import app.setting.config.ForceUseAssetsDefaults
import app.setting.config.GenerationEntriesDefaults
import app.setting.config.HomeBannerListDefaults
import app.setting.config.HomeEntrySectionConfigDefaults
import app.setting.config.LooogConfigDefaults
import app.setting.config.PlatformConfig
import app.setting.config.ReferMediaThresholdConfig
import app.setting.config.ReferMediaThresholdConfigDefaults
import app.setting.config.SupportReferImagesProvider
import app.setting.config.TargetSubscriptionDefaults
import app.setting.config.ToolDetailConfigDefaults
import app.setting.config.UITextConfigDefaults
import app.setting.config.WatermarkRemovalRulesDefaults
import template.TemplateCategory

// Annotated members fall back to the interface defaults; the others return fixed empty values.
class AppSettingNoop: AppSetting {

    /**
     * Annotations on a function go straight on the fun, not behind a get: target. List and object
     * types here name a SettingProvider class instead of using one of SettingKey's primitive
     * default fields.
     */
    @SettingKey(key = "homeBannersV2")
    @SettingProvider(provider = HomeBannerListDefaults::class)
    override fun getHomeBannerList(): List<BannerBean> = super.getHomeBannerList()

    /**
     * The get: use-site target attaches the key and provider to the generated getter. That puts
     * them on a method, just as on the function members above.
     */
    @get:SettingKey(key = "toolDetailConfig")
    @get:SettingProvider(provider = ToolDetailConfigDefaults::class)
    override val toolDetailConfig: List<ToolDetailConfig>
        get() = super.toolDetailConfig

    @get:SettingKey(key = "generationEntriesWithNewModelV3")
    @get:SettingProvider(provider = GenerationEntriesDefaults::class)
    override val generationEntriesWithNewModelV3: NewFeatureEntriesConfig
        get() = super.generationEntriesWithNewModelV3

    /**
     * The key ends in V3 while the Kotlin name does not; the annotation records only the literal
     * string.
     */
    @get:SettingKey(key = "homeEntrySectionConfigV3")
    @get:SettingProvider(provider = HomeEntrySectionConfigDefaults::class)
    override val homeEntrySectionConfig: KingkongEntrySectionConfig
        get() = super.homeEntrySectionConfig

    /**
     * -----------------------------------------------
     *                 基础配置项
     * -----------------------------------------------
     */
    @get:SettingKey(key = "paymentAgreementURL")
    override val paymentAgreementURL: String
        get() = super.paymentAgreementURL

    /**
     * String members with only a key and no default field or provider rely entirely on the super
     * getter for their value.
     */
    @get:SettingKey(key = "autoRenewalAgreementURL")
    override val autoRenewalAgreementURL: String
        get() = super.autoRenewalAgreementURL

    /**
     * The key is spelled apiURL while the property is apiUrl; only the string literal goes into
     * the annotation.
     */
    @get:SettingKey(key = "apiURL")
    override val apiUrl: String
        get() = super.apiUrl

    /**
     * Primitive results such as this Boolean get their fallback inline through defaultBoolean, so
     * no provider class is needed.
     */
    @SettingKey(defaultBoolean = true, key = "templateEnabled")
    override fun templateEnabled(): Boolean {
        return super.templateEnabled()
    }

    /**
     * Here the annotation spells out defaultBoolean = false rather than leaving the default field
     * unset.
     */
    @get:SettingKey(defaultBoolean = false, key = "create_setting_tab_enable")
    override val createSettingTabEnable: Boolean
        get() = super.createSettingTabEnable

    @SettingKey(defaultString = "true", key = "endPointUpdateUrl")
    override fun endPointUpdateUrl(): String {
        return super.endPointUpdateUrl()
    }

    /**
     * Looog业务的接口参数类
     */
    @SettingKey(key = "looog_config")
    @SettingProvider(provider = LooogConfigDefaults::class)
    override fun geLooogConfig(): LooogConfig {
        // The override keyword binds geLooogConfig to the AppSetting member of the same name, so
        // renaming it here alone breaks compilation.
        return super.geLooogConfig()
    }

    @SettingKey(key = "feed_issue_items1")
    @SettingProvider(provider = FeedbackIssuesBeanProvider::class)
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        return super.getFeedbackIssuesBean()
    }

    @SettingKey(key = "feedbackOptions1")
    @SettingProvider(provider = FeedbackOptionsDefaults::class)
    override fun getFeedbackOptions(): List<FeedbackIssue> {
        return super.getFeedbackOptions()
    }

    @SettingKey(key = "forceUseAssets")
    @SettingProvider(provider = ForceUseAssetsDefaults::class)
    override fun getForceUseAssetsBundleList(): List<String> {
        return super.getForceUseAssetsBundleList()
    }

    @SettingKey(key = "aThirdPartInfoURL")
    override fun getThirdPartInfoUrl(): String {
        return super.getThirdPartInfoUrl()
    }

    /**
     * nullable = true appears on this key alone, matching the only nullable return type,
     * VersionIntroBean?, in the class.
     */
    @SettingKey(key = "newFeatureIntroduction", nullable = true)
    override fun getVersionIntroBean(): VersionIntroBean? {
        return super.getVersionIntroBean()
    }

    /**
     * defaultDouble = 1.0 is the only Double default declared in this class.
     */
    @SettingKey(defaultDouble = 1.0, key = "network_perf_sample_rate")
    override fun getNetworkPerfSampleRate(): Double {
        return super.getNetworkPerfSampleRate()
    }

    override val asgardWhiteList: List<String>
        @SettingProvider(provider = AsgardWhiteListDefaults::class)
        @SettingKey(key = "asgard_white_list")
        get() = super.asgardWhiteList

    /**
     * The Int default is supplied inline as 60, with no provider class.
     */
    @SettingKey(defaultInt = 60, key = "purchaseTimeoutValue")
    override fun getPurchaseTimeoutValue(): Int {
        return super.getPurchaseTimeoutValue()
    }

    /**
     * Not annotated, so no key applies; every read yields the empty string.
     */
    override val serverVersion: String
        get() = ""

    override val checkClzList: List<String>
        get() = emptyList()

    /**
     * Annotation order does not matter; here the provider is listed before the key, the reverse of
     * most other members.
     */
    @SettingProvider(provider = AppealOptionsBeanProvider::class)
    @SettingKey(key = "appealOptions")
    override fun getAppealOptionItems(): List<AppealOptionItemBean> = super.getAppealOptionItems()

    /**
     * Ignoring remoteSettings means values passed in never reach any getter, so calling update
     * before or after reads changes nothing.
     */
    override fun update(remoteSettings: JSONObject) {
        // No-op
    }

    @SettingKey(defaultBoolean = false, key = "enableRemoteKama")
    override fun enableRemoteKama(): Boolean {
        return super.enableRemoteKama()
    }

    /**
     * Contact, privacy and user-agreement URLs are fixed empty strings, unlike personalInfoUrl
     * below, which is keyed.
     */
    override val contactEmail: String
        get() = ""

    override val privacyPolicyUrl: String
        get() = ""

    @get:SettingKey(key = "personalInfoURL")
    override val personalInfoUrl: String
        get() = super.personalInfoUrl

    override val userAgreementURL: String
        get() = ""

    @SettingKey(key = "tutorialURL")
    override fun getTutorialUrl(): String = super.getTutorialUrl()

    @get:SettingProvider(provider = UITextConfigDefaults::class)
    @get:SettingKey(key = "uiTextConfig")
    override val uITextConfig: UITextConfig
        get() = super.uITextConfig

    /**
     * These four list members have no key, so they always come back empty.
     */
    override val templateCategoryList: List<TemplateCategory>
        get() = emptyList()

    override val createMotionTemplateList: List<MotionTemplateBean>
        get() = emptyList()

    override val createFreeMotionList: List<MotionFreeBean>
        get() = emptyList()

    override val supportedBundles: List<String>
        get() = emptyList()

    @get:SettingKey(defaultBoolean = true, key = "showPromoCodeEntry")
    override val showPromoCodeEntry: Boolean
        get() = super.showPromoCodeEntry

    /**
     * The Int default of 300 is declared inline on the getter target.
     */
    @get:SettingKey(defaultInt = 300, key = "free_trial_3_days_credits")
    override val freeTrial3DaysCredits: Int
        get() = super.freeTrial3DaysCredits

    /**
     * PlatformConfig is an object type, so its fallback comes from TargetSubscriptionDefaults
     * rather than an inline default.
     */
    @SettingKey(key = "targetSubscription")
    @SettingProvider(provider = TargetSubscriptionDefaults::class)
    override fun getTargetSubscription(): PlatformConfig = super.getTargetSubscription()

    @get:SettingKey(defaultInt = 10, key = "subscribeFrequencyControlMin")
    override val subscribeFrequencyControl: Int
        get() = super.subscribeFrequencyControl

    @get:SettingKey(defaultString = "10000000000", key = "reportPhoneNumber")
    override val reportPhoneNumber: String
        get() = super.reportPhoneNumber

    /**
     * A custom getter has no backing field, so each read constructs a new AssetAudioEntry. Changes
     * a caller makes to one instance are not seen by later reads.
     */
    override val showAssetAudioEntry: AssetAudioEntry
        get() = AssetAudioEntry()

    /**
     * DiscordConfig, HttpDnsConfig, LogEncryptConfig and ToolsConfig below follow the same
     * pattern: a new default-constructed object on every access.
     */
    override val discordConfig: DiscordConfig
        get() = DiscordConfig()

    @SettingKey(defaultBoolean = false, key = "enableGetOldCombo")
    override fun getEnableGetOldCombo(): Boolean = super.getEnableGetOldCombo()

    @SettingKey(defaultBoolean = true, key = "enable_log_retrieve")
    override fun getLogRetrieveEnable(): Boolean {
        return super.getLogRetrieveEnable()
    }

    /**
     * The inline string default is a path that starts with a slash, meant to be appended to a
     * host.
     */
    @SettingKey(defaultString = "/generate/ai-video", key = "sharePathPrefix")
    override fun getSharePathPrefix(): String {
        return super.getSharePathPrefix()
    }

    /**
     * Like the other unkeyed lists, this returns emptyList() on each read.
     */
    override val socialMediaConfig: List<SocialMediaBean>
        get() = emptyList()

    override val httpDnsConfig: HttpDnsConfig
        get() = HttpDnsConfig()

    override val logEncrypt: LogEncryptConfig
        get() = LogEncryptConfig()

    @SettingKey(key = "apm_config")
    @SettingProvider(provider = ApmConfigDefaults::class)
    override fun getApmConfig(): ApmConfig {
        return super.getApmConfig()
    }

    /**
     * The key supportReferenceImages maps to a property with a different name; the provider class
     * supplies its List<String> fallback.
     */
    @get:SettingKey(key = "supportReferenceImages")
    @get:SettingProvider(provider = SupportReferImagesProvider::class)
    override val supportSubjectReferImageModels: List<String>
        get() = super.supportSubjectReferImageModels

    @SettingKey(key = "refer_media_threshold_config")
    @SettingProvider(provider = ReferMediaThresholdConfigDefaults::class)
    override fun getReferMediaThresholdConfig(): ReferMediaThresholdConfig = super.getReferMediaThresholdConfig()

    /**
     * This getter has no key and skips super; instead it creates a WatermarkRemovalRulesDefaults
     * and calls create() on every read.
     */
    override val watermarkRemovalRules: WatermarkRemovalRulesBean
        get() = WatermarkRemovalRulesDefaults().create()

    /**
     * The last member follows the unkeyed pattern and never consults super.
     */
    override val toolsConfig: ToolsConfig
        get() = ToolsConfig()
}
