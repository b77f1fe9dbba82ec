package app.media3

import com.google.gson.annotations.SerializedName

/** media.uploadAudio params: the local audio (file://, absolute path or content://) and its scene. */
data class UploadAudioReq(
    @SerializedName("local_uri")
    val localUri: String? = null,
    @SerializedName("file_scene")
    val fileScene: String? = null,
)
