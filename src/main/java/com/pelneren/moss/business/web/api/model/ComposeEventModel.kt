/*
 * Holds the page a compose request came from and an optional trigger label, carried inside
 * ComposeArgs as a Parcelable. writeToParcel and ComposeEventModelCreator handle the two strings
 * in the same order, parentPage then trigger.
 */
package com.pelneren.moss.business.web.api.model

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class ComposeEventModel(
    override val parentPage: String,
    val trigger: String = ""
) : EventModel(parentPage) {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentPage)
        dest.writeString(trigger)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeEventModel> = ComposeEventModelCreator()
    }

    class ComposeEventModelCreator : Parcelable.Creator<ComposeEventModel> {
        override fun createFromParcel(parcel: Parcel): ComposeEventModel = ComposeEventModel(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ComposeEventModel?> = arrayOfNulls(size)
    }
}
