/*
 * Wraps one cover URL string, read from JSON by Gson under the coverURL name and passed between
 * components as a Parcelable whose whole payload is that single string.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CoverInfo(
    @SerializedName("coverURL")
    val coverURL: String = ""
) : Parcelable {

    class CoverInfoCreator : Parcelable.Creator<CoverInfo> {
        override fun createFromParcel(parcel: Parcel): CoverInfo {
            // Reads the one string writeToParcel wrote; the !! expects it to be non-null.
            return CoverInfo(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CoverInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverInfo> = CoverInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(coverURL)
        }
    }
}
