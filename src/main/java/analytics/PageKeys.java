/*
 * Twenty-three page identifiers, such as "video_detail_page", "login_page" and "search_page",
 * declared as interface constants and repeated with the same literals on the nested PageKeyValues
 * class, which is reachable through companion. Each is a compile-time constant, so code that uses
 * one has the string built in when it compiles. Changing a value means updating both copies and
 * rebuilding every user; otherwise the interface field and the nested field disagree.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface PageKeys {
    /**
     * Holds PageKeyValues.INSTANCE. Every field of that class is static, so the instance is only a
     * handle and has no state.
     */
    public static final PageKeyValues companion = PageKeyValues.INSTANCE;
    @NotNull
    public static final String videoDetailPage = "video_detail_page";
    @NotNull
    public static final String homeFeedPage = "home_feed_page";
    @NotNull
    public static final String videoCreatePage = "video_create_page";
    @NotNull
    public static final String videoTaskPage = "video_task_page";
    @NotNull
    public static final String videoPreviewPage = "video_preview_page";
    @NotNull
    public static final String loginPage = "login_page";
    @NotNull
    public static final String subscriptionPage = "subscription_page";
    /**
     * Unlike most keys here, this value has no "_page" suffix: it is just "launch". Code that
     * builds or matches page keys by that suffix will not cover it.
     */
    @NotNull
    public static final String launchPage = "launch";
    /**
     * The value "push" lacks the suffix too, and it equals ActionTypes.pushType, so the string
     * alone does not show whether a page or an action type was meant.
     */
    @NotNull
    public static final String pushPage = "push";
    @NotNull
    public static final String videoHomePage = "video_home_page";
    @NotNull
    public static final String discoverPage = "discover_page";
    @NotNull
    public static final String assetsPage = "assets_page";
    @NotNull
    public static final String folderPage = "folder_page";
    @NotNull
    public static final String mePage = "me_page";
    @NotNull
    public static final String creditsPage = "credits_page";
    @NotNull
    public static final String settingPage = "setting_page";
    @NotNull
    public static final String editImagePage = "edit_image_page";
    @NotNull
    public static final String previewImagePage = "preview_image_page";
    @NotNull
    public static final String imageCropPage = "image_crop_page";
    @NotNull
    public static final String imageCreatePage = "image_create_page";
    @NotNull
    public static final String agentTemplateCreatePage = "agent_template_create_page";
    @NotNull
    public static final String characterDetectionPage = "character_detection_page";
    @NotNull
    public static final String searchPage = "search_page";

    /**
     * Mirrors the interface list one for one. A new page has to be added in both places with the
     * same value.
     */
    public static final class PageKeyValues {
        public static final PageKeyValues INSTANCE = new PageKeyValues();
        @NotNull
        public static final String videoDetailPage = "video_detail_page";
        @NotNull
        public static final String homeFeedPage = "home_feed_page";
        @NotNull
        public static final String videoCreatePage = "video_create_page";
        @NotNull
        public static final String videoTaskPage = "video_task_page";
        @NotNull
        public static final String videoPreviewPage = "video_preview_page";
        @NotNull
        public static final String loginPage = "login_page";
        @NotNull
        public static final String subscriptionPage = "subscription_page";
        /**
         * The same suffix-less "launch" value as the interface field.
         */
        @NotNull
        public static final String launchPage = "launch";
        @NotNull
        public static final String pushPage = "push";
        @NotNull
        public static final String videoHomePage = "video_home_page";
        @NotNull
        public static final String discoverPage = "discover_page";
        @NotNull
        public static final String assetsPage = "assets_page";
        @NotNull
        public static final String folderPage = "folder_page";
        @NotNull
        public static final String mePage = "me_page";
        @NotNull
        public static final String creditsPage = "credits_page";
        @NotNull
        public static final String settingPage = "setting_page";
        @NotNull
        public static final String editImagePage = "edit_image_page";
        @NotNull
        public static final String previewImagePage = "preview_image_page";
        @NotNull
        public static final String imageCropPage = "image_crop_page";
        @NotNull
        public static final String imageCreatePage = "image_create_page";
        @NotNull
        public static final String agentTemplateCreatePage = "agent_template_create_page";
        @NotNull
        public static final String characterDetectionPage = "character_detection_page";
        @NotNull
        public static final String searchPage = "search_page";
    }
}
