/*
 * Declares a typed, read-only view of remote settings in the "common_config" category. AppSetting
 * is an interface with no method bodies: each getter carries only annotations, either a literal
 * default in its SettingKey or a SettingProvider class, and a few also carry a nullability marker.
 * The nested AppSettingDefaults holds static fallback methods. Each one takes the settings
 * instance, ignores it, and returns a fixed value, so calling them in any order gives the same
 * result.
 */
package com.pelneren.moss.business.setting.api.bean;

import annotation.SettingKey;
import annotation.SettingProvider;
import annotation.UltronCategory;

import app.config.model.AssetAudioEntry;
import app.config.model.DiscordConfig;
import app.config.model.LogEncryptConfig;
import app.config.model.ToolsConfig;
import app.config3.AppealOptionItemBean;
import app.config3.FeedbackIssuesBean;
import app.config3.KingkongEntrySectionConfig;
import app.config3.NewFeatureEntriesConfig;
import app.config3.SocialMediaBean;
import app.config3.ToolDetailConfig;
import app.config3.UITextConfig;
import app.config3.WatermarkRemovalRulesBean;
import app.media.model.MotionFreeBean;
import app.media.model.MotionTemplateBean;
import app.setting.config.*;
import app.template.TemplateCategoryListBean;

import banner.BannerBean;

import com.zalmevel.app.ultron.core.setting.IUltronSetting;
import com.pelneren.moss.common.bean.config.ApmConfig;
import com.pelneren.moss.common.bean.config.LooogConfig;
import com.pelneren.moss.common.bean.setting.VersionIntroBean;

import network.HttpDnsConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every getter reads one entry of the "common_config" category. The key in each SettingKey, not
 * the method name, selects the remote value, so renaming a method is harmless but changing a key
 * points it at a different entry.
 */
@UltronCategory(category = "common_config", name = "_AppSetting")
public interface AppSetting extends IUltronSetting {
    @SettingKey(defaultString = "true", key = "endPointUpdateUrl")
    @NotNull
    String endPointUpdateUrl();

    /**
     * The SettingProvider class supplies the typed default for an item. Items without one only use
     * the default written in their SettingKey annotation.
     */
    @SettingProvider(provider = LooogConfigDefaults.class)
    @SettingKey(key = "looog_config")
    @NotNull
    LooogConfig geLooogConfig();

    /**
     * The default is an empty string rather than null, so callers that need a usable base URL must
     * test for emptiness, not for null.
     */
    @SettingKey(defaultString = "", key = "apiURL")
    @NotNull
    String getApiUrl();

    /**
     * The SettingKey has no literal default here, so ApmConfigDefaults is the only source of a
     * fallback object for this typed value.
     */
    @SettingProvider(provider = ApmConfigDefaults.class)
    @SettingKey(key = "apm_config")
    @NotNull
    ApmConfig getApmConfig();

    /**
     * List-typed settings, like this one, take their fallback from a provider class because an
     * annotation literal cannot express a list.
     */
    @SettingProvider(provider = AppealOptionsBeanProvider.class)
    @SettingKey(key = "appealOptions")
    @NotNull
    List<AppealOptionItemBean> getAppealOptionItems();

    /**
     * A list of plain strings; its fallback comes from AsgardWhiteListDefaults, not from the
     * annotation.
     */
    @SettingProvider(provider = AsgardWhiteListDefaults.class)
    @SettingKey(key = "asgard_white_list")
    @NotNull
    List<String> getAsgardWhiteList();

    /**
     * Another string list whose fallback is set by its provider class; the SettingKey carries no
     * default for it.
     */
    @SettingProvider(provider = CheckClzListDefaults.class)
    @SettingKey(key = "check_clz_list")
    @NotNull
    List<String> getCheckClzList();

    /**
     * The literal default is returned whenever the remote entry is absent, so this getter never
     * yields an empty string unless the remote value itself is empty.
     */
    @SettingKey(defaultString = "contact@mail.example", key = "contactEmail")
    @NotNull
    String getContactEmail();

    /**
     * The key ends in "1" while the method name does not; the key alone decides which remote entry
     * is read.
     */
    @SettingProvider(provider = MotionFreeProvider.class)
    @SettingKey(key = "createFreeMotion1")
    @NotNull
    List<MotionFreeBean> getCreateFreeMotionList();

