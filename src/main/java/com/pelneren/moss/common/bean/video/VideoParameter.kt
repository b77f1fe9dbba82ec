/*
 * Holds the settings of one video request, filled from JSON by Gson under the keys in
 * @SerializedName and passed between Android components as a Parcelable. writeToParcel and
 * ParameterCreator.createFromParcel form one wire format, so each field must be written and read
 * in the same order. Nullable numbers and the file list carry a 0/1 presence flag before their
 * value, while nullable strings go through writeString directly. isSeedanceOrAllReference is
 * computed from modelID and referenceMode and is never parcelled.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoParameter(
    @SerializedName("modelID")
    val modelID: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("fileList")
    val fileList: List<File>? = listOf(),
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("resolution")
    val resolution: String? = null,
    @SerializedName("aspectRatio")
    val aspectRatio: String? = null,
    @SerializedName("useOriginPrompt")
    val useOriginPrompt: Boolean = false,
    @SerializedName("createType")
    val createType: Int? = 0,
    @SerializedName("referenceMode")
    val referenceMode: String? = null,
    @SerializedName("scene")
    val scene: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoParameter> = ParameterCreator()
    }

    /**
     * The check is case-sensitive: modelID "seedance-x" with a null referenceMode gives true,
     * while referenceMode "All-Reference" alone gives false.
     */
    val isSeedanceOrAllReference: Boolean
        get() = referenceMode == "all-reference" || modelID.startsWith("seedance")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modelID)
        dest.writeString(desc)
        // A flag of 0 means a null list, so null and empty stay distinct: an empty list writes 1
        // and then a size of 0.
        if (fileList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileList.size)
            for (item in fileList) {
                // Each element writes itself in sequence, and the reader calls File.CREATOR
                // exactly size times, so both sides must agree on the element format.
                item.writeToParcel(dest, flags)
            }
        }
        // A duration of 0 is written as 1 then 0, so it comes back as 0 and not as null.
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        // writeString accepts null, so nullable strings need no presence flag.
        dest.writeString(resolution)
        dest.writeString(aspectRatio)
        dest.writeInt(if (useOriginPrompt) 1 else 0)
        if (createType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(createType)
        }
        dest.writeString(referenceMode)
        dest.writeString(scene)
    }

    class ParameterCreator : Parcelable.Creator<VideoParameter> {
        override fun createFromParcel(source: Parcel): VideoParameter {
            // The `!!` relies on the writer always storing non-null strings here; a parcel with
            // another layout throws a NullPointerException.
            val modelID = source.readString()!!
            val desc = source.readString()!!
            // Every read must mirror writeToParcel's order. One extra or missing read shifts every
            // later field.
            val fileList = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                ArrayList<File>(size).apply {
                    repeat(size) {
                        add(File.CREATOR.createFromParcel(source))
                    }
                }
            }
            // The flag is read first, and the value is read only when the flag is nonzero, so no
            // value int is consumed after a 0.
            val duration = if (source.readInt() == 0) null else source.readInt()
            val resolution = source.readString()
            val aspectRatio = source.readString()
            // Any nonzero int counts as true, not only the 1 that the writer uses.
            val useOriginPrompt = source.readInt() != 0
            val createType = if (source.readInt() == 0) null else source.readInt()
            val referenceMode = source.readString()
            val scene = source.readString()
            return VideoParameter(
                modelID = modelID,
                desc = desc,
                fileList = fileList,
                duration = duration,
                resolution = resolution,
                aspectRatio = aspectRatio,
                useOriginPrompt = useOriginPrompt,
                createType = createType,
                referenceMode = referenceMode,
                scene = scene
            )
        }

        override fun newArray(size: Int): Array<VideoParameter?> = arrayOfNulls(size)
    }
}
