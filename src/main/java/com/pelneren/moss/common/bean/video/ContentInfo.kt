/*
 * Holds a title with translate and rewrite prompt strings, mapped from JSON by Gson and sent
 * between components as a Parcelable. writeToParcel writes title, translatePrompt and
 * rewritePrompt, and the creator reads them back in that same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ContentInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("translatePrompt")
    val translatePrompt: String = "",
    @SerializedName("rewritePrompt")
    val rewritePrompt: String = ""
) : Parcelable {

    class ContentInfoCreator : Parcelable.Creator<ContentInfo> {
        override fun createFromParcel(parcel: Parcel): ContentInfo {
            // The !! on each read expects the strings to have been written non-null, as the
            // non-null fields give.
            return ContentInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ContentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentInfo> = ContentInfoCreator()
    }
    /**
     * Returns 0 because no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(translatePrompt)
            writeString(rewritePrompt)
        }
    }
}