    /**
     * The key ends in "1" while the method name does not, as with the free-motion list above.
     */
    @SettingProvider(provider = MotionTemplateProvider.class)
    @SettingKey(key = "createMotionTemplate1")
    @NotNull
    List<MotionTemplateBean> getCreateMotionTemplateList();

    /**
     * Defaults to false, so the behaviour stays off unless the remote entry turns it on.
     */
    @SettingKey(defaultBoolean = false, key = "create_setting_tab_enable")
    boolean getCreateSettingTabEnable();

    @SettingProvider(provider = DiscordConfigDefaults.class)
    @SettingKey(key = "discordConfig")
    @NotNull
    DiscordConfig getDiscordConfig();

    /**
     * Off by default; only a remote value of true enables it.
     */
    @SettingKey(defaultBoolean = false, key = "enableGetOldCombo")
    boolean getEnableGetOldCombo();

    /**
     * The key carries a "1" suffix that the method name drops.
     */
    @SettingProvider(provider = FeedbackIssuesBeanProvider.class)
    @SettingKey(key = "feed_issue_items1")
    @NotNull
    FeedbackIssuesBean getFeedbackIssuesBean();

    /**
     * The remote entry is keyed "feedbackOptions1", and FeedbackOptionsDefaults supplies the
     * fallback list.
     */
    @SettingProvider(provider = FeedbackOptionsDefaults.class)
    @SettingKey(key = "feedbackOptions1")
    @NotNull
    List<FeedbackIssue> getFeedbackOptions();

    @SettingProvider(provider = ForceUseAssetsDefaults.class)
    @SettingKey(key = "forceUseAssets")
    @NotNull
    List<String> getForceUseAssetsBundleList();

    /**
     * An int setting with a literal default of 300, which the matching method in
     * AppSettingDefaults also returns.
     */
    @SettingKey(defaultInt = 300, key = "free_trial_3_days_credits")
    int getFreeTrial3DaysCredits();

    /**
     * The "V3" suffix is part of the key, so a remote entry stored under any other suffix is not
     * read by this getter.
     */
    @SettingProvider(provider = GenerationEntriesDefaults.class)
    @SettingKey(key = "generationEntriesWithNewModelV3")
    @NotNull
    NewFeatureEntriesConfig getGenerationEntriesWithNewModelV3();

    /**
     * The key is "homeBannersV2", though the method name has no version suffix.
     */
    @SettingProvider(provider = HomeBannerListDefaults.class)
    @SettingKey(key = "homeBannersV2")
    @NotNull
    List<BannerBean> getHomeBannerList();

    /**
     * The HTTP DNS config object falls back to whatever HttpDnsProvider supplies.
     */
    @SettingProvider(provider = HttpDnsProvider.class)
    @SettingKey(key = "app_httpdns_config")
    @NotNull
    HttpDnsConfig getHttpDnsConfig();

    /**
     * On by default, so log retrieval stays enabled unless the remote entry sets it to false.
     */
    @SettingKey(defaultBoolean = true, key = "enable_log_retrieve")
    boolean getLogRetrieveEnable();

    /**
     * Typed as double, so a remote value such as 0.25 is kept exactly rather than rounded as an
     * int would be. The default is 1.0.
     */
    @SettingKey(defaultDouble = 1.0, key = "network_perf_sample_rate")
    double getNetworkPerfSampleRate();

    /**
     * Agreement and info URLs default to empty strings, so an empty result means no link is
     * configured.
     */
    @SettingKey(defaultString = "", key = "paymentAgreementURL")
    @NotNull
    String getPaymentAgreementURL();

    @SettingKey(defaultString = "", key = "personalInfoURL")
    @NotNull
    String getPersonalInfoUrl();

    @SettingKey(defaultString = "", key = "privacyPolicyURL")
    @NotNull
    String getPrivacyPolicyUrl();

    /**
     * The default is 60; the unit is not stated in this code.
     */
    @SettingKey(defaultInt = 60, key = "purchaseTimeoutValue")
    int getPurchaseTimeoutValue();

    @SettingKey(defaultString = "10000000000", key = "reportPhoneNumber")
    @NotNull
    String getReportPhoneNumber();

    /**
     * An empty default means that no server version has been delivered yet.
     */
    @SettingKey(defaultString = "", key = "server_version")
    @NotNull
    String getServerVersion();

