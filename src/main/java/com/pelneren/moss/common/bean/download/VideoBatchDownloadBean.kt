/*
 * Wraps a list of VideoDownloadBean that Gson fills from "urls", defaulting to empty. The Parcel
 * form is a count followed by each bean's own fields, which the reader consumes in the same
 * sequence.
 */
package com.pelneren.moss.common.bean.download

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoBatchDownloadBean(
    @SerializedName("urls") val urls: List<VideoDownloadBean> = ArrayList()
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells the reader how many beans follow. For two beans, this writes 2 and
        // then two blocks of six strings; an empty list writes only 0.
        parcel.writeInt(urls.size)
        urls.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoBatchDownloadBean> {
            override fun createFromParcel(parcel: Parcel): VideoBatchDownloadBean {
                val size = parcel.readInt()
                // The list is pre-sized to the count, and the loop relies on each nested read
                // consuming exactly one bean's fields.
                val urlList = ArrayList<VideoDownloadBean>(size)
                for (i in 0 until size) {
                    urlList.add(VideoDownloadBean.CREATOR.createFromParcel(parcel))
                }
                return VideoBatchDownloadBean(urlList)
            }

            override fun newArray(size: Int): Array<VideoBatchDownloadBean?> = arrayOfNulls(size)
        }
    }
}
