/*
 * Serves the "media.selectMedia" bridge method. It finds the current FragmentActivity, turns the
 * optional request config into a SelectMediaPanelParam with per-field defaults, and opens a picker
 * panel obtained through the service loader. The panel's callback passes the picked lists to
 * handleSelection. That method replies with an error when nothing was picked, and otherwise with
 * the first picked item. The describe helpers only build log text.
 */
package app.media3

import androidx.fragment.app.FragmentActivity
import app.common3.intOrDefault
import app.common3.longOrDefault
import app.log2.Logger
import app.status.MediaTab
import app.upload.UploadFileBean
import annotations.ClaymoreServiceLoader
import com.facebook.react.bridge.ReactApplicationContext
import com.pelneren.moss.business.creator.api.bean.AudioMediaConfig
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.VideoMediaConfig
import creatorpanel.CreatorPanel
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class SelectMediaBridge : Bridge<SelectMediaReq> {
    companion object {
        const val BRIDGE_NAME = "SelectMediaBridge"
    }

    override val methodName = "media.selectMedia"

    override val paramsClass: KClass<SelectMediaReq>
        get() = SelectMediaReq::class

    override fun call(context: BridgeContext, param: SelectMediaReq?) {
        // Both casts must succeed. If the context is not a ReactApplicationContext, if no activity
        // is current, or if the activity is not a FragmentActivity, the call answers with an error
        // and returns before any panel opens, because the panel needs that activity's fragment
        // manager.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity as? FragmentActivity ?: run {
            context.respond(RNBridgeResult.error("activity not available"))
            return
        }
        // A missing request or missing config leaves config null, so every field below takes its
        // default.
        val config = param?.selectMediaConfig
        // The image maxCount is given the request's maxTotalCount as its default, and that inner
        // value itself defaults to 0, whereas the panel-wide maxTotalCount defaults to 1. Other
        // counts, sizes and durations default to 0, total durations to -1, and face detection is
        // always on.
        val selectConfig = SelectMediaPanelParam(
            imageConfig = ImageMediaConfig(
                maxCount = (config?.imageConfig?.maxCount)
                    .intOrDefault((config?.maxTotalCount).intOrDefault(0)),
                maxFileSizeBytes = (config?.imageConfig?.maxFileSizeBytes).longOrDefault(0L),
                mimeTypes = config?.imageConfig?.mimeTypes.orEmpty(),
            ),
            videoConfig = VideoMediaConfig(
                maxCount = (config?.videoConfig?.maxCount).intOrDefault(0),
                maxFileSizeBytes = (config?.videoConfig?.maxFileSizeBytes).longOrDefault(0L),
                minDurationMs = (config?.videoConfig?.minDurationMs).longOrDefault(0L),
                maxDurationMs = (config?.videoConfig?.maxDurationMs).longOrDefault(0L),
                maxTotalDurationMs = (config?.videoConfig?.maxTotalDurationMs).longOrDefault(-1L),
                mimeTypes = config?.videoConfig?.mimeTypes.orEmpty(),
                enableTrim = config?.videoConfig?.enableTrim == true,
                trimMinDurationMs = (config?.videoConfig?.trimMinDurationMs).longOrDefault(0L),
                trimMaxDurationMs = (config?.videoConfig?.trimMaxDurationMs).longOrDefault(0L),
            ),
            audioConfig = AudioMediaConfig(
                maxCount = (config?.audioConfig?.maxCount).intOrDefault(0),
                maxFileSizeBytes = (config?.audioConfig?.maxFileSizeBytes).longOrDefault(0L),
                minDurationMs = (config?.audioConfig?.minDurationMs).longOrDefault(0L),
                maxDurationMs = (config?.audioConfig?.maxDurationMs).longOrDefault(0L),
                maxTotalDurationMs = (config?.audioConfig?.maxTotalDurationMs).longOrDefault(-1L),
                mimeTypes = config?.audioConfig?.mimeTypes.orEmpty(),
            ),
            maxTotalCount = (config?.maxTotalCount).intOrDefault(1),
            false,
            asyncUpload = config?.asyncUpload == true,
            enableFaceDetection = true,
            initialTab = config?.initialTab ?: MediaTab.RECENTS,
        )
        Logger.logInfo(BRIDGE_NAME) { describeParam(selectConfig) }
        val panel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        // The callback receives four lists, of which only the first (picked images) and the last
        // (every picked item) are used. The reply is sent from handleSelection, not from call.
        panel.selectMedia(
            manager = activity.supportFragmentManager,
            param = selectConfig
        ) { images, _, _, all ->
            // the first list holds the picked images, the last one every picked item
            handleSelection(context, images, all)
        }

    }

    /**
     * Logs the raw maxTotalCount next to what getEffectiveMaxTotalCount() returns, so both values
     * show up together in the log.
     */
    private fun describeParam(param: SelectMediaPanelParam): String {
        return "selectMedia param: asyncUpload=${param.asyncUpload}, maxTotalCount=${param.maxTotalCount}, " +
            "getEffectiveMaxTotalCount()=${param.getEffectiveMaxTotalCount()}, enableFaceDetection=${param.enableFaceDetection}, " +
            "initialTab=${param.initialTab}"
    }

    private fun handleSelection(
        context: BridgeContext,
        images: List<*>,
        uploadItems: List<UploadFileBean>,
    ) {
        Logger.logInfo(BRIDGE_NAME) {
            describeResult(images, uploadItems)
        }
        // An empty list of picked items is reported as a user cancel, with no result item.
        if (uploadItems.isEmpty()) {
            context.respond(RNBridgeResult.error("user cancel"))
            return
        }

        // Only the first picked item is returned, even when several were allowed. A null ossPath
        // or fileID becomes an empty string, and a null hasFace becomes false.
        val firstUpload = uploadItems.first()
        Logger.logInfo(BRIDGE_NAME) { describeFirstItem(firstUpload) }
        val item = SelectedMediaItem(
            imageUri = firstUpload.ossPath.orEmpty(),
            localUri = firstUpload.localUri,
            fileID = firstUpload.fileID.orEmpty(),
            hasFace = firstUpload.hasFace ?: false,
        )
        context.respond(
            RNBridgeResult.success(SelectMediaResult(image = item))
        )
    }

    private fun describeResult(
        images: List<*>,
        uploadItems: List<UploadFileBean>,
    ): String {
        return "selectMedia result: images=${images.size}, all=${uploadItems.size}"
    }

    private fun describeFirstItem(item: UploadFileBean): String {
        return "selectMedia first item: fileID=${item.fileID}, ossPath=${item.ossPath}, localUri=${item.localUri}, hasFace=${item.hasFace}"
    }
}
