/*
 * Turns http or https links on known hosts into the app's own deep links and opens them through
 * Navigator. handle filters by scheme and host, then resolveLink picks the target: an explicit
 * schema parameter as given, else a promo-code link, else buildDeepLink's mapping from legacy
 * parameters. The hosts it generates (agent, tools, create, campaign) are the ones the other
 * handlers in this package match.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import app.log2.Logger
import app.relink.Navigator
import com.zalmevel.app.claymore.loadFirst

/**
 * @description app link路由
 */
internal class AppLinksHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        // Non-web schemes are declined so that later handlers can try them.
        if (uri.scheme != "https" && uri.scheme != "http") return false
        val host = uri.host ?: return false
        if (host !in AppLinkConstants.HOSTS) return false
        val deepLink = resolveLink(uri) ?: return false
        Logger.logDebug("AppLinksHandler") { "resolved: $uri -> $deepLink" }
        loadFirst<Navigator>().openUrl(context, deepLink)
        return true
    }

    @Deprecated(
        message = "回流链接应该由外部指定path+param,在应用内部通过param拼path可能会出现通用param key（如video id）用在两个path中导致解析冲突，此方法仅用作历史逻辑兼容",
    )
    /**
     * Parameters are checked in fixed order and the first non-empty one wins: template_id,
     * tool_id, video_id, create_type, feed_id. Example: ?video_id=5&feed_id=9 yields
     * detail?videoId=5 and feed_id is ignored. With none of them present the home link is
     * returned, so this never yields null.
     */
    fun buildDeepLink(uri: Uri): String? {
        val templateId = uri.getQueryParameter("template_id")
        val toolId = uri.getQueryParameter("tool_id")
        val videoId = uri.getQueryParameter("video_id")
        val createType = uri.getQueryParameter("create_type")
        val feedId = uri.getQueryParameter("feed_id")
        return when {
            !templateId.isNullOrEmpty() -> "hailuovideocn://agent?page=template&$TEMPLATE_ID=$templateId"
            !toolId.isNullOrEmpty() -> "hailuovideocn://tools?page=$toolId"
            !videoId.isNullOrEmpty() -> "hailuovideocn://detail?videoId=$videoId"
            !createType.isNullOrEmpty() -> {
                val modelId = uri.getQueryParameter("model_id")
                StringBuilder().apply {
                    append("hailuovideocn://create?$PAGE=$createType")
                    if (!modelId.isNullOrEmpty()) {
                        append("&$MODEL_ID=$modelId")
                    }
                }.toString()
            }
            !feedId.isNullOrEmpty() -> {
                val function = uri.getQueryParameter("function")
                StringBuilder().apply {
                    append("hailuovideocn://campaign?feedId=$feedId")
                    if (!function.isNullOrEmpty()) {
                        append("&function=$function")
                    }
                }.toString()
            }
            else -> "hailuovideocn://home"
        }
    }

    private fun resolveLink(uri: Uri): String? {
        // A non-empty schema parameter is returned unchanged and skips everything else; aff_id is
        // appended only when a promo code is present.
        val schema = uri.getQueryParameter("schema")
        if (!schema.isNullOrEmpty()) {
            return schema
        }
        val promoCode = uri.getQueryParameter("promo_code")
        if (promoCode.isNullOrEmpty().not()) {
            val affId = uri.getQueryParameter("aff_id").orEmpty()
            val deepLink = StringBuilder().apply {
                append("hailuovideocn://promo/code?promo_code=$promoCode")
                if (affId.isNotEmpty()) {
                    append("&aff_id=$affId")
                }
            }.toString()
            return deepLink
        }
        return buildDeepLink(uri)
    }
}
