/*
 * Event holding just a parent page, parcelled as a single string in the same layout as EventModel;
 * as a data class, two instances with the same parentPage are equal.
 */
package com.pelneren.moss.common.model.event.creator

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class CreatorEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreatorEventModel> {
        override fun createFromParcel(parcel: Parcel): CreatorEventModel {
            // Rebuilding through this CREATOR keeps the CreatorEventModel type after unparcelling.
            return CreatorEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreatorEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
