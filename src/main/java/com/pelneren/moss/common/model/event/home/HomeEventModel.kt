/*
 * Open event class carrying a parent page, parcelled as a single string; describeContents comes
 * before writeToParcel here, which has no effect on the parcel layout.
 */
package com.pelneren.moss.common.model.event.home

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
open class HomeEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    /**
     * Zero means the Parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    companion object CREATOR : Parcelable.Creator<HomeEventModel> {
        override fun createFromParcel(parcel: Parcel): HomeEventModel {
            return HomeEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HomeEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
