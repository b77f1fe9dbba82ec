/*
 * Holds five URL strings for one video, one of them for the feed and four for downloads, filled by
 * Gson and passed as a Parcelable. Because every field is a non-null String, the wire format is
 * just five strings in declaration order, with no presence flags. UrlsBeanCreator reads them back
 * in that same order and rejects a null with `!!`.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoURLsBean(
    @SerializedName("feedURL")
    val feedURL: String = "",
    @SerializedName("downloadURLWithWatermark")
    val downloadURLWithWatermark: String = "",
    @SerializedName("downloadURLWithoutWatermark")
    val downloadURLWithoutWatermark: String = "",
    @SerializedName("downloadURLWithAIWatermark")
    val downloadURLWithAIWatermark: String = "",
    @SerializedName("downloadURLWithGaldelinWatermark")
    val downloadURLWithGaldelinWatermark: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoURLsBean> = UrlsBeanCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The order here is the wire format, and createFromParcel must list the fields in the same
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedURL)
        dest.writeString(downloadURLWithWatermark)
        dest.writeString(downloadURLWithoutWatermark)
        dest.writeString(downloadURLWithAIWatermark)
        dest.writeString(downloadURLWithGaldelinWatermark)
    }

    class UrlsBeanCreator : Parcelable.Creator<VideoURLsBean> {
        override fun createFromParcel(source: Parcel): VideoURLsBean {
            // Each `!!` throws a NullPointerException if the parcel holds a null string where this
            // writer always stores a non-null one.
            return VideoURLsBean(
                feedURL = source.readString()!!,
                downloadURLWithWatermark = source.readString()!!,
                downloadURLWithoutWatermark = source.readString()!!,
                downloadURLWithAIWatermark = source.readString()!!,
                downloadURLWithGaldelinWatermark = source.readString()!!
            )
        }

        /**
         * newArray only allocates an array of nulls of the requested size, and the framework fills
         * it.
         */
        override fun newArray(size: Int): Array<VideoURLsBean?> = arrayOfNulls(size)
    }
}
