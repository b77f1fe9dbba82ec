/*
 * String keys for values passed along with a route, such as a post, its id, a tab, a comment id
 * and robot identifiers. The spelling mixes snake_case and camelCase, so lookups must use these
 * exact values.
 */
package app.relink;

import org.jetbrains.annotations.NotNull;

public final class RouteParamKeys {

    @NotNull
    public static final String POST_BEAN = "post_bean";
    @NotNull
    public static final String POST_ID = "post_id";
    @NotNull
    public static final String TAB = "tab";
    @NotNull
    public static final String SHOW_CREDIT_DIALOG = "showCreditDialog";
    @NotNull
    public static final String COMMENT_ID = "comment_id";
    @NotNull
    public static final String ROBOT_CREATOR_ID = "robotCreatorID";
    @NotNull
    public static final String ROBOT_ID = "robotID";
    @NotNull
    public static final String ROBOT_NAME = "robotName";
}
