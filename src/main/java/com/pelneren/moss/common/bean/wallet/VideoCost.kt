/*
 * Carries one video cost value together with its mode, duration, resolution, aspect ratio and tip
 * type, mapped from JSON by Gson and passed across Parcel boundaries. All six values are Longs,
 * written and read back in one fixed order.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class VideoCost(
    @SerializedName("modeType")
    val modeType: Long = 0,
    @SerializedName("durationType")
    val durationType: Long = 0,
    @SerializedName("resolutionType")
    val resolutionType: Long = 0,
    @SerializedName("videoCost")
    val videoCost: Long = 0,
    @SerializedName("aspectRatioType")
    val aspectRatioType: Long = 0,
    @SerializedName("tipType")
    val tipType: Long = 0
) : Parcelable {
    /**
     * Reads the six Longs in the order writeToParcel writes them. Because every field has the same
     * type, swapping two reads would silently exchange their values rather than fail.
     */
    constructor(parcel: Parcel) : this(
        modeType = parcel.readLong(),
        durationType = parcel.readLong(),
        resolutionType = parcel.readLong(),
        videoCost = parcel.readLong(),
        aspectRatioType = parcel.readLong(),
        tipType = parcel.readLong()
    )

    /**
     * Keep this sequence identical to the parcel constructor when fields are added or moved.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(modeType)
        parcel.writeLong(durationType)
        parcel.writeLong(resolutionType)
        parcel.writeLong(videoCost)
        parcel.writeLong(aspectRatioType)
        parcel.writeLong(tipType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCost> {
            // Delegates to the parcel constructor so that reading stays defined next to writing.
            override fun createFromParcel(parcel: Parcel): VideoCost = VideoCost(parcel)

            override fun newArray(size: Int): Array<VideoCost?> = arrayOfNulls(size)
        }
    }
}
