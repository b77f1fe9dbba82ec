/*
 * Open event with only a parent page, parcelled as one string; the constructor also passes that
 * value to EventModel, whose property this one overrides.
 */
package com.pelneren.moss.common.model.event.user

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
open class UserEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEventModel> {
        override fun createFromParcel(parcel: Parcel): UserEventModel {
            // A UserEventModel is rebuilt here rather than through EventModel.CREATOR, so the
            // concrete type survives a round trip.
            return UserEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
