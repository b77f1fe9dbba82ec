package com.pelneren.moss.business.setting.api.bean;

import provider.ApmConfigProvider;
import provider.AppealOptionsProvider;
import provider.AsgardWhiteListProvider;
import provider.CheckClzListProvider;
import provider.CreateFreeMotionProvider;
import provider.CreateMotionTemplateProvider;
import provider.DiscordConfigProvider;
import provider.FeedbackIssuesProvider;
import provider.FeedbackOption;
import provider.FeedbackOptionsProvider;
import provider.ForceUseAssetsProvider;
import provider.GenerationEntriesProvider;
import provider.HomeBannersProvider;
import provider.HttpDnsConfigProvider;
import provider.LooogConfigProvider;
import provider.SocialMediaProvider;
import provider.TemplateCategoryProvider;
import provider.WatermarkRemovalProvider;

import annotation.ConfigCategory;
import annotation.ConfigItem;
import annotation.ConfigProvider;

import nullability.NullableMarker;

import com.zalmevel.app.ultron.core.setting.IUltronSetting;
import com.pelneren.moss.common.bean.config.ApmConfig;
import com.pelneren.moss.common.bean.config.LooogConfig;

import banner.HomeBanner;

import discord.DiscordConfig;

import java.util.ArrayList;
import java.util.List;

import httpdns.HttpDnsConfig;

import bean.AppealOption;
import bean.FeedbackIssuesBean;
import bean.GenerationEntriesBean;
import bean.SocialMediaItem;
import bean.VersionIntroBean;
import bean.WatermarkRemovalRules;

import template.TemplateCategory;

import motion.CreateFreeMotionItem;
import motion.CreateMotionTemplateItem;

import org.jetbrains.annotations.NotNull;

/**
 * Every getter reads one entry of the "common_config" category. The key in each ConfigItem, not
 * the method name, selects the remote value, so renaming a method is harmless but changing a key
 * points it at a different entry.
 */
@ConfigCategory(category = "common_config", name = "_AppSetting")
public interface AppSetting extends IUltronSetting {
    @ConfigItem(defaultString = "true", key = "endPointUpdateUrl")
    @NotNull
    String endPointUpdateUrl();

    /**
     * The ConfigProvider class turns the raw stored value into the typed object. Items without one
     * only use the default written in their ConfigItem annotation.
     */
    @ConfigProvider(provider = LooogConfigProvider.class)
    @ConfigItem(key = "looog_config")
    @NotNull
    LooogConfig geLooogConfig();

    /**
     * No default is given in the annotation. The matching fallback below returns an empty string,
     * so callers should check for empty before building requests.
     */
    @ConfigItem(key = "apiURL")
    @NotNull
    String getApiUrl();

    @ConfigProvider(provider = ApmConfigProvider.class)
    @ConfigItem(key = "apm_config")
    @NotNull
    ApmConfig getApmConfig();

    @ConfigProvider(provider = AppealOptionsProvider.class)
    @ConfigItem(key = "appealOptions")
    @NotNull
    List<AppealOption> getAppealOptionItems();

    @ConfigProvider(provider = AsgardWhiteListProvider.class)
    @ConfigItem(key = "asgard_white_list")
    @NotNull
    List<String> getAsgardWhiteList();

    @ConfigProvider(provider = CheckClzListProvider.class)
    @ConfigItem(key = "check_clz_list")
    @NotNull
    List<String> getCheckClzList();

    @ConfigItem(defaultString = "contact@support.example", key = "contactEmail")
    @NotNull
    String getContactEmail();

    @ConfigProvider(provider = CreateFreeMotionProvider.class)
    @ConfigItem(key = "createFreeMotion1")
    @NotNull
    List<CreateFreeMotionItem> getCreateFreeMotionList();

    @ConfigProvider(provider = CreateMotionTemplateProvider.class)
    @ConfigItem(key = "createMotionTemplate1")
    @NotNull
    List<CreateMotionTemplateItem> getCreateMotionTemplateList();

