/*
 * Carries the options for a media picker panel: an image, video and audio config, a total cap, tab
 * choices and upload and detection flags. Gson fills it from JSON under the SerializedName keys,
 * and it is passed between Android components as a Parcel. The helper methods derive the effective
 * total cap and the MIME filters from the three configs. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added or reordered must change in both
 * places together.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import app.status.CreateType
import app.status.MediaTab
import app.status.MimeExtensions
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SelectMediaPanelParam(
    @SerializedName("imageConfig")
    val imageConfig: ImageMediaConfig = ImageMediaConfig(),

    @SerializedName("videoConfig")
    val videoConfig: VideoMediaConfig = VideoMediaConfig(),

    @SerializedName("audioConfig")
    val audioConfig: AudioMediaConfig = AudioMediaConfig(),

    @SerializedName("maxTotalCount")
    val maxTotalCount: Int = 0,

    /**
     * Whether to allow the Files tab.
     */
    @SerializedName("showFilesTab")
    val showFilesTab: Boolean = true,

    /**
     * Scene value for uploads (default is 10).
     */
    @SerializedName("uploadFileScene")
    val uploadFileScene: Int = 10,

    @SerializedName("asyncUpload")
    val asyncUpload: Boolean = false,

    @SerializedName("function")
    val function: String = "",

    @SerializedName("enableFaceDetection")
    val enableFaceDetection: Boolean = false,

    @SerializedName("subjectDetect")
    val subjectDetect: Boolean = false,

    @SerializedName("createType")
    val createType: CreateType? = null,

    /**
     * Whether the caller prefers the Files tab.
     */
    @SerializedName("preferFiles")
    val preferFiles: Boolean = false,

    /**
     * Initial tab to show when opening the picker.
     *
     * Defaults to recents.
     */
    @SerializedName(
        value = "initialTab",
        alternate = ["initial_tab"],
    )
    val initialTab: MediaTab = MediaTab.RECENTS,
) : Parcelable {
    // Falls back to the sum of the per-media max counts when maxTotalCount is not positive.
    fun getEffectiveMaxTotalCount(): Int {
        // Zero and negative values both fall back. For example, maxTotalCount 0 with image max 9,
        // video max 1 and audio max 0 gives 10.
        return if (maxTotalCount <= 0) {
            imageConfig.maxCount + videoConfig.maxCount + audioConfig.maxCount
        } else {
            maxTotalCount
        }
    }

    /**
     * Returns supported MIME types of all media configs.
     */
    fun getSupportedMimeTypes(): List<String> {
        // The lists are concatenated in image, video, audio order and duplicates are kept. An
        // empty config adds nothing here, unlike the wildcard fill in getAcceptedMimeTypes.
        return (imageConfig.mimeTypes + videoConfig.mimeTypes + audioConfig.mimeTypes).toList()
    }

    /**
     * Returns the list of accepted MIME types (audio types expanded via [MimeExtensions]) for selection filtering.
     * Only media kinds with a positive max count contribute.
     */
    fun getAcceptedMimeTypes(): List<String> {
        val types = mutableListOf<String>()

        if (imageConfig.maxCount > 0) {
            // A kind whose max is positive but whose type list is empty is treated as accepting
            // every subtype through the wildcard.
            types.addAll(imageConfig.mimeTypes.ifEmpty { listOf("image/*") })
        }

        if (videoConfig.maxCount > 0) {
            types.addAll(videoConfig.mimeTypes.ifEmpty { listOf("video/*") })
        }

        if (audioConfig.maxCount > 0) {
            val audio = audioConfig.mimeTypes.ifEmpty { listOf("audio/*") }
            // Only what MimeExtensions.extensionsFor returns for each audio entry is added, the
            // wildcard included. An entry itself appears only if that function returns it.
            types.addAll(audio.flatMap { MimeExtensions.extensionsFor(it) })
        }

        // Returns a new list, so later changes to the local builder cannot reach the caller.
        return types.toList()
    }

    /**
     * The arguments are read in writeToParcel's order. createType is read as a flag, and its name
     * is read only when the flag is nonzero. function and initialTab use !!, which relies on the
     * writer always storing a non-null string.
     */
    constructor(parcel: Parcel) : this(
        imageConfig = ImageMediaConfig.CREATOR.createFromParcel(parcel),
        videoConfig = VideoMediaConfig.CREATOR.createFromParcel(parcel),
        audioConfig = AudioMediaConfig.CREATOR.createFromParcel(parcel),
        maxTotalCount = parcel.readInt(),
        showFilesTab = parcel.readInt() != 0,
        uploadFileScene = parcel.readInt(),
        asyncUpload = parcel.readInt() != 0,
        function = parcel.readString()!!,
        enableFaceDetection = parcel.readInt() != 0,
        subjectDetect = parcel.readInt() != 0,
        createType = parcel.readInt().let { if (it != 0) enumValueOf<CreateType>(parcel.readString()!!) else null },
        preferFiles = parcel.readInt() != 0,
        initialTab = enumValueOf<MediaTab>(parcel.readString()!!),
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        imageConfig.writeToParcel(parcel, flags)
        videoConfig.writeToParcel(parcel, flags)
        audioConfig.writeToParcel(parcel, flags)
        parcel.writeInt(maxTotalCount)
        parcel.writeInt(if (showFilesTab) 1 else 0)
        parcel.writeInt(uploadFileScene)
        parcel.writeInt(if (asyncUpload) 1 else 0)
        parcel.writeString(function)
        parcel.writeInt(if (enableFaceDetection) 1 else 0)
        parcel.writeInt(if (subjectDetect) 1 else 0)
        // Writes the presence flag 1 followed by the name, or only 0. This matches the reader,
        // which consumes a name only after a nonzero flag, so the later fields stay aligned.
        if (createType != null) {
            parcel.writeInt(1)
            parcel.writeString(createType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (preferFiles) 1 else 0)
        // The enum is stored by name. enumValueOf throws if the reading side has no constant with
        // that name.
        parcel.writeString(initialTab.name)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable requires a static CREATOR field. Naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<SelectMediaPanelParam> {
        override fun createFromParcel(parcel: android.os.Parcel): SelectMediaPanelParam {
            return SelectMediaPanelParam(parcel)
        }

        override fun newArray(size: Int): Array<SelectMediaPanelParam?> {
            return arrayOfNulls(size)
        }
    }
}
