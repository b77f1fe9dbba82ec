/*
 * Gathers the string literals used when reporting analytics: parameter keys, event names, and
 * nested holders of fixed values for some parameters. Every member is a compile-time constant, so
 * callers receive the literal itself. Renaming a constant in code leaves the reported text
 * unchanged, while editing a literal changes what gets reported. Each class carries an INSTANCE
 * singleton and a STABLE int next to its StabilityInferred annotation, and nothing here has
 * behaviour.
 */
package app.tracking2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
/**
 * Centralized tracking identifiers (event keys, params keys, and enumerated values).
 */
public final class TrackingKeys {

    // ---------- Common param keys ----------
    @NotNull
    public static final String TASK_ID = "task_id";

    @NotNull
    public static final String LOGIN_TYPE = "login_type";

    @NotNull
    public static final String RESULT_TYPE = "result_type";

    @NotNull
    public static final String FAIL_REASON = "fail_reason";

    @NotNull
    public static final String FAIL_CODE = "fail_code";

    @NotNull
    public static final String BILLING_CYCLE = "billing_cycle";

    @NotNull
    public static final String ORDER_ID = "order_id";

    @NotNull
    public static final String PLAN_TYPE = "plan_type";

    /**
     * The key carries no unit, so the unit of the value is set by whoever fills it.
     */
    @NotNull
    public static final String DURATION = "duration";

    /**
     * SOURCE and FROM_PAGE are separate keys, source and from_page, and they sit in different
     * blocks.
     */
    @NotNull
    public static final String SOURCE = "source";

    @NotNull
    public static final String AGENT_TEMPLATE_ID = "agent_template_id";

    @NotNull
    public static final String SHARE_ID = "share_id";

    @NotNull
    public static final String TEMPLATE_ID = "template_id";

    @NotNull
    public static final String TOOL_ID = "tool_id";

    // ---------- Event names ----------
    @NotNull
    public static final String PUSH_RECEIVE_EVENT = "push_receive";

    @NotNull
    public static final String PUSH_CLICK_EVENT = "push_click";

    @NotNull
    public static final String LOGIN_RESULT_EVENT = "login_result";

    @NotNull
    public static final String NEW_USER_REGISTER_EVENT = "new_user_register";

    @NotNull
    public static final String PAGE_VIEW_EVENT = "page_view";

    @NotNull
    public static final String PLAN_CHANGE_CLICK_EVENT = "plan_change_click";

    @NotNull
    public static final String PAYMENT_RESULT_EVENT = "payment_result";

    /**
     * Generation is reported as four separate literals: click, submitted, complete and fail.
     */
    @NotNull
    public static final String GENERATE_CLICK_EVENT = "generate_click";

    @NotNull
    public static final String GENERATE_SUBMITTED_EVENT = "generate_submitted";

    @NotNull
    public static final String GENERATE_COMPLETE_EVENT = "generate_complete";

    @NotNull
    public static final String GENERATE_FAIL_EVENT = "generate_fail";

    /**
     * Campaign popup events come as exposure and click; POPUP_VIEW_CLICK_EVENT further down is a
     * different literal.
     */
    @NotNull
    public static final String CAMPAIGN_POPUP_EXPOSURE_EVENT = "campaign_popup_exposure";

    @NotNull
    public static final String CAMPAIGN_POPUP_CLICK_EVENT = "campaign_popup_click";

    @NotNull
    public static final String TARGET_PAGE_EXPOSURE_EVENT = "target_page_exposure";

    /**
     * Same-style events come as a start and success pair, with no matching failure event in this
     * class.
     */
    @NotNull
    public static final String SAME_STYLE_GENERATE_START_EVENT = "same_style_generate_start";

    @NotNull
    public static final String SAME_STYLE_GENERATE_SUCCESS_EVENT = "same_style_generate_success";

    @NotNull
    public static final String POPUP_VIEW_CLICK_EVENT = "popup_view_click";

    @NotNull
    public static final String CREATE_WITH_TEMPLATE_CLICK_EVENT = "create_with_template_click";
    /**
     * Deferred deeplink outcomes use two separate events, success and fail.
     */
    @NotNull
    public static final String DEFERRED_DEEPLINK_SUCCESS_EVENT = "deferred_deeplink_success";
    @NotNull
    public static final String DEFERRED_DEEPLINK_FAIL_EVENT = "deferred_deeplink_fail";

    /**
     * More parameter keys follow here, placed after the event names rather than in the first key
     * block.
     */
    @NotNull
    public static final String CHANNEL = "channel";

    @NotNull
    public static final String FROM_PAGE = "from_page";

    @NotNull
    public static final String CONTENT_TYPE = "content_type";

    @NotNull
    public static final String TARGET_PAGE = "target_page";

    /**
     * Boolean-style keys such as is_cold_launch and is_new_install keep the is_ prefix in the
     * literal.
     */
    @NotNull
    public static final String IS_COLD_LAUNCH = "is_cold_launch";

    @NotNull
    public static final String PUSH_MSG_ID = "push_msg_id";

    @NotNull
    public static final String EXTRA_PARAMS = "extra_params";