    /**
     * Stays off unless the remote config turns it on.
     */
    @ConfigItem(defaultBoolean = false, key = "create_setting_tab_enable")
    boolean getCreateSettingTabEnable();

    @ConfigProvider(provider = DiscordConfigProvider.class)
    @ConfigItem(key = "discordConfig")
    @NotNull
    DiscordConfig getDiscordConfig();

    /**
     * Stays off unless the remote config turns it on.
     */
    @ConfigItem(defaultBoolean = false, key = "enableGetOldCombo")
    boolean getEnableGetOldCombo();

    @ConfigProvider(provider = FeedbackIssuesProvider.class)
    @ConfigItem(key = "feed_issue_items1")
    @NotNull
    FeedbackIssuesBean getFeedbackIssuesBean();

    @ConfigProvider(provider = FeedbackOptionsProvider.class)
    @ConfigItem(key = "feedbackOptions1")
    @NotNull
    List<FeedbackOption> getFeedbackOptions();

    @ConfigProvider(provider = ForceUseAssetsProvider.class)
    @ConfigItem(key = "forceUseAssets")
    @NotNull
    List<String> getForceUseAssetsBundleList();

    /**
     * Credit count for the three-day free trial. It falls back to 300 when no remote value is
     * present.
     */
    @ConfigItem(defaultInt = 300, key = "free_trial_3_days_credits")
    int getFreeTrial3DaysCredits();

    @ConfigProvider(provider = GenerationEntriesProvider.class)
    @ConfigItem(key = "generationEntriesWithNewModelV3")
    @NotNull
    GenerationEntriesBean getGenerationEntriesWithNewModelV3();

    @ConfigProvider(provider = HomeBannersProvider.class)
    @ConfigItem(key = "homeBanners")
    @NotNull
    List<HomeBanner> getHomeBannerList();

    @ConfigProvider(provider = HttpDnsConfigProvider.class)
    @ConfigItem(key = "app_httpdns_config")
    @NotNull
    HttpDnsConfig getHttpDnsConfig();

    /**
     * Stays on unless the remote config turns it off.
     */
    @ConfigItem(defaultBoolean = true, key = "enable_log_retrieve")
    boolean getLogRetrieveEnable();

    /**
     * The fallback of 1.0 is used whenever the remote entry is absent.
     */
    @ConfigItem(defaultDouble = 1.0, key = "network_perf_sample_rate")
    double getNetworkPerfSampleRate();

    /**
     * No annotation default is given; the fallback returns an empty string.
     */
    @ConfigItem(key = "paymentAgreementURL")
    @NotNull
    String getPaymentAgreementURL();

    /**
     * No annotation default is given; the fallback returns an empty string.
     */
    @ConfigItem(key = "personalInfoURL")
    @NotNull
    String getPersonalInfoUrl();

    /**
     * No annotation default is given, and no fallback method is listed below for this key.
     */
    @ConfigItem(key = "privacyPolicyURL")
    @NotNull
    String getPrivacyPolicyUrl();

    /**
     * The fallback of 60 applies when the remote entry is absent. The unit is set by whichever
     * caller reads this value.
     */
    @ConfigItem(defaultInt = 60, key = "purchaseTimeoutValue")
    int getPurchaseTimeoutValue();

    @ConfigItem(defaultString = "12345678900", key = "reportPhoneNumber")
    @NotNull
    String getReportPhoneNumber();

    /**
     * An empty string is the fallback, so callers cannot tell "unset" from an empty remote value.
     */
    @ConfigItem(defaultString = "", key = "server_version")
    @NotNull
    String getServerVersion();

    @ConfigItem(defaultString = "/generate/ai-video", key = "sharePathPrefix")
    @NotNull
    String getSharePathPrefix();

    @ConfigProvider(provider = SocialMediaProvider.class)
    @ConfigItem(key = "social_media_list")
    @NotNull
    List<SocialMediaItem> getSocialMediaConfig();

    /**
     * Falls back to 2 when no remote value is present.
     */
    @ConfigItem(defaultInt = 2, key = "subscribeFrequencyControl")
    int getSubscribeFrequencyControl();

