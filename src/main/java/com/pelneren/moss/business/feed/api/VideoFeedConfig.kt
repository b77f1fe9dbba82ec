/*
 * Parcels the settings for opening a video feed: the start index, an optional feed id, autoplay
 * and mute switches, page names and an extra string. Booleans travel as ints and are read back as
 * true when nonzero. Fields are read by position in the order they were written, so both methods
 * must change together.
 */
package com.pelneren.moss.business.feed.api

import android.os.Parcel
import android.os.Parcelable

class VideoFeedConfig(
    val startIndex: Int,
    val feedId: String? = null,
    val isAutoPlay: Boolean = true,
    val isMuted: Boolean = false,
    var pageName: String = "",
    var sourcePage: String = "",
    val extra: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(startIndex)
        dest.writeString(feedId)
        dest.writeInt(if (isAutoPlay) 1 else 0)
        dest.writeInt(if (isMuted) 1 else 0)
        dest.writeString(pageName)
        dest.writeString(sourcePage)
        dest.writeString(extra)
    }

    companion object CREATOR : Parcelable.Creator<VideoFeedConfig> {
        override fun createFromParcel(parcel: Parcel): VideoFeedConfig {
            // pageName and sourcePage are never null when written, so their reads assert non-null.
            // feedId and extra may be null.
            return VideoFeedConfig(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VideoFeedConfig?> {
            return arrayOfNulls(size)
        }
    }
}