    @NotNull
    public static final String IS_NEW_INSTALL = "is_new_install";
    @NotNull
    public static final String INSTALL_TO_OPEN_MS = "install_to_open_ms";
    @NotNull
    public static final String FUNCTION = "function";
    /**
     * DEEPLINK is a parameter key, separate from the two deferred deeplink event names.
     */
    @NotNull
    public static final String DEEPLINK = "deeplink";
    @NotNull
    public static final String TRIGGER = "trigger";
    @NotNull
    public static final String VIDEO_ID = "video_id";

    public static final int STABLE = 0;
    /**
     * This is the only instance, since the constructor at the end of the class is private.
     */
    @NotNull
    public static final TrackingKeys INSTANCE = new TrackingKeys();

    // ---------- Value sets ----------
    @StabilityInferred(parameters = 1)
    public static final class ShareChannel {
        @NotNull
        public static final String WECHAT = "wechat";
        @NotNull
        public static final String MOMENTS = "moments";
        @NotNull
        public static final String QQ = "qq";
        @NotNull
        public static final String WHATSAPP = "whatsapp";
        @NotNull
        public static final String MESSAGE = "message";
        @NotNull
        public static final String FACEBOOK = "facebook";
        @NotNull
        public static final String INSTAGRAM = "instagram";
        @NotNull
        public static final String TIKTOK = "tiktok";
        @NotNull
        public static final String X_CHANNEL = "x";
        @NotNull
        public static final String TWITTER = "twitter";
        @NotNull
        public static final String LINE = "line";
        @NotNull
        public static final String DISCORD = "discord";
        @NotNull
        public static final String COPY_LINK = "copy_link";
        @NotNull
        public static final String SYSTEM = "system";
        @NotNull
        public static final String DOWNLOAD = "download";
        /**
         * This holder and the next two declare no constructor, so the implicit public one allows
         * more instances besides INSTANCE.
         */
        public static final int STABLE = 0;
        @NotNull
        public static final ShareChannel INSTANCE = new ShareChannel();
    }

    @StabilityInferred(parameters = 1)
    public static final class ShareFailure {
        /**
         * Failure reason literals for sharing, ranging from no data to an invalid share id.
         */
        @NotNull
        public static final String NO_DATA = "no_data";
        @NotNull
        public static final String TIMEOUT = "timeout";
        @NotNull
        public static final String PARSE_FAIL = "parse_fail";
        @NotNull
        public static final String INVALID_SHARE_ID = "invalid_share_id";
        public static final int STABLE = 0;
        @NotNull
        public static final ShareFailure INSTANCE = new ShareFailure();
    }

    @StabilityInferred(parameters = 1)
    public static final class ShareContentType {
        /**
         * Only image and video are defined as content kinds.
         */
        @NotNull
        public static final String IMAGE = "image";
        @NotNull
        public static final String VIDEO = "video";
        public static final int STABLE = 0;
        @NotNull
        public static final ShareContentType INSTANCE = new ShareContentType();
    }

    @StabilityInferred(parameters = 1)
    public static final class LandingSource {
        /**
         * From here on each holder has a private constructor, so INSTANCE is its only object.
         */
        @NotNull
        public static final String SKILL_LANDING_PAGE = "skill_landing_page";
        @NotNull
        public static final String PUSH_LANDING = "push_landing";
        public static final int STABLE = 0;
        @NotNull
        public static final LandingSource INSTANCE = new LandingSource();

        private LandingSource() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PageSource {
        /**
         * Page literals; dialog and page entries share one set, so a dialog is reported the same
         * way as a page.
         */
        @NotNull
        public static final String HOME_PAGE = "home_page";
        @NotNull
        public static final String TOOL_PAGE = "tool_page";
        @NotNull
        public static final String TEMPLATE_CARD_DIALOG = "template_card_dialog";
        @NotNull
        public static final String TEMPLATE_CREATE_PAGE = "template_create_page";
        @NotNull
        public static final String DETAIL_PAGE = "detail_page";
        public static final int STABLE = 0;
        @NotNull
        public static final PageSource INSTANCE = new PageSource();

        private PageSource() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class FeatureSource {
        /**
         * Feature literals; SHARE_LANDING is a feature value here, distinct from the share holders
         * above.
         */
        @NotNull
        public static final String VIDEO_GENERATION = "video_generation";
        @NotNull
        public static final String IMAGE_GENERATION = "image_generation";
        @NotNull
        public static final String SMART_OUTFIT = "smart_outfit";
        @NotNull
        public static final String AI_EDIT = "ai_edit";
        @NotNull
        public static final String SHARE_LANDING = "share_landing";
        public static final int STABLE = 0;
        @NotNull
        public static final FeatureSource INSTANCE = new FeatureSource();

        private FeatureSource() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class EntryTrigger {
        /**
         * Entry trigger literals: returning from a share, or a campaign.
         */
        @NotNull
        public static final String SHARE_RETURN = "share_return";
        @NotNull
        public static final String CAMPAIGN = "campaign";
        public static final int STABLE = 0;
        @NotNull
        public static final EntryTrigger INSTANCE = new EntryTrigger();

        private EntryTrigger() {
        }
    }


    /**
     * Blocks outside instantiation; INSTANCE is created inside the class itself.
     */
    private TrackingKeys() {
    }
}
