/*
 * Eight action-type strings, such as "comment", "save" and "ugc_tab", declared once as interface
 * fields and again with identical literals as static fields of the nested class. Each is a
 * compile-time constant, so a caller has the value copied in when it compiles, and a changed value
 * only reaches code that is rebuilt.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public interface ActionTypes {
    /**
     * Shares the nested class's single INSTANCE. Every field there is static, so this reference
     * carries no state of its own.
     */
    public static final ActionTypeValues companion = ActionTypeValues.INSTANCE;
    @NotNull
    public static final String commentType = "comment";
    @NotNull
    public static final String regenerateType = "regenerate";
    @NotNull
    public static final String saveType = "save";
    @NotNull
    public static final String ugcTabType = "ugc_tab";
    @NotNull
    public static final String meTabType = "me_tab";
    @NotNull
    public static final String pushType = "push";
    @NotNull
    public static final String likeType = "like";
    @NotNull
    public static final String campaignType = "campaign";

    public static final class ActionTypeValues {
        public static final ActionTypeValues INSTANCE = new ActionTypeValues();
        @NotNull
        public static final String commentType = "comment";
        @NotNull
        public static final String regenerateType = "regenerate";
        @NotNull
        public static final String saveType = "save";
        @NotNull
        public static final String ugcTabType = "ugc_tab";
        @NotNull
        public static final String meTabType = "me_tab";
        @NotNull
        public static final String pushType = "push";
        @NotNull
        public static final String likeType = "like";
        @NotNull
        public static final String campaignType = "campaign";
    }
}
