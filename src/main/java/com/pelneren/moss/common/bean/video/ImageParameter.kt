/*
 * Carries the settings of an image request, parsed from JSON and passed as a Parcelable. Its
 * parcel layout is fixed by writeToParcel and mirrored field by field in createFromParcel: two
 * strings, a presence flag followed by a count and the files, two nullable strings, then the
 * boolean as an int.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageParameter(
    @SerializedName("modelID")
    val modelID: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("fileList")
    val fileList: List<File>? = emptyList(),
    @SerializedName("aspectRatio")
    val aspectRatio: String? = null,
    @SerializedName("resolution")
    val resolution: String? = null,
    @SerializedName("useOriginPrompt")
    val useOriginPrompt: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageParameter> {
        override fun createFromParcel(parcel: Parcel): ImageParameter {
            return ImageParameter(
                modelID = parcel.readString()!!,
                desc = parcel.readString()!!,
                fileList = parcel.readInt().let {
                    // A leading 0 means no list was written and gives null; any other value is
                    // followed by a count, so an empty list writes 1 then 0 and comes back empty
                    // rather than null.
                    if (it == 0) null else List(parcel.readInt()) { File.CREATOR.createFromParcel(parcel) }
                },
                aspectRatio = parcel.readString(),
                resolution = parcel.readString(),
                useOriginPrompt = parcel.readInt().let {
                    it != 0
                }
            )
        }

        override fun newArray(size: Int): Array<ImageParameter?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelID)
        parcel.writeString(desc)
        fileList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { file ->
                    file.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(aspectRatio)
        parcel.writeString(resolution)
        // The boolean goes out as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (useOriginPrompt) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
