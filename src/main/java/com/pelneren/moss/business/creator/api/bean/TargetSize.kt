/*
 * Holds a width and height pair, mapped from JSON by Gson field names, that can be passed through
 * an Android Parcel. writeToParcel writes width then height as ints, and the CREATOR companion
 * reads them back through a new TargetSizeCreator on each call.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Target size
 *
 */
@Keep
data class TargetSize(
    /**
     *  width
     */
    @SerializedName("width")
    val width: Int,

    /**
     * height
     */
    @SerializedName("height")
    val height: Int,

) : Parcelable {
    class TargetSizeCreator : Parcelable.Creator<TargetSize> {
        override fun createFromParcel(parcel: Parcel): TargetSize {
            // Arguments are evaluated left to right, so the first readInt fills width and the
            // second fills height, matching the write order.
            return TargetSize(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TargetSize?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<TargetSize> {
        override fun createFromParcel(parcel: Parcel): TargetSize {
            return TargetSizeCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<TargetSize?> {
            return TargetSizeCreator().newArray(size)
        }
    }
}
