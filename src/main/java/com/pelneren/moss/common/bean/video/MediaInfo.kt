/*
 * Describes a media item by URL, download URL object, width and height, mapped from JSON by Gson.
 * writeToParcel places the nested DownloadUrl's data inline between the string and the two longs.
 * The creator reads the same sequence and hands the parcel to DownloadUrl.CREATOR at that point.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class MediaInfo(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("downloadURL")
    val downloadURL: DownloadUrl = DownloadUrl(),
    @SerializedName("width")
    val width: Long = 0,
    @SerializedName("height")
    val height: Long = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        // No null marker is written here because the field is non-null, so the creator reads
        // DownloadUrl straight after the url string.
        downloadURL.writeToParcel(dest, flags)
        dest.writeLong(width)
        dest.writeLong(height)
    }

    class MediaInfoCreator : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(parcel: Parcel): MediaInfo {
            return MediaInfo(
                parcel.readString()!!,
                DownloadUrl.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MediaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = MediaInfoCreator()
    }
}
