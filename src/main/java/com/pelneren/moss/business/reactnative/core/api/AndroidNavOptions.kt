/*
 * Holds Android-only navigation settings, here just a windowSoftInputMode string, mapped from JSON
 * by Gson through SerializedName and carried across Parcels by a hand-written creator.
 */
package com.pelneren.moss.business.reactnative.core.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AndroidNavOptions(
    @SerializedName("windowSoftInputMode")
    val windowSoftInputMode: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AndroidNavOptions> = AndroidNavOptionsCreator()
    }

    class AndroidNavOptionsCreator : Parcelable.Creator<AndroidNavOptions> {
        /**
         * Reads the single string written by writeToParcel, so the parcel layout is exactly one
         * string, and a null value comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): AndroidNavOptions {
            return AndroidNavOptions(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AndroidNavOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(windowSoftInputMode)
    }
}
