package app.media3

import com.google.gson.annotations.SerializedName

/** The uploaded audio's file id and OSS path. */
data class UploadAudioResult(
    @SerializedName("fileID")
    val fileId: String = "",
    @SerializedName("ossPath")
    val ossPath: String = "",
)
