/*
 * Holds one tag mapped from JSON by Gson, made of a type, an icon, a text and an optional list of
 * icon strings, and parcelled by hand. writeToParcel writes the three strings and then the list,
 * and CREATOR reads them back in that same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TagBean(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("tagIcon")
    val tagIcon: String = "",
    @SerializedName("tagText")
    val tagText: String = "",
    @SerializedName("tagIconList")
    val tagIconList: List<String>? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagBean> = object : Parcelable.Creator<TagBean> {
            // The readString()!! calls depend on writeToParcel only ever writing these non-null
            // String fields. createStringArrayList returns null when a null list was written.
            override fun createFromParcel(parcel: Parcel) = TagBean(
                type = parcel.readString()!!,
                tagIcon = parcel.readString()!!,
                tagText = parcel.readString()!!,
                tagIconList = parcel.createStringArrayList(),
            )

            override fun newArray(size: Int): Array<TagBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(tagIcon)
        dest.writeString(tagText)
        dest.writeStringList(tagIconList)
    }
}
