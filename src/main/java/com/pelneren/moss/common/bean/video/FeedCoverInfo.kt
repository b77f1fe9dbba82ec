/*
 * Holds a feed cover's two URL strings and its width and height, mapped from JSON by Gson and
 * carried through a Parcel as two strings followed by two longs.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FeedCoverInfo(
    @SerializedName("coverURL")
    val coverURL: String = "",
    @SerializedName("webpUrl")
    val webpUrl: String = "",
    @SerializedName("width")
    val width: Long = 0L,
    @SerializedName("height")
    val height: Long = 0L,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match FeedCoverInfoCreator; both strings are non-null properties here, which
     * is why the reader can apply !! to them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(coverURL)
        writeString(webpUrl)
        writeLong(width)
        writeLong(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCoverInfo> = FeedCoverInfoCreator()
    }

    class FeedCoverInfoCreator : Parcelable.Creator<FeedCoverInfo> {
        /**
         * Reads the two strings, then the two longs, in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            FeedCoverInfo(
                coverURL = readString()!!,
                webpUrl = readString()!!,
                width = readLong(),
                height = readLong(),
            )
        }

        override fun newArray(size: Int): Array<FeedCoverInfo?> {
            return arrayOfNulls(size)
        }

    }
}
