/*
 * Holds a single chat id for share events and parcels it by hand: writeToParcel writes the one
 * string, and the creator reads it back, asserting that it is non-null.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class MutableShareEventParamsModel(
    val chatId: String = "",
): EventModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(chatId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MutableShareEventParamsModel> = ParcelableCreator()

        class ParcelableCreator: Parcelable.Creator<MutableShareEventParamsModel> {
            override fun createFromParcel(parcel: Parcel): MutableShareEventParamsModel {
                // The reads must mirror writeToParcel, so any new field has to be added to both in
                // the same position.
                return MutableShareEventParamsModel(parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<MutableShareEventParamsModel>(size)
        }
    }
}
