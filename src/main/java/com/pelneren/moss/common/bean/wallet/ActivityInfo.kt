/*
 * Holds a title and description pair that Gson fills from the serialized names and that can travel
 * through an Android Parcel, written and read as two strings in the same order.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ActivityInfo(
    @SerializedName("title")
    val title: String,
    @SerializedName("desc")
    val desc: String
) : Parcelable {

    /**
     * One empty string makes this false.
     */
    fun hasTitleAndDesc(): Boolean = title.isNotEmpty() && desc.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityInfo> =
            object : Parcelable.Creator<ActivityInfo> {
                // Reads title then desc to match writeToParcel; a null string in the parcel throws
                // at the !! operator.
                override fun createFromParcel(source: Parcel): ActivityInfo = ActivityInfo(
                    source.readString()!!,
                    source.readString()!!
                )
                override fun newArray(size: Int): Array<ActivityInfo?> = arrayOfNulls(size)
            }
    }
}
