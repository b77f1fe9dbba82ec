/*
 * Event holding only a parent page that defaults to an empty string, so RechargePanelEventModel()
 * is valid; it parcels that one string, and CREATOR reads it back.
 */
package com.pelneren.moss.common.model.event.wallet

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class RechargePanelEventModel(
    override val parentPage: String = ""
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RechargePanelEventModel> {
        override fun createFromParcel(parcel: Parcel): RechargePanelEventModel {
            // An empty parentPage still round-trips, since an empty string is not null and passes
            // the !! check.
            return RechargePanelEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RechargePanelEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
