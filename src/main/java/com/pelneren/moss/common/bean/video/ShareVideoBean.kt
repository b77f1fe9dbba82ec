/*
 * Wraps a single share ID so Gson can parse it from JSON and it can pass between Android
 * components as a Parcel.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareVideoBean(
    @SerializedName("shareID")
    val shareID: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shareID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareVideoBean> {
            override fun createFromParcel(parcel: Parcel): ShareVideoBean {
                // Reads back the one string that writeToParcel wrote, and !! throws on null
                // because shareID is non-null and has no default.
                return ShareVideoBean(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ShareVideoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
