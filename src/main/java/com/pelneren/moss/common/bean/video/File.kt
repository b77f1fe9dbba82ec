/*
 * Describes one media file entry with identifiers, URLs, frame and reference codes and an optional
 * duration and h5Index, filled from JSON by Gson and copied across Android components through
 * Parcel. The write and read sides must stay in lockstep: six strings, a long, two ints, then each
 * nullable field as a presence int followed by its value only when present.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class File(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("characterID")
    val characterID: String = "",
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("frameType")
    val frameType: Long = 0L,
    @SerializedName("referenceType")
    val referenceType: Int = 0,
    @SerializedName("assetFileType")
    val assetFileType: Int = 1,
    @SerializedName("durationMs")
    val durationMs: Long? = null,
    @SerializedName("h5Index")
    val h5Index: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<File> {
            // Any nonzero presence int counts as present, and the !! string reads rely on every
            // string having been written from a non-null field.
            override fun createFromParcel(parcel: Parcel): File {
                return File(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    type = parcel.readString()!!,
                    url = parcel.readString()!!,
                    characterID = parcel.readString()!!,
                    coverUrl = parcel.readString()!!,
                    frameType = parcel.readLong(),
                    referenceType = parcel.readInt(),
                    assetFileType = parcel.readInt(),
                    durationMs = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    h5Index = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
                )
            }

            override fun newArray(size: Int): Array<File?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.type)
        dest.writeString(this.url)
        dest.writeString(this.characterID)
        dest.writeString(this.coverUrl)
        dest.writeLong(this.frameType)
        dest.writeInt(this.referenceType)
        dest.writeInt(this.assetFileType)
        // Presence comes from the flag, not the value: h5Index = 0 writes 1 then 0 and reads back
        // as 0, while null writes a lone 0 and reads back as null; durationMs = 1500 writes 1 then
        // 1500L.
        if (this.durationMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.durationMs)
        }
        if (this.h5Index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.h5Index)
        }
    }
}
