/*
 * Describes one version introduction: text, media URLs, button settings and a list of feature
 * entries, filled by Gson with empty-string or -1 defaults. In a Parcel, the feature list is
 * flattened as a count followed by each entry's two strings.
 */
package com.pelneren.moss.common.bean.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
/**
 *  版本介绍信息
 */
data class VersionIntroBean(
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: List<VersionFeatureBean> = arrayListOf(),
    @SerializedName("date") val date: Int = -1,
    @SerializedName("imageUrl") val imageUrl: String = "",
    @SerializedName("version") val version: Int = -1,
    @SerializedName("videoUrl") val videoUrl: String = "",
    @SerializedName("buttonText") val buttonText: String = "",
    @SerializedName("buttonAction") val buttonAction: String = "",
    @SerializedName("buttonStyle") val buttonStyle: String = "",
    @SerializedName("buttonActionForNormal") val buttonActionForNormal: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The size goes first so the reader knows how many entries follow. Each entry is written
        // inline, so two features give 2, d1, t1, d2, t2.
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(date)
        dest.writeString(imageUrl)
        dest.writeInt(version)
        dest.writeString(videoUrl)
        dest.writeString(buttonText)
        dest.writeString(buttonAction)
        dest.writeString(buttonStyle)
        dest.writeString(buttonActionForNormal)
    }

    companion object CREATOR : Parcelable.Creator<VersionIntroBean> {
        override fun createFromParcel(parcel: Parcel): VersionIntroBean {
            val title = parcel.readString()!!
            val size = parcel.readInt()
            // Reads exactly the written count through VersionFeatureBean's creator. A count of 0
            // leaves the list empty, and the next read is date.
            val content = ArrayList<VersionFeatureBean>(size).apply {
                for (i in 0 until size) {
                    add(VersionFeatureBean.createFromParcel(parcel))
                }
            }
            val date = parcel.readInt()
            val imageUrl = parcel.readString()!!
            val version = parcel.readInt()
            val videoUrl = parcel.readString()!!
            // These three values are checked with !! only at the constructor call, where a null
            // from the parcel still throws NullPointerException.
            val buttonText = parcel.readString()
            val buttonAction = parcel.readString()
            val buttonStyle = parcel.readString()
            // buttonActionForNormal is the only nullable field, so a null passes through
            // unchanged.
            val buttonActionForNormal = parcel.readString()
            return VersionIntroBean(
                title,
                content,
                date,
                imageUrl,
                version,
                videoUrl,
                buttonText!!,
                buttonAction!!,
                buttonStyle!!,
                buttonActionForNormal
            )
        }

        override fun newArray(size: Int): Array<VersionIntroBean?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