    /**
     * The default begins with a slash, so callers that build a full link append this prefix
     * directly to a host.
     */
    @SettingKey(defaultString = "/generate/ai-video", key = "sharePathPrefix")
    @NotNull
    String getSharePathPrefix();

    /**
     * The social media entries come as a list of beans, with SocialMediaProvider supplying the
     * fallback.
     */
    @SettingProvider(provider = SocialMediaProvider.class)
    @SettingKey(key = "social_media_list")
    @NotNull
    List<SocialMediaBean> getSocialMediaConfig();

    /**
     * The key ends in "Min" while the method name does not, and the literal default is 10.
     */
    @SettingKey(defaultInt = 10, key = "subscribeFrequencyControlMin")
    int getSubscribeFrequencyControl();

    /**
     * The key is "homeTemplateCategoryList", which differs from the method name.
     */
    @SettingProvider(provider = TemplateCategoryListDefaults.class)
    @SettingKey(key = "homeTemplateCategoryList")
    @NotNull
    List<TemplateCategoryListBean> getTemplateCategoryList();

    /**
     * The key starts with "aThirdPart", and the method reads it exactly as spelled.
     */
    @SettingKey(defaultString = "", key = "aThirdPartInfoURL")
    @NotNull
    String getThirdPartInfoUrl();

    @SettingKey(defaultString = "", key = "tutorialURL")
    @NotNull
    String getTutorialUrl();

    @SettingKey(defaultString = "", key = "userAgreementURL")
    @NotNull
    String getUserAgreementURL();

    /**
     * This is the only getter in the interface marked nullable. It has neither a literal default
     * nor a provider, so callers must handle a null result.
     */
    @SettingKey(key = "newFeatureIntroduction", nullable = true)
    @Nullable
    VersionIntroBean getVersionIntroBean();

    /**
     * Watermark removal rules arrive as a single bean, not a list, with
     * WatermarkRemovalRulesDefaults as the fallback.
     */
    @SettingProvider(provider = WatermarkRemovalRulesDefaults.class)
    @SettingKey(key = "watermark_removal_rules")
    @NotNull
    WatermarkRemovalRulesBean getWatermarkRemovalRules();

    /**
     * This getter has no "get" prefix but is still bound through its SettingKey. It defaults to
     * true.
     */
    @SettingKey(defaultBoolean = true, key = "templateEnabled")
    boolean templateEnabled();

    /**
     * Another getter without a "get" prefix, bound by its key. It defaults to false.
     */
    @SettingKey(defaultBoolean = false, key = "enableRemoteKama")
    boolean enableRemoteKama();

    @SettingKey(defaultString = "", key = "autoRenewalAgreementURL")
    @NotNull
    String getAutoRenewalAgreementURL();

    /**
     * The key carries "V3" and the return type is KingkongEntrySectionConfig, while the method
     * name says HomeEntrySectionConfig.
     */
    @SettingProvider(provider = HomeEntrySectionConfigDefaults.class)
    @SettingKey(key = "homeEntrySectionConfigV3")
    @NotNull
    KingkongEntrySectionConfig getHomeEntrySectionConfig();

    @SettingProvider(provider = LogEncryptConfigDefaults.class)
    @SettingKey(key = "logEncryptConfig")
    @NotNull
    LogEncryptConfig getLogEncrypt();

    /**
     * PlatformConfig here and the ReferMediaThresholdConfig type come from the wildcard
     * app.setting.config import.
     */
    @SettingProvider(provider = ReferMediaThresholdConfigDefaults.class)
    @SettingKey(key = "refer_media_threshold_config")
    @NotNull
    ReferMediaThresholdConfig getReferMediaThresholdConfig();

    @SettingProvider(provider = AssetAudioEntryDefaults.class)
    @SettingKey(key = "showAssetAudioEntry")
    @NotNull
    AssetAudioEntry getShowAssetAudioEntry();

    /**
     * Defaults to true, so the promo code entry shows unless the remote entry disables it.
     */
    @SettingKey(defaultBoolean = true, key = "showPromoCodeEntry")
    boolean getShowPromoCodeEntry();

    /**
     * The key "supportReferenceImages" differs from the longer method name; only the key matters
     * for lookup.
     */
    @SettingProvider(provider = SupportReferImagesProvider.class)
    @SettingKey(key = "supportReferenceImages")
    @NotNull
    List<String> getSupportSubjectReferImageModels();

