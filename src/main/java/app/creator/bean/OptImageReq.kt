/*
 * Gson-mapped request to pick or optimize media: the create type is decoded through
 * CreateTypeAdapter, and the media list, index, target size and selection limits are optional.
 * Both flags default to false, so a payload that omits them leaves subject detection and audio
 * handling off. getMediaSource derives the picker tab only from handleAudioOptimize, and toString
 * prints every field for logging.
 */
package app.creator.bean

import app.status.CreateType
import app.status.MediaTab
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.CreateTypeAdapter
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.TargetSize

/**
 * Only type has no default, so Kotlin callers must pass it, while every other field may be left
 * out.
 */
data class OptImageReq(
    @JsonAdapter(CreateTypeAdapter::class)
    @SerializedName("type") val type: CreateType,
    @SerializedName("media_list") val mediaList: List<NativeMedia>? = null,
    @SerializedName("index") val index: Int? = null,
    // 可选，默认false
    @SerializedName("enable_subject_detection") val enableSubjectDetection: Boolean = false,
    // 可选
    @SerializedName("target_size") val targetSize: TargetSize? = null,
    // 可选
    @SerializedName("select_media_config") val selectMediaConfig: SelectMediaConfig? = null,
    // 可选，默认false
    @SerializedName("handle_audio_optimize") val handleAudioOptimize: Boolean = false,
) {
    /**
     * 选图来源：true：Assets，false：最近（RECENTS）
     */
    fun getMediaSource(): MediaTab {
        // With handle_audio_optimize true the result is ASSETS; with the default false it is
        // RECENTS.
        return if (handleAudioOptimize) MediaTab.ASSETS else MediaTab.RECENTS
    }

    override fun toString(): String {
        // enableSubjectDetection is logged as enableDetectFace and mediaList as nativeMediaList.
        return "OptImageReq(type=$type, nativeMediaList=$mediaList, index=$index, enableDetectFace=$enableSubjectDetection, targetSize=$targetSize, selectMediaConfig=$selectMediaConfig, handleAudioOptimize=$handleAudioOptimize)"
    }
}
