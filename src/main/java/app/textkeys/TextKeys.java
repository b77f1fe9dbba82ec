/*
 * Gathers string constants whose values are lowercase, underscore-separated keys, grouped loosely
 * by screen area: policy popup, network errors, onboarding, paywall and subscription, tools tabs,
 * templates, search history, and promo codes. The constants are static, so callers read them
 * through the class and never need an instance. The key text often differs from the constant's own
 * name, so a search should use the string literal rather than the field name.
 */
package app.textkeys;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TextKeys {

    /**
     * Created eagerly when the class initializes and never reassigned; it gives callers an object
     * reference to the class, but reading any constant does not depend on it.
     */
    public static final TextKeys INSTANCE = new TextKeys();

    /**
     * Each literal initializer makes these compile-time constants, so the string is copied into
     * callers when they are built. Editing a value therefore takes effect only after every user is
     * rebuilt, while renaming a field alone leaves the key text unchanged.
     */
    public static final String POPUP_POLICY_CONFIRM_TITLE = "popup_policy_confirm_title";
    public static final String POPUP_POLICY_CONFIRM_CONTENT = "popup_policy_confirm_content";

    public static final String NEWWORK_ISSUE_TITLE = "newwork_issue_title";

    public static final String NETWORK_ERROR_MESSAGE = "network_error_message";

    public static final String RETRY_BUTTON = "retry_button";

    /**
     * Holds the same string as TOAST_SUCCESSFUL further down, so both fields resolve to one key;
     * changing only one of them would make them point at different keys.
     */
    public static final String TOAST_SUCCESS_TEXT = "toast_successful";

    /**
     * ALL_LABEL and LOADING carry bare one-word keys with no area prefix, unlike most values here.
     */
    public static final String ALL_LABEL = "all";

    public static final String ONBOARDING_APP_WELCOME = "onboarding_app_welcome";

    /**
     * The value ends in "dorteto" rather than the field name's "BRAND", so lookups must use the
     * literal as written.
     */
    public static final String ONBOARDING_APP_BRAND = "onboarding_app_dorteto";

    public static final String ONBOARDING_APP_GLOBALCHOICE = "onboarding_app_globalchoice";

    /**
     * These "old" keys are separate strings from ONBOARDING_APP_WELCOME and
     * ONBOARDING_APP_GLOBALCHOICE above, so each of the two sets can carry its own text.
     */
    public static final String ONBOARDING_APP_OLD_WELCOMEBACK = "onboarding_app_old_welcomeback";
    public static final String ONBOARDING_APP_OLD_BACK = "onboarding_app_old_back";

    public static final String ONBOARDING_APP_OLD_GLOBALCHOICE = "onboarding_app_old_globalchoice";

    public static final String ONBOARDING_APP_START = "onboarding_app_start";

    public static final String ONBOARDING_APP_YOURGENDER = "onboarding_app_yourgender";

    public static final String ONBOARDING_APP_GENDER = "onboarding_app_gender";

    public static final String ONBOARDING_APP_FEMALE = "onboarding_app_female";

    public static final String ONBOARDING_APP_MALE = "onboarding_app_male";

    public static final String ONBOARDING_APP_OTHER = "onboarding_app_other";

    public static final String ONBOARDING_APP_WHICHONE = "onboarding_app_whichone";

    public static final String ONBOARDING_APP_TRYFIRST = "onboarding_app_tryfirst";

    /**
     * Although it sits among the onboarding keys, its value uses the "template_" prefix rather
     * than "onboarding_app_".
     */
    public static final String TEMPLATE_BTN_TRY_IT = "template_btn_try_it";

    public static final String ONBOARDING_APP_RECOMMEND = "onboarding_app_recommend";

    public static final String ONBOARDING_APP_READY = "onboarding_app_ready";

    public static final String ONBOARDING_APP_ALMOST = "onboarding_app_almost";
    public static final String ONBOARDING_APP_ALLSET = "onboarding_app_allset";
    public static final String ONBOARDING_APP_SAVING = "onboarding_app_saving";

    public static final String ONBOARDING_APP_SAVED = "onboarding_app_saved";

    public static final String ONBOARDING_APP_LOADING = "onboarding_app_loading";

    public static final String ONBOARDING_APP_PREPARING = "onboarding_app_preparing";
    public static final String ONBOARDING_APP_PREPARED = "onboarding_app_prepared";

    public static final String ONBOARDING_APP_MODELSREADY = "onboarding_app_modelsready";
    public static final String ONBOARDING_APP_ADDRESS = "onboarding_app_address";

    public static final String LOADING = "loading";

    /**
     * The value contains a "level1" segment that the field name lacks;
     * SUBSCRIPTION_PAGE_VIEW_ALL_BENEFITS and SUBSCRIPTION_PAGE_SEE_OTHER_PLANS follow the same
     * pattern.
     */
    public static final String SUBSCRIPTION_PAGE_NEW_LABEL = "subscription_page_level1_new_label";

    public static final String SUBSCRIPTION_PAGE_SAVE_LABEL = "subscription_page_level1_save_label";

    public static final String PAYWALL_SUBTITLE = "paywall_subtitle";

    /**
     * The base, speed and watermark paywall variants each get their own template, highlight and
     * subtitle keys. The base variant additionally has PAYWALL_TITLE_DEFAULT, while
     * PAYWALL_SUBTITLE stands apart from the template and highlight pair.
     */
    public static final String PAYWALL_TITLE_TEMPLATE = "paywall_title_template";

    public static final String PAYWALL_TITLE_HIGHLIGHT = "paywall_title_highlight";

    public static final String PAYWALL_TITLE_DEFAULT = "paywall_title_default";

    public static final String PAYWALL_SPEED_TITLE_TEMPLATE = "paywall_speed_title_template";

    public static final String PAYWALL_SPEED_TITLE_HIGHLIGHT = "paywall_speed_title_highlight";

    public static final String PAYWALL_SPEED_SUBTITLE = "paywall_speed_subtitle";

    public static final String PAYWALL_WATERMARK_TITLE_TEMPLATE = "paywall_watermark_title_template";

    public static final String PAYWALL_WATERMARK_TITLE_HIGHLIGHT = "paywall_watermark_title_highlight";

    public static final String PAYWALL_WATERMARK_SUBTITLE = "paywall_watermark_subtitle";

    public static final String SUBSCRIPTION_BTN_TEXT = "subscription_btn_text";

    public static final String SUBSCRIBE_CONTINUE = "subscribe_continue";
    public static final String SUBSCRIBE_FOR_PRICE = "subscribe_for_price";

    public static final String SUBSCRIPTION_PAGE_PLAN = "subscription_page_plan";
    /**
     * Five duration keys are defined (week, month, year, season, day), each a distinct
     * "plan_duration_" string.
     */
    public static final String PLAN_DURATION_WEEK = "plan_duration_week";
    public static final String PLAN_DURATION_MONTH = "plan_duration_month";
    public static final String PLAN_DURATION_YEAR = "plan_duration_year";
    public static final String PLAN_DURATION_SEASON = "plan_duration_season";
    public static final String PLAN_DURATION_DAY = "plan_duration_day";
    public static final String SUBSCRIPTION_PAGE_VIEW_ALL_BENEFITS = "subscription_page_level1_view_all_benefits";
    public static final String AUTO_RENEWAL_AGREEMENT = "auto_renewal_agreement";
    public static final String PAYWALL_FOOTER_PRIVACY = "paywall_footer_privacy";
    /**
     * The value includes the segment "galdelin", which the field name does not contain.
     */
    public static final String ABOUT_VIDEO_SERVICE_AGREEMENT = "about_galdelin_video_service_agreement";
    public static final String PAYWALL_FOOTER_TERMS = "paywall_footer_terms";
    public static final String PAYWALL_FOOTER_RESTORE = "paywall_footer_restore";

    public static final String BUTTON_SAVE = "button_save";
    public static final String FEED_END_TIPS = "feed_end_tips";

    public static final String TOOLS_TAB_IMAGE = "tools_tab_image";

    public static final String TOOLS_TAB_VIDEO = "tools_tab_video";
    public static final String NO_CONTENT_DEFAULT = "no_content_default";


    public static final String TEMPLATED_USED = "templated_used";
    public static final String LIST_LOAD_FAILED = "list_load_failed";
    /**
     * The tab and template tag families share the suffixes hot, new and free but use different
     * strings, so a tab tag and a template tag can carry different text.
     */
    public static final String TAB_TAG_HOT = "tab_tag_hot";
    public static final String TAB_TAG_NEW = "tab_tag_new";
    public static final String TAB_TAG_FREE = "tab_tag_free";
    public static final String TEMPLATE_TAG_HOT = "template_tag_hot";
    public static final String TEMPLATE_TAG_NEW = "template_tag_new";
    public static final String TEMPLATE_TAG_FREE = "template_tag_free";
    /**
     * The value "perweek" has no underscore, unlike the field name.
     */
    public static final String PER_WEEK = "perweek";
    public static final String TRIAL_PERIOD_DAYS = "trial_period_days";
    public static final String BONUS_CREDITS_PER_MONTH = "bonus_credits_per_month";
    /**
     * WEEKLY, YEARLY and MONTHLY hold bare keys with no area prefix, separate from the
     * "plan_duration_" keys.
     */
    public static final String WEEKLY = "weekly";
    public static final String YEARLY = "yearly";
    public static final String MONTHLY = "monthly";
    /**
     * The value omits the "page" that appears in the field name;
     * SUBSCRIPTION_PAGE_SELECT_YOUR_PLAN and SUBSCRIPTION_PAGE_HAS_HIGHER_TIER likewise map to
     * "subscription_" values without "page".
     */
    public static final String SUBSCRIPTION_PAGE_PLAN_TITLE = "subscription_plan_title";
    public static final String SUBSCRIPTION_PAGE_SELECT_YOUR_PLAN = "subscription_select_your_plan";
    public static final String SUBSCRIPTION_PAGE_HAS_HIGHER_TIER = "subscription_has_higher_tier";
    /**
     * The value adds an "app_" prefix that is missing from the field name.
     */
    public static final String SUBSCRIBE_PAGE_ACTIVITY_HEADING = "app_subscribe_page_activity_heading";
    public static final String SUBSCRIPTION_CHANGE_BUTTON = "subscription_change_button";
    public static final String SUBSCRIPTION_CHANGE_MANAGE = "subscription_change_manage";
    public static final String SUBSCRIPTION_PAGE_SEE_OTHER_PLANS = "subscription_page_level1_see_other_plans";
    public static final String SUBSCRIPTION_AUTO_RENEW_PRICE_TIP = "subscription_auto_renew_price_tip";
    public static final String SUBSCRIPTION_AUTO_RENEW_TIP = "subscription_auto_renew_tip";
    public static final String SUBSCRIPTION_AUTO_RENEW_NOTICE = "subscription_auto_renew_notice";
    public static final String SUBSCRIPTION_ONE_TIME_PURCHASE = "subscription_one_time_purchase";
    public static final String SEARCH_HISTORY_TITLE = "search_history_title";
    public static final String SEARCH_HISTORY_CLEAR_ALL = "search_history_clear_all";
    public static final String SEARCH_HISTORY_EMPTY_STATE = "search_history_empty_state";
    public static final String SEARCH_HISTORY_DELETE_ALL_BUTTON = "search_history_delete_all_button";
    public static final String SEARCH_HISTORY_DONE_BUTTON = "search_history_done_button";
    public static final String SEARCH_HISTORY_DELETE_ALL_TITLE = "search_history_delete_all_title";
    public static final String SEARCH_HISTORY_DELETE_ALL_MESSAGE = "search_history_delete_all_confirm_message";
    public static final String SEARCH_HISTORY_DELETE_CONFIRM_BUTTON = "search_history_delete_confirm_button";
    public static final String SEARCH_HISTORY_SHOW_ALL = "search_history_show_all";
    public static final String APP_SEARCH_HOT_SEARCH = "app_search_hot_search";
    public static final String APP_SEARCH_RECOMMEND_LIST = "app_search_recommend_list";
    public static final String APP_SEARCH_RESULT_SHOW_ALL = "app_search_result_show_all";
    public static final String APP_SEARCH_RESULT_CLEAR_ALL = "app_search_result_clear_all";
    public static final String SEARCH_INPUT_PLACEHOLDER = "search_input_placeholder";
    public static final String NO_SEARCH_RESULTS_TEXT = "no_search_results_text";
    public static final String SEARCH_YOU_MAY_LIKE = "search_you_may_like";
    /**
     * Every PROMO_CODE_ field maps to a value starting with "app_promo_code_", a prefix the field
     * names omit.
     */
    public static final String PROMO_CODE_SUBSCRIBE_CODE = "app_promo_code_subscribe_code";
    public static final String PROMO_CODE_SUBSCRIBE_BONUS = "app_promo_code_subscribe_bonus";
    public static final String PROMO_CODE_SUBSCRIBE_BONUS_CREDIT = "app_promo_code_subscribe_bonus_credit";
    public static final String PROMO_CODE_SUBSCRIBE_BONUS_STATUS = "app_promo_code_subscribe_bonus_status";
    public static final String PROMO_CODE_SUBSCRIBE_BONUS_CTA = "app_promo_code_subscribe_bonus_cta";
    public static final String PROMO_CODE_TITLE = "app_promo_code_title";
    public static final String CANCEL_BTN = "cancel_btn";
    /**
     * The iOS and Android annotation keys are separate strings. The Android info title, the three
     * numbered content keys and the CTA key each extend the Android annotation value as a prefix.
     */
    public static final String PROMO_CODE_BONUS_ANNOTATION_IOS = "app_promo_code_subscribe_bonus_annatation_ios";
    public static final String PROMO_CODE_BONUS_ANNOTATION_ANDROID = "app_promo_code_subscribe_bonus_annatation_android";
    public static final String PROMO_CODE_ANDROID_INFO_TITLE = "app_promo_code_subscribe_bonus_annatation_android_info_title";
    public static final String PROMO_CODE_ANDROID_INFO_CONTENT_1 = "app_promo_code_subscribe_bonus_annatation_android_info_content_1";
    public static final String PROMO_CODE_ANDROID_INFO_CONTENT_2 = "app_promo_code_subscribe_bonus_annatation_android_info_content_2";
    public static final String PROMO_CODE_ANDROID_INFO_CONTENT_3 = "app_promo_code_subscribe_bonus_annatation_android_info_content_3";
    public static final String PROMO_CODE_ANDROID_INFO_CTA = "app_promo_code_subscribe_bonus_annatation_android_info_cta";
    /**
     * This is the only int constant in the class. As a static final primitive with a literal
     * initializer, it is inlined into callers just like the string keys.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final String TOAST_SUCCESSFUL = "toast_successful";
    /**
     * The value carries a "page_toast" segment that the field name does not contain.
     */
    public static final String SUBSCRIPTION_TOAST_ALREADY_MEMBER = "subscription_page_toast_already_member";
    public static final String SUBSCRIPTION_CONFIRM_BUTTON = "subscription_confirm_button";
}
