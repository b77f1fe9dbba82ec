/*
 * Data class event holding only the page it came from; it writes that string to the Parcel, and
 * its CREATOR reads it back into a new FeedEventModel.
 */
package com.pelneren.moss.common.model.event.feed

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class FeedEventModel(
    override val parentPage: String
): EventModel(parentPage = parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedEventModel> {
        override fun createFromParcel(parcel: Parcel): FeedEventModel {
            // readString()!! throws if the string written was null; parentPage is non-null, so a
            // matching write never produces that.
            return FeedEventModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FeedEventModel?> {
            return arrayOfNulls(size)
        }
    }
}