    @ConfigProvider(provider = TemplateCategoryProvider.class)
    @ConfigItem(key = "homeTemplateCategoryList")
    @NotNull
    List<TemplateCategory> getTemplateCategoryList();

    @ConfigItem(key = "aThirdPartInfoURL")
    @NotNull
    String getThirdPartInfoUrl();

    @ConfigItem(key = "tutorialURL")
    @NotNull
    String getTutorialUrl();

    /**
     * No annotation default is given, and no fallback method is listed below for this key.
     */
    @ConfigItem(key = "userAgreementURL")
    @NotNull
    String getUserAgreementURL();

    /**
     * Only this item is declared nullable, so callers must handle a null result instead of relying
     * on a fallback object.
     */
    @ConfigItem(key = "newFeatureIntroduction", nullable = true)
    @NullableMarker
    VersionIntroBean getVersionIntroBean();

    /**
     * No fallback method is listed below for this key, so its default comes only from the
     * provider.
     */
    @ConfigProvider(provider = WatermarkRemovalProvider.class)
    @ConfigItem(key = "watermark_removal_rules")
    @NotNull
    WatermarkRemovalRules getWatermarkRemovalRules();

    /**
     * Stays on unless the remote config turns it off.
     */
    @ConfigItem(defaultBoolean = true, key = "templateEnabled")
    boolean templateEnabled();

    /** Fallback values for the settings above. */
    public static final class AppSettingDefaults {
        @ConfigItem(defaultBoolean = true, key = "templateEnabled")
        public static boolean defaultTemplateEnabled(@NotNull AppSetting appSetting) {
            return true;
        }

        @NotNull
        @ConfigItem(defaultString = "true", key = "endPointUpdateUrl")
        public static String defaultEndPointUpdateUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NotNull
        @ConfigItem(key = "looog_config")
        @ConfigProvider(provider = LooogConfigProvider.class)
        public static LooogConfig defaultLooogConfig(@NotNull AppSetting appSetting) {
            // The fallback logging config is built with its first flag off.
            return new LooogConfig(false, 1, null);
        }

        @NotNull
        @ConfigItem(key = "apiURL")
        public static String defaultApiUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NotNull
        @ConfigItem(key = "apm_config")
        @ConfigProvider(provider = ApmConfigProvider.class)
        public static ApmConfig defaultApmConfig(@NotNull AppSetting appSetting) {
            // The fallback APM config is built with its first flag off and the leading numeric
            // fields at zero.
            return new ApmConfig(false, 0, 0, 0, 0, 0, 63, null);
        }

        @NotNull
        @ConfigItem(key = "appealOptions")
        @ConfigProvider(provider = AppealOptionsProvider.class)
        public static List<AppealOption> defaultAppealOptionItems(@NotNull AppSetting appSetting) {
            return kotlin.collections.w_2.H();
        }

        @NotNull
        @ConfigItem(key = "asgard_white_list")
        @ConfigProvider(provider = AsgardWhiteListProvider.class)
        public static List<String> defaultAsgardWhiteList(@NotNull AppSetting appSetting) {
            // Returns a fresh mutable list on every call, so callers that change it do not share
            // state with other callers.
            return new ArrayList<>();
        }

        @ConfigItem(defaultBoolean = false, key = "create_setting_tab_enable")
        public static boolean defaultCreateSettingTabEnable(@NotNull AppSetting appSetting) {
            return false;
        }

        @ConfigItem(defaultBoolean = false, key = "enableGetOldCombo")
        public static boolean defaultEnableGetOldCombo(@NotNull AppSetting appSetting) {
            return false;
        }

        @NotNull
        @ConfigItem(key = "feed_issue_items1")
        @ConfigProvider(provider = FeedbackIssuesProvider.class)
        public static FeedbackIssuesBean defaultFeedbackIssuesBean(@NotNull AppSetting appSetting) {
            // The fallback feedback issues bean is built with both object fields null.
            return new FeedbackIssuesBean(null, null, 3, null);
        }

