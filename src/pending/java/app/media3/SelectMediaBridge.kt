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

/**
 * Bridge for the "media.selectMedia" call: opens the creator media panel and resolves exactly once
 * with the first picked item or an error.
 */
class SelectMediaBridge : Bridge<SelectMediaReq> {
    companion object {
        const val BRIDGE_NAME = "SelectMediaBridge"
    }

    override val methodName = "media.selectMedia"

    override val paramsClass: KClass<SelectMediaReq>
        get() = SelectMediaReq::class

    override fun call(context: BridgeContext, param: SelectMediaReq?) {
        // The panel needs a FragmentActivity's fragment manager; without a current one the call
        // resolves with an error and shows nothing.
        val activity = (context.context as? ReactApplicationContext)?.currentActivity as? FragmentActivity ?: run {
            context.respond(RNBridgeResult.error("activity not available"))
            return
        }
        val config = param?.selectMediaConfig
        // Image max count falls back to maxTotalCount, then 0; other per-type counts fall back to
        // 0 directly. Total durations default to -1 rather than 0.
        val selectConfig = SelectMediaPanelParam(
            imageConfigValue = ImageMediaConfig(
                maxCountValue = (config?.imageConfig?.maxCountValue)
                    .intOrDefault((config?.maxTotalCount).intOrDefault(0)),
                maxFileSizeValue = (config?.imageConfig?.maxFileSizeValue).longOrDefault(0L),
                mimeTypeListValue = config?.imageConfig?.mimeTypeList.orEmpty(),
            ),
            videoConfigValue = VideoMediaConfig(
                maxCountValue = (config?.videoConfig?.maxCountValue).intOrDefault(0),
                maxFileSizeValue = (config?.videoConfig?.maxFileSizeValue).longOrDefault(0L),
                minDurationValue = (config?.videoConfig?.minDurationValue).longOrDefault(0L),
                maxDurationValue = (config?.videoConfig?.maxDurationValue).longOrDefault(0L),
                maxTotalDurationValue = (config?.videoConfig?.maxTotalDurationValue).longOrDefault(-1L),
                mimeTypeListValue = config?.videoConfig?.mimeTypeList.orEmpty(),
                isTrimEnabledValue = config?.videoConfig?.isTrimEnabled == true,
                trimMinDurationValue = (config?.videoConfig?.trimMinDurationValue).longOrDefault(0L),
                trimMaxDurationValue = (config?.videoConfig?.trimMaxDurationValue).longOrDefault(0L),
            ),
            audioConfigValue = AudioMediaConfig(
                maxCountValue = (config?.audioConfig?.maxCountValue).intOrDefault(0),
                maxFileSizeValue = (config?.audioConfig?.maxFileSizeValue).longOrDefault(0L),
                minDurationValue = (config?.audioConfig?.minDurationValue).longOrDefault(0L),
                maxDurationValue = (config?.audioConfig?.maxDurationValue).longOrDefault(0L),
                maxTotalDurationValue = (config?.audioConfig?.maxTotalDurationValue).longOrDefault(-1L),
                mimeTypeListValue = config?.audioConfig?.mimeTypeList.orEmpty(),
            ),
            maxTotalCountValue = (config?.maxTotalCount).intOrDefault(1),
            false,
            isAsyncUploadValue = config?.asyncUpload == true,
            isEnableFaceDetectionValue = true,
            initialTabValue = config?.initialTab ?: MediaTab.RECENTS,
        )
        // Logged lazily through a lambda, so the description string is built only when the logger
        // evaluates it.
        Logger.logInfo(BRIDGE_NAME) { describeParam(selectConfig) }
        // Takes the first registered CreatorPanel implementation.
        val panel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        panel.show(
            fragmentManager = activity.supportFragmentManager,
            param = selectConfig
        ) { images, _, _, all ->
            // the first list holds the picked images, the last one every picked item
            handleSelection(context, images, all)
        }

    }

    private fun describeParam(param: SelectMediaPanelParam): String {
        return "selectMedia param: asyncUpload=${param.isAsyncUploadValue}, maxTotalCount=${param.maxTotalCountValue}, " +
            "effectiveMaxTotalCount=${param.effectiveMaxTotalCount}, enableFaceDetection=${param.isEnableFaceDetectionValue}, " +
            "initialTab=${param.initialTabValue}"
    }

    private fun handleSelection(
        context: BridgeContext,
        images: List<*>,
        uploadItems: List<UploadFileBean>,
    ) {
        Logger.logInfo(BRIDGE_NAME) {
            describeResult(images, uploadItems)
        }
        // An empty selection is reported to the caller as the "user cancel" error, not as an empty
        // success.
        if (uploadItems.isEmpty()) {
            context.respond(RNBridgeResult.error("user cancel"))
            return
        }

        // Only the first item is returned, even when several were picked; the rest are logged by
        // count only.
        val firstUpload = uploadItems.first()
        Logger.logInfo(BRIDGE_NAME) { describeFirstItem(firstUpload) }
        // Null ossPath and fileId become empty strings and a null hasFace becomes false, so the
        // result never carries nulls there; localUri is passed as is.
        val item = SelectedMediaItem(
            ossPath = firstUpload.ossPath.orEmpty(),
            localUri = firstUpload.localUri,
            fileId = firstUpload.fileId.orEmpty(),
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
        // Sizes only, e.g. "images=1, all=2" when one image and one other item were picked.
        return "selectMedia result: images=${images.size}, all=${uploadItems.size}"
    }

    private fun describeFirstItem(item: UploadFileBean): String {
        return "selectMedia first item: fileID=${item.fileId}, ossPath=${item.ossPath}, localUri=${item.localUri}, hasFace=${item.hasFace}"
    }
}