    @SettingProvider(provider = SupportedBundlesDefaults.class)
    @SettingKey(key = "supportedBundles")
    @NotNull
    List<String> getSupportedBundles();

    /**
     * The target subscription is read as a PlatformConfig object whose fallback comes from
     * TargetSubscriptionDefaults.
     */
    @SettingProvider(provider = TargetSubscriptionDefaults.class)
    @SettingKey(key = "targetSubscription")
    @NotNull
    PlatformConfig getTargetSubscription();

    @SettingProvider(provider = ToolDetailConfigDefaults.class)
    @SettingKey(key = "toolDetailConfig")
    @NotNull
    List<ToolDetailConfig> getToolDetailConfig();

    @SettingProvider(provider = ToolsConfigDefaults.class)
    @SettingKey(key = "toolsConfig")
    @NotNull
    ToolsConfig getToolsConfig();

    @SettingProvider(provider = UITextConfigDefaults.class)
    @SettingKey(key = "uiTextConfig")
    @NotNull
    UITextConfig getUITextConfig();

    /** Fallback values for the settings above. */
    public static final class AppSettingDefaults {
        @SettingKey(defaultBoolean = true, key = "templateEnabled")
        public static boolean defaultTemplateEnabled(@NotNull AppSetting appSetting) {
            // Returns the same value as the defaultBoolean on the templateEnabled getter.
            return true;
        }

        @NotNull
        @SettingKey(defaultString = "true", key = "endPointUpdateUrl")
        public static String defaultEndPointUpdateUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NotNull
        @SettingKey(key = "looog_config")
        @SettingProvider(provider = LooogConfigDefaults.class)
        public static LooogConfig defaultLooogConfig(@NotNull AppSetting appSetting) {
            // The fallback logging config keeps every field at its default.
            return new LooogConfig();
        }

        @NotNull
        @SettingKey(key = "apiURL")
        public static String defaultApiUrl(@NotNull AppSetting appSetting) {
            // The empty-string fallback matches the empty default on getApiUrl.
            return "";
        }

        @NotNull
        @SettingKey(key = "apm_config")
        @SettingProvider(provider = ApmConfigDefaults.class)
        public static ApmConfig defaultApmConfig(@NotNull AppSetting appSetting) {
            // The fallback APM config keeps every field at its default.
            return new ApmConfig();
        }

        @NotNull
        @SettingKey(key = "appealOptions")
        @SettingProvider(provider = AppealOptionsBeanProvider.class)
        public static List<AppealOptionItemBean> defaultAppealOptionItems(@NotNull AppSetting appSetting) {
            // Collections.emptyList returns an immutable list, so a caller that tries to add to
            // this fallback gets an UnsupportedOperationException.
            return Collections.emptyList();
        }

        @NotNull
        @SettingKey(key = "asgard_white_list")
        @SettingProvider(provider = AsgardWhiteListDefaults.class)
        public static List<String> defaultAsgardWhiteList(@NotNull AppSetting appSetting) {
            // Unlike the other list fallbacks, this returns a new, mutable ArrayList on each call,
            // so callers may modify it without affecting later calls.
            return new ArrayList<>();
        }

        @SettingKey(defaultBoolean = false, key = "create_setting_tab_enable")
        public static boolean defaultCreateSettingTabEnable(@NotNull AppSetting appSetting) {
            // Matches the false default on the getter for the same key.
            return false;
        }

        @SettingKey(defaultBoolean = false, key = "enableGetOldCombo")
        public static boolean defaultEnableGetOldCombo(@NotNull AppSetting appSetting) {
            // Matches the false default on getEnableGetOldCombo.
            return false;
        }

        @NotNull
        @SettingKey(key = "feed_issue_items1")
        @SettingProvider(provider = FeedbackIssuesBeanProvider.class)
        public static FeedbackIssuesBean defaultFeedbackIssuesBean(@NotNull AppSetting appSetting) {
            // The fallback feedback issues bean keeps both lists at their empty defaults.
            return new FeedbackIssuesBean();
        }

        @NotNull
        @SettingKey(key = "feedbackOptions1")
        @SettingProvider(provider = FeedbackOptionsDefaults.class)
        public static List<FeedbackIssue> defaultFeedbackOptions(@NotNull AppSetting appSetting) {
            // An immutable empty list, so this fallback has no feedback options and cannot be
            // appended to.
            return Collections.emptyList();
        }

