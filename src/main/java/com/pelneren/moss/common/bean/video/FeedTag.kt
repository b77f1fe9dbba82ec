/*
 * Holds one feed tag's type, icon, text and optional icon and file lists, mapped from JSON by the
 * Gson names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and with the same null
 * markers, because the parcel carries no field names.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FeedTag(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("tagIcon")
    val tagIcon: String = "",
    @SerializedName("tagText")
    val tagText: String = "",
    @SerializedName("tagIconList")
    val tagIconList: List<String>? = null,
    @SerializedName("tagFileList")
    val tagFileList: List<OriginFileBean>? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedTag> {
            // Reads back in writeToParcel's order: three strings, the string list, then the file
            // list as a presence int, a count and that many OriginFileBean payloads.
            override fun createFromParcel(parcel: Parcel): FeedTag {
                return FeedTag(
                    type = parcel.readString()!!,
                    tagIcon = parcel.readString()!!,
                    tagText = parcel.readString()!!,
                    tagIconList = parcel.createStringArrayList(),
                    tagFileList = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<OriginFileBean>(size).apply {
                            for (index in 0 until size) {
                                add(OriginFileBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<FeedTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeString(this.tagIcon)
        dest.writeString(this.tagText)
        dest.writeStringList(this.tagIconList)
        // A null list writes only 0, while two beans write 1, 2 and then both payloads, so the
        // reader can tell null apart from empty.
        if (this.tagFileList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.tagFileList.size)
            for (bean in this.tagFileList) {
                bean.writeToParcel(dest, flags)
            }
        }
    }
}
