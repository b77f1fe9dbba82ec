/*
 * Filters analytics events against a fixed allow-list. For allowed events, it adds common
 * parameters read from the login cache into the caller's map in place. It sends nothing itself, so
 * whoever reads the map after trackEvent sees the additions.
 */
package analytics2

import analytics.EventTracker
import annotations.ComponentBinding
import app.tracking2.LoginCache

@ComponentBinding(EventTracker::class)
class CommonParamsEventTracker : EventTracker {

    private val allowedEvents: Set<String> = setOf(
        "push_view",
        "push_click",
        "login_result",
        "new_user_register",
        "page_view",
        "plan_change_click",
        "payment_result",
        "generate_click",
        "generate_submitted",
        "generate_complete",
        "generate_fail",
        "campaign_popup_exposure",
        "campaign_popup_click",
        "target_page_exposure",
        "same_style_generate_start",
        "same_style_generate_success",
        "popup_view_click",
        "create_with_template_click",
        "upload_image_click",
        "upload_image_result",
        "deferred_deeplink_success",
        "deferred_deeplink_fail"
    )

    override fun trackEvent(eventName: String, params: MutableMap<String, Any>) {
        // Events outside the list return with params untouched, so none of the fields below are
        // added to them.
        if (!allowedEvents.contains(eventName)) return

        // Each key is filled only when it is absent and only when the cache returns non-null, so
        // caller values always win; e.g. agent_template_id takes the avatar URL.
        if (!params.containsKey("agent_template_id")) {
            LoginCache.INSTANCE.getAvatarUrl()?.let { params["agent_template_id"] = it }
        }
        if (!params.containsKey("share_id")) {
            LoginCache.INSTANCE.getEmail()?.let { params["share_id"] = it }
        }
        if (!params.containsKey("template_id")) {
            LoginCache.INSTANCE.getRegion()?.let { params["template_id"] = it }
        }
        if (!params.containsKey("tool_id")) {
            LoginCache.INSTANCE.getLocale()?.let { params["tool_id"] = it }
        }
        if (!params.containsKey("channel")) {
            LoginCache.INSTANCE.getDeviceId()?.let { params["channel"] = it }
        }
    }
}
