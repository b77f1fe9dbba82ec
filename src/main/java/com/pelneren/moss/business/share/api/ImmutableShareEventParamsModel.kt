/*
 * Carries eight string parameters of a share event and makes them Parcelable by hand.
 * writeToParcel writes the fields in declaration order, and the creator reads them back in that
 * same order, so both lists must change together. Every field defaults to an empty string.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class ImmutableShareEventParamsModel(
    val fromPage: String = "",
    val entityId: String = "",
    val stateType: String = "",
    val entityType: String = "",
    val shareId: String = "",
    val templateId: String = "",
    val toolId: String = "",
    val contentType: String = "",
): EventModel(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(fromPage)
            writeString(entityId)
            writeString(stateType)
            writeString(entityType)
            writeString(shareId)
            writeString(templateId)
            writeString(toolId)
            writeString(contentType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmutableShareEventParamsModel> = ParcelableCreator()

        class ParcelableCreator: Parcelable.Creator<ImmutableShareEventParamsModel> {
            override fun createFromParcel(parcel: Parcel): ImmutableShareEventParamsModel {
                // The arguments are positional, so the reads must match the order in writeToParcel
                // exactly; a null read fails the non-null assertion and throws.
                return ImmutableShareEventParamsModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ImmutableShareEventParamsModel>(size)
        }
    }
}
