/*
 * Wraps an integer label type that Gson fills from "labelType"; it is parcelled as one int, which
 * the nested creator reads back.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LabelInfo(
    @SerializedName("labelType")
    val labelType: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelType)
    }

    class LabelInfoCreator : Parcelable.Creator<LabelInfo> {
        override fun createFromParcel(parcel: Parcel): LabelInfo {
            return LabelInfo(parcel.readInt())
        }

        override fun newArray(size: Int): Array<LabelInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LabelInfo> = LabelInfoCreator()
    }
}
