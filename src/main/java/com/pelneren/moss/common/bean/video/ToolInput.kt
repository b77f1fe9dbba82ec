/*
 * Carries one tool input through Gson and through a Parcel: an id, an optional list of File
 * entries and a data string. The list is written as a presence flag and a count, then each element
 * in place through its own writeToParcel. createFromParcel must read the flag, the count and the
 * elements in that same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ToolInput(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("files")
    val files: List<File>? = emptyList(),
    @SerializedName("data")
    val data: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Flag 0 marks a null list and 1 a present one, so an empty list writes 1 and then size 0,
        // and null and empty stay distinct after the round trip.
        if (files == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(files.size)
            files.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolInput> {
            override fun createFromParcel(parcel: Parcel): ToolInput {
                val id = parcel.readString()!!
                val files = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<File>(size).apply {
                        repeat(size) {
                            add(File.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val data = parcel.readString()!!
                return ToolInput(id, files, data)
            }

            override fun newArray(size: Int): Array<ToolInput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
