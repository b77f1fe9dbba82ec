/*
 * Handles requests from WeChat that bring a user back from a shared message. A ShowMessageFromWX
 * request has its messageExt parsed, and an open_video payload records the return source, may show
 * a return popup and routes to the video detail page; anything else routes home. Both paths finish
 * the activity, and every other request goes to the base class.
 */
package com.dorteto.video.wxapi

import android.app.Activity
import app.campaign.feed.CampaignFeedActions
import annotations.ClaymoreServiceLoader
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import java.net.URLEncoder
import app.log2.Logger
import app.relink.Navigator
import share.ShareDataParser
import share.WalletImpl
import app.tracking2.LoginCache
import app.build2.WeChatCallbackActivity

/**
 * 微信分享回流跳板。
 *
 * 1. 识别 [ShowMessageFromWX.Req]，从 messageExt 解析 customData。
 * 2. 若 action=open_video，跳视频详情，同时记录回流来源（channel=moments/wechat）；
 *    否则兜底跳首页。
 * 3. 其他 onReq 保持基类行为。
 */
abstract class WeChatShareReturnActivity : WeChatCallbackActivity() {

    override fun onReq(baseReq: BaseReq?) {
        // Only ShowMessageFromWX requests are intercepted here; every other request type falls
        // through to super.onReq at the end of the method.
        if (baseReq is ShowMessageFromWX.Req) {
            val messageExt = baseReq.message?.messageExt
            // Only the first MAX_EXT_LENGTH (200) characters of messageExt are logged; the parser
            // still receives the full string.
            Logger.logInfo(LOG_TAG) { "onReq: ShowMessageFromWX, messageExt=${messageExt?.take(MAX_EXT_LENGTH)}" }
            val customData = ShareDataParser.parse(messageExt)
            // customData 解析失败或 action 不是 open_video 时兜底跳首页
            if (customData != null && customData.action == OPEN_VIDEO_TYPE) {
                handleOpenVideo(this, customData)
                // handleOpenVideo never finishes the activity itself, so this call closes the
                // trampoline after the route is dispatched, as openHomeAndFinish does on the
                // fallback path.
                finish()
            } else {
                Logger.logInfo(LOG_TAG) { "onReq: no actionable open_video, fallback to home" }
                openHomeAndFinish(this)
            }
            // Returning stops the base class from also handling a request that has already been
            // routed.
            return
        }
        super.onReq(baseReq)
    }

    fun handleOpenVideo(activity: Activity, data: WalletImpl) {
        /* timeline=微信朋友圈，session=微信会话 */
        val panel = data.params
        val utmMedium = panel.utmMedium
        // A null or unknown utmMedium also maps to wechat, so only timeline yields moments.
        val msgType = when (utmMedium) {
            SCENE_TIMELINE -> "moments"
            SCENE_SESSION -> "wechat"
            else -> "wechat"
        }
        // videoId is null unless the payload is marked as a video, while the detail link below
        // still uses panel.id.
        val videoId = panel.id.takeIf { panel.isVideo }

        Logger.logInfo(LOG_TAG) {
            "handleOpenVideo: type=${panel.type}, id=${panel.id}, shareUserName=${panel.shareUserName}, " +
                "utmSource=${panel.utmSource}, utmMedium=${panel.utmMedium}, channel=$msgType"
        }

        // 记录分享回流来源
        LoginCache.INSTANCE.saveSession(
            "share_landing",
            "wx-open-launch-app://${data.action}?id=${panel.id}&type=${panel.type}",
            "share_return",
            videoId, null, null, null, msgType
        )

        val shareUserName = panel.shareUserName
        // The popup is skipped without a share user name, and any exception from loading or
        // showing it is only logged, so navigation still runs.
        if (shareUserName != null) {
            try {
                ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).showShareReturnPopup(activity, panel.id, shareUserName)
            } catch (e: Exception) {
                Logger.logError(LOG_TAG) {
                    "handleOpenVideo: showShareReturnPopup failed (non-fatal): error=${e.message}\n${e.stackTraceToString()}"
                }
            }
        }

        val scheme = "$DETAIL_SCHEME_PREFIX${URLEncoder.encode(panel.id, "UTF-8")}&fromPage=${URLEncoder.encode(WX_SHARE_FROM, "UTF-8")}"

        Logger.logInfo(LOG_TAG) { "handleOpenVideo: dispatching $scheme" }
        try {
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(activity, scheme)
        } catch (e: Exception) {
            Logger.logError(LOG_TAG) {
                "handleOpenVideo: RouterApi.handleSchema failed: error=${e.message}\n${e.stackTraceToString()}"
            }
        }
    }

    fun openHomeAndFinish(activity: Activity) {
        try {
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).navigate(activity, HOME_SCHEME)
        } catch (e: Exception) {
            Logger.logError(LOG_TAG) {
                "openHomeAndFinish: RouterApi.handleSchema failed: error=${e.message}\n${e.stackTraceToString()}"
            }
        }
        // Finishing happens even when navigation threw, so this activity does not stay open after
        // a failed route.
        activity.finish()
    }

    companion object {
        const val LOG_TAG = "WeChatShareReturn"

        const val OPEN_VIDEO_TYPE = "open_video"
        const val SCENE_TIMELINE = "timeline"  // 朋友圈
        const val SCENE_SESSION = "session"    // 会话
        const val DETAIL_SCHEME_PREFIX = "demoapp://detail?videoId="
        /* fromPage：wx 回流 */
        const val WX_SHARE_FROM = "wx_share"
        const val HOME_SCHEME = "demoapp://home"
        const val MAX_EXT_LENGTH = 200
    }
}
