/*
 * Event with a parent page and a trigger, both empty strings by default and written to the Parcel
 * as two strings in that order; as a data class it compares by both fields.
 */
package com.pelneren.moss.common.model.event.wallet

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class DiscountOfferEventModel(
    override val parentPage: String = "",
    val trigger: String = ""
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
        dest.writeString(trigger)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountOfferEventModel> {
        override fun createFromParcel(parcel: Parcel): DiscountOfferEventModel {
            // Reads in write order: DiscountOfferEventModel("home", "banner") parcels "home" then
            // "banner", so the first read gives parentPage and the second gives trigger;
            // reordering either side swaps them.
            return DiscountOfferEventModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DiscountOfferEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
