/*
 * Holds an audio duration in two fields, duration and durationMs, plus a nested MediaInfo, parsed
 * by Gson and passed as a Parcelable. The MediaInfo is written inline after the two longs. Reading
 * therefore takes both longs first and then hands the same parcel to MediaInfo.CREATOR.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AudioMetaInfo(
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("durationMs")
    val durationMs: Long = 0L,
    @SerializedName("mediaInfo")
    val mediaInfo: MediaInfo = MediaInfo()
) : Parcelable {
  override fun toString(): String {
    return "AudioMetaInfo(duration=$duration, durationMs=$durationMs, mediaInfo=$mediaInfo)"
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(duration)
    dest.writeLong(durationMs)
    // No null marker is written, since mediaInfo is non-null.
    mediaInfo.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<AudioMetaInfo> {
    override fun createFromParcel(parcel: Parcel): AudioMetaInfo {
      return AudioMetaInfo(parcel.readLong(), parcel.readLong(), MediaInfo.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<AudioMetaInfo?> {
      return arrayOfNulls(size)
    }
  }
}
