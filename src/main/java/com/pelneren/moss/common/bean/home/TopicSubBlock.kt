/*
 * A TopicSubBlock is one named block of topic templates: Gson parses it, and it can be passed on
 * as a Parcelable. Its parcel holds blockID and blockName, then a presence flag for templates.
 * After the flag come the size and each TopicTemplate, written through that class's own
 * writeToParcel, back to back.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TopicSubBlock(
    @SerializedName("blockID")
    val blockID: String = "",
    @SerializedName("blockName")
    val blockName: String = "",
    @SerializedName("templates")
    val templates: List<TopicTemplate>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(blockID)
        writeString(blockName)
        // A leading 0 marks a null list, 1 is followed by the size and the items
        if (templates == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(templates.size)
            templates.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TopicSubBlock> {
        /**
         * The flag is read first. If it is 0, the templates list is null. If it is 1, for example
         * followed by a size of 2, two templates are read in sequence into an ArrayList. An empty
         * list is written as 1 then 0, so it is restored as an empty list rather than null.
         */
        override fun createFromParcel(parcel: Parcel): TopicSubBlock {
            return TopicSubBlock(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<TopicTemplate>(size).apply {
                        repeat(size) {
                            add(TopicTemplate.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TopicSubBlock?> = arrayOfNulls(size)
    }
}
