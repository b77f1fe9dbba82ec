/*
 * Describes one highlighted range by start offset and length, parsed from JSON and carried as a
 * Parcelable with its two ints written and read in the same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HighlightPos(
    @SerializedName("start")
    val start: Int = 0,
    @SerializedName("length")
    val length: Int = 0,
) : Parcelable {
    // Exclusive end index of the highlighted range
    val end: Int
        get() = start + length

    companion object CREATOR : Parcelable.Creator<HighlightPos> {
        override fun createFromParcel(parcel: Parcel): HighlightPos {
            // Reads start before length to match writeToParcel; if either side swapped its order,
            // start 4 and length 3 would come back as start 3 and length 4.
            return HighlightPos(
                start = parcel.readInt(),
                length = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HighlightPos?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(length)
    }

    override fun describeContents(): Int {
        return 0
    }
}
