/*
 * Parcelable by hand with one nullable field, which writeString and readString carry, null
 * included, so a round trip gives an equal value; Gson maps it under the same name.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Native-side context handed to the H5 creator with CreateInitParam ("native_extra"). */
@Keep
data class NativeExtra(
    @SerializedName("activityTag")
    val activityTag: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(activityTag)
    }

    companion object CREATOR : Parcelable.Creator<NativeExtra> {
        override fun createFromParcel(parcel: Parcel) = NativeExtra(parcel.readString())

        override fun newArray(size: Int): Array<NativeExtra?> = arrayOfNulls(size)
    }
}
