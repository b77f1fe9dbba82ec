/*
 * Wraps a single UserEventModel as Parcelable arguments, writing it as the only parcel entry.
 */
package com.pelneren.moss.business.user.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.user.UserEventModel
import androidx.annotation.Keep

@Keep
data class OtherProfileArgs(
    val eventModel: UserEventModel
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eventModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OtherProfileArgs> {
        override fun createFromParcel(parcel: Parcel): OtherProfileArgs {
            // eventModel is non-null, so writeToParcel never stores null here; the !! throws
            // NullPointerException if a parcel holds null in this slot.
            return OtherProfileArgs(parcel.readParcelable(OtherProfileArgs::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<OtherProfileArgs?> = arrayOfNulls(size)
    }
}