        @NotNull
        @ConfigItem(key = "feedbackOptions1")
        @ConfigProvider(provider = FeedbackOptionsProvider.class)
        public static List<FeedbackOption> defaultFeedbackOptions(@NotNull AppSetting appSetting) {
            return kotlin.collections.w_2.H();
        }

        @NotNull
        @ConfigItem(key = "forceUseAssets")
        @ConfigProvider(provider = ForceUseAssetsProvider.class)
        public static List<String> defaultForceUseAssetsBundleList(@NotNull AppSetting appSetting) {
            return kotlin.collections.w_2.H();
        }

        @ConfigItem(defaultInt = 300, key = "free_trial_3_days_credits")
        public static int defaultFreeTrial3DaysCredits(@NotNull AppSetting appSetting) {
            // Must stay equal to the annotation's defaultInt of 300.
            return 300;
        }

        @NotNull
        @ConfigItem(key = "generationEntriesWithNewModelV3")
        @ConfigProvider(provider = GenerationEntriesProvider.class)
        public static GenerationEntriesBean defaultGenerationEntriesWithNewModelV3(@NotNull AppSetting appSetting) {
            // The fallback generation entries bean starts with a zero long as its first field.
            return new GenerationEntriesBean(0L, null, 3, null);
        }

        @NotNull
        @ConfigItem(key = "homeBanners")
        @ConfigProvider(provider = HomeBannersProvider.class)
        public static List<HomeBanner> defaultHomeBannerList(@NotNull AppSetting appSetting) {
            return kotlin.collections.w_2.H();
        }

        @NotNull
        @ConfigItem(key = "app_httpdns_config")
        @ConfigProvider(provider = HttpDnsConfigProvider.class)
        public static HttpDnsConfig defaultHttpDnsConfig(@NotNull AppSetting appSetting) {
            // The fallback HTTP DNS config is built with both object fields null.
            return new HttpDnsConfig(null, null, 3, null);
        }

        @ConfigItem(defaultBoolean = true, key = "enable_log_retrieve")
        public static boolean defaultLogRetrieveEnable(@NotNull AppSetting appSetting) {
            return true;
        }

        @ConfigItem(defaultDouble = 1.0d, key = "network_perf_sample_rate")
        public static double defaultNetworkPerfSampleRate(@NotNull AppSetting appSetting) {
            // Must stay equal to the annotation's defaultDouble of 1.0.
            return 1.0d;
        }

        @NotNull
        @ConfigItem(key = "paymentAgreementURL")
        public static String defaultPaymentAgreementUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NotNull
        @ConfigItem(key = "personalInfoURL")
        public static String defaultPersonalInfoUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @ConfigItem(defaultInt = 60, key = "purchaseTimeoutValue")
        public static int defaultPurchaseTimeoutValue(@NotNull AppSetting appSetting) {
            // Must stay equal to the annotation's defaultInt of 60.
            return 60;
        }

        @NotNull
        @ConfigItem(defaultString = "12345678900", key = "reportPhoneNumber")
        public static String defaultReportPhoneNumber(@NotNull AppSetting appSetting) {
            return "12345678900";
        }

        @NotNull
        @ConfigItem(defaultString = "/generate/ai-video", key = "sharePathPrefix")
        public static String defaultSharePathPrefix(@NotNull AppSetting appSetting) {
            return "";
        }

        @ConfigItem(defaultInt = 2, key = "subscribeFrequencyControl")
        public static int defaultSubscribeFrequencyControl(@NotNull AppSetting appSetting) {
            // Must stay equal to the annotation's defaultInt of 2.
            return 2;
        }

        @NotNull
        @ConfigItem(key = "aThirdPartInfoURL")
        public static String defaultThirdPartInfoUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NotNull
        @ConfigItem(key = "tutorialURL")
        public static String defaultTutorialUrl(@NotNull AppSetting appSetting) {
            return "";
        }

        @NullableMarker
        @ConfigItem(key = "newFeatureIntroduction", nullable = true)
        public static VersionIntroBean defaultVersionIntroBean(@NotNull AppSetting appSetting) {
            return null;
        }
    }
}
