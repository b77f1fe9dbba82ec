/*
 * Wraps a single media info object so it can be parsed from JSON and passed as a Parcelable.
 * Parcelling hands off entirely to the media info's own writer and creator and adds no marker or
 * length, so this parcel layout is exactly that object's layout.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageMetaInfo(
    @SerializedName("mediaInfo")
    val mediaInfo: MediaInfo = MediaInfo()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageMetaInfo> {
        override fun createFromParcel(parcel: Parcel): ImageMetaInfo {
            return ImageMetaInfo(
                mediaInfo = MediaInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ImageMetaInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mediaInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
