/*
 * Carries video picking limits plus trim and transcode switches under Gson field names, and passes
 * them between Android components as a Parcelable. writeToParcel writes the thirteen fields in
 * declaration order and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoMediaConfig(
    @SerializedName("maxCount")
    val maxCount: Int = 0,
    @SerializedName("maxFileSizeBytes")
    val maxFileSizeBytes: Long = 0L,
    @SerializedName("minDurationMs")
    val minDurationMs: Long = 0L,
    @SerializedName("maxDurationMs")
    val maxDurationMs: Long = 0L,
    @SerializedName("maxTotalDurationMs")
    val maxTotalDurationMs: Long = -1,
    @SerializedName("mimeTypes")
    val mimeTypes: List<String> = emptyList(),
    @SerializedName("uploadCover")
    val uploadCover: Boolean = false,
    @SerializedName("maxShortSide")
    val maxShortSide: Int = 720,
    @SerializedName("enableTrim")
    val enableTrim: Boolean = false,
    @SerializedName("trimMinDurationMs")
    val trimMinDurationMs: Long = 0L,
    @SerializedName("trimMaxDurationMs")
    val trimMaxDurationMs: Long = 0L,
    @SerializedName("trimHintText")
    val trimHintText: String = "",
    @SerializedName("transcodeVideo")
    val transcodeVideo: Boolean = true
) : Parcelable {

    /**
     * Each write here pairs with the read at the same position in createFromParcel; adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeLong(maxFileSizeBytes)
        dest.writeLong(minDurationMs)
        dest.writeLong(maxDurationMs)
        dest.writeLong(maxTotalDurationMs)
        dest.writeStringList(mimeTypes)
        // Booleans travel as 1 or 0; the reader treats any nonzero int as true, so false writes 0
        // and reads back false.
        dest.writeInt(if (uploadCover) 1 else 0)
        dest.writeInt(maxShortSide)
        dest.writeInt(if (enableTrim) 1 else 0)
        dest.writeLong(trimMinDurationMs)
        dest.writeLong(trimMaxDurationMs)
        dest.writeString(trimHintText)
        dest.writeInt(if (transcodeVideo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoMediaConfig> {
        override fun createFromParcel(parcel: Parcel): VideoMediaConfig {
            // Arguments are positional and follow the constructor order, which matches the write
            // order; a null list or string read back becomes empty because these fields are
            // non-nullable.
            return VideoMediaConfig(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList().orEmpty(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoMediaConfig?> {
            return arrayOfNulls(size)
        }
    }
}