        @NotNull
        @SettingKey(key = "forceUseAssets")
        @SettingProvider(provider = ForceUseAssetsDefaults.class)
        public static List<String> defaultForceUseAssetsBundleList(@NotNull AppSetting appSetting) {
            // An immutable empty list: with no remote value, no bundle is forced.
            return Collections.emptyList();
        }

        @SettingKey(defaultInt = 300, key = "free_trial_3_days_credits")
        public static int defaultFreeTrial3DaysCredits(@NotNull AppSetting appSetting) {
            // Matches the literal default of 300 on getFreeTrial3DaysCredits.
            return 300;
        }

        @NotNull
        @SettingKey(key = "generationEntriesWithNewModelV3")
        @SettingProvider(provider = GenerationEntriesDefaults.class)
        public static NewFeatureEntriesConfig defaultGenerationEntriesWithNewModelV3(@NotNull AppSetting appSetting) {
            // The fallback generation entries config keeps every field at its default.
            return new NewFeatureEntriesConfig();
        }

        @NotNull
        @SettingKey(key = "homeBanners")
        public static List<BannerBean> defaultHomeBannerList(@NotNull AppSetting appSetting) {
            // An immutable empty list, so this fallback yields no banners.
            return Collections.emptyList();
        }

        @NotNull
        @SettingKey(key = "app_httpdns_config")
        @SettingProvider(provider = HttpDnsProvider.class)
        public static HttpDnsConfig defaultHttpDnsConfig(@NotNull AppSetting appSetting) {
            // The fallback HTTP DNS config keeps every field at its default.
            return new HttpDnsConfig();
        }

        @SettingKey(defaultBoolean = true, key = "enable_log_retrieve")
        public static boolean defaultLogRetrieveEnable(@NotNull AppSetting appSetting) {
            // Matches the true default on getLogRetrieveEnable.
            return true;
        }

        @SettingKey(defaultDouble = 1.0d, key = "network_perf_sample_rate")
        public static double defaultNetworkPerfSampleRate(@NotNull AppSetting appSetting) {
            // Matches the 1.0 default on getNetworkPerfSampleRate.
            return 1.0d;
        }

        @NotNull
        @SettingKey(key = "paymentAgreementURL")
        public static String defaultPaymentAgreementUrl(@NotNull AppSetting appSetting) {
            // An empty string means no payment agreement link.
            return "";
        }

        @NotNull
        @SettingKey(key = "personalInfoURL")
        public static String defaultPersonalInfoUrl(@NotNull AppSetting appSetting) {
            // An empty string means no personal info link.
            return "";
        }

        @SettingKey(defaultInt = 60, key = "purchaseTimeoutValue")
        public static int defaultPurchaseTimeoutValue(@NotNull AppSetting appSetting) {
            // Matches the defaultInt of 60 on getPurchaseTimeoutValue.
            return 60;
        }

        @NotNull
        @SettingKey(defaultString = "12345678900", key = "reportPhoneNumber")
        public static String defaultReportPhoneNumber(@NotNull AppSetting appSetting) {
            return "12345678900";
        }

        @NotNull
        @SettingKey(defaultString = "/generate/ai-video", key = "sharePathPrefix")
        public static String defaultSharePathPrefix(@NotNull AppSetting appSetting) {
            return "";
        }

        @SettingKey(defaultInt = 2, key = "subscribeFrequencyControl")
        public static int defaultSubscribeFrequencyControl(@NotNull AppSetting appSetting) {
            return 2;
        }

        @NotNull
        @SettingKey(key = "aThirdPartInfoURL")
        public static String defaultThirdPartInfoUrl(@NotNull AppSetting appSetting) {
            // The key keeps the "aThirdPart" spelling used by the getter.
            return "";
        }

        @NotNull
        @SettingKey(key = "tutorialURL")
        public static String defaultTutorialUrl(@NotNull AppSetting appSetting) {
            // Like the other URL fallbacks, this returns an empty string rather than null.
            return "";
        }

        @Nullable
        @SettingKey(key = "newFeatureIntroduction", nullable = true)
        public static VersionIntroBean defaultVersionIntroBean(@NotNull AppSetting appSetting) {
            // This is the only fallback here that returns null, which agrees with nullable = true
            // on both this method's key and the interface getter.
            return null;
        }
    }
}
