/*
 * Holds video metadata that Gson parses from JSON: a voice flag, duration and durationMs as two
 * separate longs, and a nested MediaInfo. All of it passes through a Parcel in a fixed order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoMetaInfo(
    @SerializedName("hasVoice")
    val hasVoice: Boolean = false,
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("mediaInfo")
    val mediaInfo: MediaInfo = MediaInfo(),
    @SerializedName("durationMs")
    val durationMs: Long = 0L
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as an int, 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (hasVoice) 1 else 0)
        dest.writeLong(duration)
        // MediaInfo is written inline with its own writeToParcel and no class marker, so the
        // reader must call MediaInfo.CREATOR directly at this same position, between the two
        // longs.
        mediaInfo.writeToParcel(dest, flags)
        dest.writeLong(durationMs)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoMetaInfo> {
            override fun createFromParcel(parcel: Parcel): VideoMetaInfo {
                return VideoMetaInfo(
                    hasVoice = parcel.readInt() != 0,
                    duration = parcel.readLong(),
                    mediaInfo = MediaInfo.CREATOR.createFromParcel(parcel),
                    durationMs = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<VideoMetaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
