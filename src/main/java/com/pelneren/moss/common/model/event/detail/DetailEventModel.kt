/*
 * Parent-page event parcelled as one string; the class is open so it can be extended, and because
 * it is not a data class, equality is by identity.
 */
package com.pelneren.moss.common.model.event.detail

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
open class DetailEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write must stay in step with createFromParcel, which reads exactly one string back.
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailEventModel> {
        override fun createFromParcel(parcel: Parcel): DetailEventModel {
            return DetailEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DetailEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
