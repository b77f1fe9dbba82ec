/*
 * A final class holding twenty string constants used as event parameter names, from "page" and
 * "source_page" to "task_id". It declares no constructor, so Java supplies a public no-argument
 * one, though every member is static.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class EventParamKeys {
    @NotNull
    public static final String page = "page";
    @NotNull
    public static final String entrance = "entrance";
    @NotNull
    public static final String sourcePage = "source_page";
    @NotNull
    public static final String rechargeType = "recharge_type";
    @NotNull
    public static final String failReason = "fail_reason";
    @NotNull
    public static final String failCode = "fail_code";
    @NotNull
    public static final String pageView = "page_view";
    @NotNull
    public static final String pageDuration = "page_duration";
    @NotNull
    public static final String resultType = "result_type";
    @NotNull
    public static final String orderId = "order_id";
    @NotNull
    public static final String succeed = "succeed";
    @NotNull
    public static final String failed = "failed";
    @NotNull
    public static final String loginType = "login_type";
    /**
     * The field name and its value differ here: clickType holds "clk_type", so a search for
     * "click_type" will not find it.
     */
    @NotNull
    public static final String clickType = "clk_type";
    @NotNull
    public static final String function = "function";
    @NotNull
    public static final String schema = "schema";
    @NotNull
    public static final String duration = "duration";
    /**
     * Same literal as DeeplinkMetricKeys.deeplink, so either constant yields the same key.
     */
    @NotNull
    public static final String deeplink = "deeplink";
    @NotNull
    public static final String trigger = "trigger";
    @NotNull
    public static final String taskId = "task_id";
}
