/*
 * Handles media.trimAudio by opening an audio trimming flow through a CreatorPanel service and
 * returning the trimmed file to the React Native caller. call needs a current FragmentActivity and
 * a non-empty uri, and otherwise responds with a failure at once. It then builds a MediaTrimParam
 * from the request and hands control to panel.trimMedia. That callback routes to handleTrimResult,
 * which answers with the output URI and timing, or with a failure when the result is null.
 */
package app.media3

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import annotations.ClaymoreServiceLoader
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import creatorpanel.CreatorPanel
import app.log2.Logger
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

class TrimAudioBridge : Bridge<TrimAudioReq> {

    override val methodName: String get() = "media.trimAudio"

    override val paramsClass: KClass<TrimAudioReq> get() = TrimAudioReq::class

    override fun call(context: BridgeContext, req: TrimAudioReq?) {
        // Only a ReactApplicationContext yields an activity here; any other context type, no
        // current activity or a non-fragment activity all give null and fail the call.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity as? FragmentActivity
        if (activity == null) {
            context.respond(RNBridgeResult.failure("activity not available"))
            return
        }
        if (req == null || req.uri.isEmpty()) {
            context.respond(RNBridgeResult.failure("uri is required"))
            return
        }
        Logger.logDebug(logTag) { req.describeRequest() }
        val originUri = Uri.parse(req.uri)
        // The media is marked as audio, and the request's coverUrl is passed through unchanged.
        val media = MediaType.Audio(coverUrl = req.coverUrl)
        val params = MediaTrimParam(
            srcUri = originUri,
            type = media,
            durationMs = req.durationMs,
            minDurationMs = req.minDurationMs,
            maxDurationMs = req.maxDurationMs
        )
        // The panel is looked up through the service loader on each call rather than kept in a
        // field.
        val panel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        panel.trimMedia(
            activity = activity,
            param = params
        ) {
            // The bridge reply is sent only from this callback; call itself sends nothing after
            // starting the trim.
            handleTrimResult(context, it)
        }
    }

    private fun handleTrimResult(context: BridgeContext, result: MediaTrimResult?) {
        // A non-null result maps one-to-one into TrimMediaResult, with outLocalUri converted to
        // its string form.
        if (result != null) {
            Logger.logDebug(logTag) { result.describeSuccessResult() }
            context.respond(
                RNBridgeResult.success(
                    TrimMediaResult(
                        localUri = result.outLocalUri.toString(),
                        startMs = result.startMs,
                        endMs = result.endMs,
                        durationMs = result.durationMs
                    )
                )
            )
        } else {
            Logger.logDebug(logTag) { logTagCancelledResult() }
            // 用户取消
            context.respond(RNBridgeResult.failure(message = "user cancel"))
        }
    }

    companion object {
        const val logTag = "TrimAudioBridge"

        private fun TrimAudioReq.describeRequest(): String {
            return "trimAudio: uri=${uri}, durationMs=$durationMs"
        }

        private fun MediaTrimResult.describeSuccessResult(): String =
            "trimAudio success: localUri=${outLocalUri}, durationMs=${durationMs}"

        private fun logTagCancelledResult(): String = "trimAudio cancelled"
    }
}
