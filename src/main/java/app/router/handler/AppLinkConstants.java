/*
 * Shared key names for app-link handling, a TAG string for logs, and the set of host names the
 * handler works with.
 */
package app.router.handler;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class AppLinkConstants {
    @NotNull
    public static final String AFF_ID_KEY = "aff_id";
    @NotNull
    public static final String CREATE_TYPE_KEY = "create_type";
    @NotNull
    public static final String FEED_ID_KEY = "feed_id";
    @NotNull
    public static final String MODEL_ID_KEY = "model_id";
    @NotNull
    public static final String PROMO_CODE_KEY = "promo_code";
    @NotNull
    public static final String SCHEME_KEY = "schema";
    @NotNull
    public static final String TAG = "AppLinksHandler";
    @NotNull
    public static final String TEMPLATE_ID_KEY = "template_id";
    @NotNull
    public static final String TOOL_ID_KEY = "tool_id";
    @NotNull
    public static final String VIDEO_ID_KEY = "video_id";

    @NotNull
    public static final Set<String> HOSTS = SetsKt.setOf("media.example", "portal.example");

    /**
     * Returns the same HOSTS instance, but as a raw Set, so callers lose the String element type
     * and must cast.
     */
    public static final Set getHosts() {
        return HOSTS;
    }
}
