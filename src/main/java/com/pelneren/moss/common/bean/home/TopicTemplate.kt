/*
 * A TopicTemplate describes one video entry: its id, title, cover URL and cover size, plus an
 * optional animated cover. Gson parses it, and it is parceled field by field in constructor order.
 * TopicSubBlock writes and reads these records back to back inside its own parcel, so the layout
 * here must stay in step with both methods below.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TopicTemplate(
    @SerializedName("videoID")
    val videoID: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("coverURL")
    val coverURL: String = "",
    @SerializedName("coverWidth")
    val coverWidth: Int = 0,
    @SerializedName("coverHeight")
    val coverHeight: Int = 0,
    @SerializedName("animatedCoverURL")
    val animatedCoverURL: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(videoID)
        writeString(title)
        writeString(coverURL)
        writeInt(coverWidth)
        writeInt(coverHeight)
        writeString(animatedCoverURL)
    }

    companion object CREATOR : Parcelable.Creator<TopicTemplate> {
        /**
         * animatedCoverURL is the only nullable field. It is read without !! because writeString
         * can store null. The other three strings are asserted non-null because writeToParcel
         * always writes them as non-null.
         */
        override fun createFromParcel(parcel: Parcel): TopicTemplate {
            return TopicTemplate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopicTemplate?> = arrayOfNulls(size)
    }
}
