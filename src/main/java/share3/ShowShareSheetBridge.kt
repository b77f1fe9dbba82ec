/*
 * Serves the React Native bridge method "share.showShareSheet". It checks the request and the
 * current activity, builds an event model and a content generator from the request, then maps the
 * requested channel names to share types and opens the share panel through ShareApi. Each path
 * ends in exactly one respond call: an error for missing params, a missing activity or a thrown
 * exception, and otherwise a success.
 */
package share3

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.share.api.SharePanelSetting
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import app.log2.Logger
import share.event.ShareItem
import kotlin.reflect.KClass

class ShowShareSheetBridge : Bridge<ShowShareSheetReq> {

    override val methodName: String = "share.showShareSheet"

    override val paramsClass: KClass<ShowShareSheetReq> get() {
        return ShowShareSheetReq::class
    }

    override fun call(context: BridgeContext, params: ShowShareSheetReq?) {
        if (params == null) {
            context.respond(RNBridgeResult.error("params is required"))
            return
        }

        // The panel needs a FragmentActivity's fragment manager, so a missing activity or any
        // other activity type ends the call with an error.
        val reactActivity = (context.context as? ReactApplicationContext)?.currentActivity as? FragmentActivity
        if (reactActivity == null) {
            context.respond(RNBridgeResult.error("activity not available"))
            return
        }

        val model = ImmutableShareEventParamsModel(
            fromPage = "rn_share",
            // share id is a path segment of the share URL
            shareId = params.shareUrl.orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // The share id is the first path segment, so a URL whose path is /abc/def
                    // gives "abc". A parse failure or a URL with no path segments gives an empty
                    // id, and an empty shareUrl skips parsing and also gives an empty id.
                    kotlin.runCatching { Uri.parse(it).pathSegments?.firstOrNull() }
                        .getOrNull()
                        .orEmpty()
                }
                .orEmpty(),
            contentType = params.contentType.orEmpty()
        )

        val contentGenerator = ShareContentGenerator(
            mediaUrls = params.mediaUrls,
            shareUrl = params.shareUrl.orEmpty(),
            shareTitle = params.shareTitle.orEmpty(),
            shareDescription = params.shareDescription.orEmpty(),
            contentType = params.contentType,
            cacheDir = context.context.cacheDir
        )

        val shareTypes = resolveShareTypes(params.channels)
        val shareItems = shareTypes.map {
            ShareItem(shareType = it, modelGenerator = contentGenerator, immutableShareEventParamsModel = model)
        }
        // "video" is passed through as is, "image" uses the image share type, and any other value,
        // including null, falls back to the link type.
        val panelContentType = when (params.contentType) {
            "video" -> "video"
            "image" -> ShareImage.getType()
            else -> ShareUrl.linkType
        }
        val setting = SharePanelSetting(
            title = "",
            defaultShareContentType = panelContentType,
            firstLineShareItem = shareItems.toMutableList()
        )

        try {
            val shareApi = ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
            shareApi.showSharePanel(setting, reactActivity.supportFragmentManager, model)
            // Success is reported as soon as showSharePanel returns, always with channel "system"
            // and success true.
            context.respond(RNBridgeResult.success(ShowShareSheetResult("system", true)))
        } catch (error: Exception) {
            Logger.logError(LOG_TAG) { "showShareSheet failed: ${error.message}" }
            context.respond(RNBridgeResult.error(error.message))
        }
    }

    /**
     * Unknown channel names are dropped and duplicates are kept. For example ["wechat", "foo"]
     * gives [WEIXIN], while ["foo"] alone falls back to the defaults.
     */
    fun resolveShareTypes(channels: List<String>?): List<ShareType> {
        if (channels.isNullOrEmpty()) {
            return defaultShareTypes()
        }
        val mappedTypes = channels.mapNotNull { channel ->
            shareTypesByName[channel]
        }
        return if (mappedTypes.isEmpty()) {
            defaultShareTypes()
        } else {
            mappedTypes
        }
    }

    fun defaultShareTypes(): List<ShareType> {
        return listOf(ShareType.COPY_LINK, ShareType.MORE)
    }

    companion object {
        const val LOG_TAG = "ShowShareSheetBridge"

        @JvmField
        val shareTypesByName = mapOf(
            "system" to ShareType.MORE,
            "copyLink" to ShareType.COPY_LINK,
            "download" to ShareType.DOWN_LOAD,
            "wechat" to ShareType.WEIXIN,
            "moments" to ShareType.WEIXIN_CIRCLE,
            "qq" to ShareType.QQ,
            "whatsapp" to ShareType.WHATSAPP,
            "x" to ShareType.TWITTER,
            "facebook" to ShareType.FACEBOOK,
            "tiktok" to ShareType.TIKTOK,
            "instagram" to ShareType.INS,
            "message" to ShareType.MESSAGE,
            "discord" to ShareType.DISCORD,
        )
    }
}
