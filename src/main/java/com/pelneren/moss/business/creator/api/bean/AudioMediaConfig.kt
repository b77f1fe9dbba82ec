/*
 * Carries the limits for picking audio files (count, size, duration bounds and allowed MIME types)
 * plus a trim hint text. Gson reads it from JSON through the serialized field names, and Android
 * passes it between components as a Parcelable. The parcel writer and the CREATOR reader must list
 * the fields in the same order and with the same types.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AudioMediaConfig(
    @SerializedName("maxCount")
    val maxCount: Int = 0,
    @SerializedName("maxFileSizeBytes")
    val maxFileSizeBytes: Long = 0,
    @SerializedName("minDurationMs")
    val minDurationMs: Long = 0,
    @SerializedName("maxDurationMs")
    val maxDurationMs: Long = 0,
    @SerializedName("maxTotalDurationMs")
    val maxTotalDurationMs: Long = -1,
    @SerializedName("mimeTypes")
    val mimeTypes: List<String> = emptyList(),
    @SerializedName("trimHintText")
    val trimHintText: String = "",
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here is the parcel format, so an added field must be written and read at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeLong(maxFileSizeBytes)
        dest.writeLong(minDurationMs)
        dest.writeLong(maxDurationMs)
        dest.writeLong(maxTotalDurationMs)
        dest.writeStringList(mimeTypes)
        dest.writeString(trimHintText)
    }

    companion object CREATOR : Parcelable.Creator<AudioMediaConfig> {
        override fun createFromParcel(parcel: Parcel): AudioMediaConfig {
            // The !! assertions rely on writeToParcel always writing the list and the string,
            // because both properties are non-nullable.
            return AudioMediaConfig(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<AudioMediaConfig?> = arrayOfNulls(size)
    }
}
