/*
 * Final event holding only its parent page; it writes that one string and CREATOR reads it back,
 * so its parcel layout matches EventModel's.
 */
package com.pelneren.moss.common.model.event.user

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
class LoginEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginEventModel> {
        override fun createFromParcel(parcel: Parcel): LoginEventModel {
            return LoginEventModel(parcel.readString()!!)
        }

        /**
         * Gives the Parcel machinery an empty typed array of the requested size to fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<LoginEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
