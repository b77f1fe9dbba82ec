/*
 * Lists twenty-one string constants named as route hosts, such as web, create, pay, home and the
 * video and voice trimming keys. It repeats all of them with equal values on a nested holder
 * class, which the interface exposes through INSTANCE. Interface fields are implicitly public
 * static final, so both sets are compile-time constants inlined at their use sites. A value
 * changed in only one set would make callers that use the two paths compare against different
 * strings.
 */
package app.relink;

import org.jetbrains.annotations.NotNull;

public interface RouteHostNames {

    /**
     * Values are matched as exact text, and their spelling varies: some are camelCase like this
     * one, others single words or snake_case.
     */
    @NotNull
    String LAUNCH_APP = "launchApp";
    @NotNull
    String WEB = "web";
    @NotNull
    String CREATE = "create";
    @NotNull
    String ENHANCE = "enhance";
    @NotNull
    String TOOLS = "tools";
    @NotNull
    String AGENT = "agent";
    @NotNull
    String DETAIL = "detail";
    @NotNull
    String SETTING = "setting";
    @NotNull
    String HOME = "home";
    @NotNull
    String BIZ_H5 = "bizH5";
    @NotNull
    String PAY = "pay";
    @NotNull
    String PROMO = "promo";
    @NotNull
    String ASSET = "asset";
    @NotNull
    String TEMPLATE = "template";
    @NotNull
    String COMPOSE = "compose";
    @NotNull
    String RN = "rn";
    @NotNull
    String CAMPAIGN = "campaign";
    @NotNull
    String GENERATE = "generate";
    /**
     * This and the two trimming keys below use underscores, unlike the camelCase hosts above, so
     * they must be written exactly this way.
     */
    @NotNull
    String OPEN_VIDEO = "open_video";
    @NotNull
    String TRIM_VIDEO = "trim_video";
    @NotNull
    String TRIM_VOICE = "trim_voice";

    /**
     * Holder with the same twenty-one values; its single INSTANCE is created when the class
     * initializes.
     */
    final class RouteHostNamesImpl {
        @NotNull
        public static final String LAUNCH_APP = "launchApp";

        @NotNull
        public static final String WEB = "web";

        @NotNull
        public static final String CREATE = "create";

        @NotNull
        public static final String ENHANCE = "enhance";

        @NotNull
        public static final String TOOLS = "tools";

        @NotNull
        public static final String AGENT = "agent";

        @NotNull
        public static final String DETAIL = "detail";

        @NotNull
        public static final String SETTING = "setting";

        @NotNull
        public static final String HOME = "home";

        @NotNull
        public static final String BIZ_H5 = "bizH5";

        @NotNull
        public static final String PAY = "pay";

        @NotNull
        public static final String PROMO = "promo";

        @NotNull
        public static final String ASSET = "asset";

        @NotNull
        public static final String TEMPLATE = "template";

        @NotNull
        public static final String COMPOSE = "compose";

        @NotNull
        public static final String RN = "rn";

        @NotNull
        public static final String CAMPAIGN = "campaign";

        @NotNull
        public static final String GENERATE = "generate";

        @NotNull
        public static final String OPEN_VIDEO = "open_video";

        @NotNull
        public static final String TRIM_VIDEO = "trim_video";

        @NotNull
        public static final String TRIM_VOICE = "trim_voice";

        public static final RouteHostNamesImpl INSTANCE = new RouteHostNamesImpl();
    }
    /**
     * Lets callers reach the holder constants through the interface type itself.
     */
    @NotNull
    RouteHostNamesImpl INSTANCE = RouteHostNamesImpl.INSTANCE;
}
