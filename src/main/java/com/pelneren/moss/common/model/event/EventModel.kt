/*
 * Base event that carries only the name of the page that raised it, and can cross Android
 * component boundaries as a Parcel holding that one string.
 */
package com.pelneren.moss.common.model.event

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class EventModel(
    open val parentPage: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventModel> {
        override fun createFromParcel(parcel: Parcel): EventModel {
            // Reads back the one string that writeToParcel wrote; a null there fails the !! check.
            return EventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EventModel?> {
            return arrayOfNulls(size)
        }
    }
}
