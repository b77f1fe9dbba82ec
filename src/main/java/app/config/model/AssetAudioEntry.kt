package app.config.model

import com.google.gson.annotations.SerializedName

/**
 * 音效资源条目。
 */
data class AssetAudioEntry(
    @SerializedName("miniVersion") val miniVersion: Int? = null
)
