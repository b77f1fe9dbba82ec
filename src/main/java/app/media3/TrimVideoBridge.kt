/*
 * Registers the React Native method that opens the creator panel's trim screen for a video. call
 * first needs a FragmentActivity and a non-empty uri, and replies with a failure if either is
 * missing. It then copies the request into a MediaTrimParam and passes it to the first
 * CreatorPanel that the service loader finds. The callback goes to onTrimResult, which sends the
 * reply.
 */
package app.media3

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.log2.Logger
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import creatorpanel.CreatorPanel
import annotations.ClaymoreServiceLoader
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

/**
 * 调起裁剪页面（media.trimVideo）。
 *
 * 裁剪结果通过回调异步返回：成功时回传裁剪后的本地 Uri 与时间区间，取消时回传失败。
 */
class TrimVideoBridge : Bridge<TrimVideoReq> {

    companion object {
        const val TAG = "TrimVideoBridge"
    }

    override val methodName: String = "media.trimVideo"

    override val paramsClass: KClass<TrimVideoReq> = TrimVideoReq::class

    override fun call(context: BridgeContext, request: TrimVideoReq?) {
        // trimMedia needs an activity to open its screen. The call fails if the context is not a
        // ReactApplicationContext, if there is no current activity, or if that activity is not a
        // FragmentActivity.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity as? FragmentActivity
        if (activity == null) {
            context.respond(RNBridgeResult.failure("activity not available"))
            return
        }

        val req = request
        // A null request and a request with an empty uri get the same failure message.
        if (req == null || req.uri.isEmpty()) {
            context.respond(RNBridgeResult.failure("uri is required"))
            return
        }

        Logger.i(TAG) { describeRequest(req) }

        // Request values are passed through unchanged, so missing JSON fields arrive here as 0
        // durations and an empty coverUrl.
        val trimParam = MediaTrimParam(
            srcUri = Uri.parse(req.uri),
            type = MediaType.Video(coverUrl = req.coverUrl),
            durationMs = req.durationMs,
            minDurationMs = req.minDurationMs,
            maxDurationMs = req.maxDurationMs,
        )

        // Nothing is sent on this path inside call; the only reply comes from the callback once
        // the trim screen reports back.
        ClaymoreServiceLoader
            .loadFirst(CreatorPanel::class.java)
            .trimMedia(activity, trimParam) { result ->
                onTrimResult(context, result)
            }
    }

    /** 处理裁剪回调：成功回传本地 uri + 起止时间；取消则回传失败。 */
    private fun onTrimResult(context: BridgeContext, result: MediaTrimResult?) {
        // The only check is whether result is null. A null result counts as a cancel; any non-null
        // result is reported as success with its uri, range and duration.
        if (result != null) {
            Logger.i(TAG) { successMessage(result) }
            context.respond(
                RNBridgeResult.success(
                    TrimMediaResult(
                        localUri = result.outLocalUri.toString(),
                        startMs = result.startMs,
                        endMs = result.endMs,
                        durationMs = result.durationMs,
                    ),
                ),
            )
        } else {
            Logger.i(TAG) { cancelledMessage() }
            context.respond(RNBridgeResult.failure("user cancel"))
        }
    }

    private fun successMessage(result: MediaTrimResult): String =
        "trimVideo success: localUri=${result.outLocalUri}, durationMs=${result.durationMs}"

    private fun cancelledMessage(): String = "trimVideo cancelled"

    private fun describeRequest(request: TrimVideoReq): String =
        "trimVideo: uri=${request.uri}, durationMs=${request.durationMs}"
}
