/*
 * Holds a highlight type and its list of positions, filled by Gson through the serialized names
 * and passed between Android components as a Parcelable. The parcel holds the type, then the list
 * size, then each position, and createFromParcel reads them back in that same order, so the two
 * methods must change together.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HighlightInfo(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("posList")
    val posList: List<HighlightPos> = emptyList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HighlightInfo> {
        override fun createFromParcel(parcel: Parcel): HighlightInfo {
            return HighlightInfo(
                type = parcel.readInt(),
                posList = List(parcel.readInt()) { HighlightPos.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<HighlightInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(posList.size)
        posList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
