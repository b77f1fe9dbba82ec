/*
 * Wraps a video's highlight list for Gson mapping and Parcel transfer.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraInfo(
    @SerializedName("highlightInfoList")
    val highlightInfoList: List<HighlightInfo> = emptyList()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ExtraInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraInfo {
            // The count written first tells how many HighlightInfo records follow. For an empty
            // list it is 0 and the loop reads nothing.
            val size = parcel.readInt()
            val highlightInfoList = mutableListOf<HighlightInfo>()
            repeat(size) {
                highlightInfoList.add(HighlightInfo.CREATOR.createFromParcel(parcel))
            }
            return ExtraInfo(highlightInfoList)
        }

        override fun newArray(size: Int): Array<ExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each entry writes itself in turn, so its layout must match what HighlightInfo.CREATOR
        // reads or the reader falls out of step.
        parcel.writeInt(highlightInfoList.size)
        highlightInfoList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
