/*
 * Parcelable record describing a source file: identifiers, name, URL, type, cover, duration, asset
 * type and optional character, frame and reference fields. Gson keys match the property names,
 * except characterID, which maps to characterId. writeToParcel and createFromParcel must keep the
 * same field order. Each nullable Int is written behind a presence flag so that null survives the
 * round trip.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class OriginFileBean(
    @SerializedName("id") val id: String = "",
    @SerializedName("fileID") val fileID: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("coverUrl") val coverUrl: String = "",
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("assetFileType") val assetFileType: Int = 1,
    @SerializedName("characterID") val characterId: String? = null,
    @SerializedName("frameType") val frameType: Int? = null,
    @SerializedName("referenceType") val referenceType: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // This order must match the constructor argument order in createFromParcel, so any added
        // or reordered field has to change in both places.
        dest.writeString(id)
        dest.writeString(fileID)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(type)
        dest.writeString(coverUrl)
        dest.writeLong(duration)
        dest.writeInt(assetFileType)
        // A nullable String needs no flag, because writeString accepts null and readString returns
        // it.
        dest.writeString(characterId)
        // Written as a flag followed by an optional value: null gives just 0, while frameType 3
        // gives 1 then 3.
        if (frameType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(frameType)
        }
        if (referenceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(referenceType)
        }
    }

    class OriginFileBeanCreator : Parcelable.Creator<OriginFileBean> {
        override fun createFromParcel(parcel: Parcel): OriginFileBean {
            // The six leading strings are read with !!, so a null written for any of them throws
            // here.
            return OriginFileBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<out OriginFileBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginFileBean> = OriginFileBeanCreator()
    }
}
