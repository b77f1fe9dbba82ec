/*
 * Event with a parent page and a trigger, both empty by default; it writes them as two strings,
 * and CREATOR reads them back in the same order into a new data class instance.
 */
package com.pelneren.moss.common.model.event.wallet

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class SubscribeEventModel(
    override val parentPage: String = "",
    val trigger: String = ""
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here, parentPage then trigger, is the order createFromParcel relies on.
        dest.writeString(parentPage)
        dest.writeString(trigger)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeEventModel> {
        override fun createFromParcel(parcel: Parcel): SubscribeEventModel {
            return SubscribeEventModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubscribeEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
