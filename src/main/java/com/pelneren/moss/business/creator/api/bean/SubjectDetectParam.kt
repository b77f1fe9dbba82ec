/*
 * Bundles a create type and a media item for subject detection, with an optional event model and a
 * flag, into one Parcelable. The fields are written and read in the same order: type name, media,
 * event model, flag.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import app.status.CreateType
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep

@Keep
data class SubjectDetectParam(
    val type: CreateType,
    val nativeMedia: NativeMedia,
    val eventModel: EventModel? = null,
    val postChangeEvent: Boolean = true
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order. The event model is read with this class's class
     * loader, and a null written by writeParcelable comes back as null.
     */
    constructor(parcel: Parcel) : this(
        CreateType.valueOf(parcel.readString()!!),
        NativeMedia.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(SubjectDetectParam::class.java.classLoader),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by name. valueOf throws if the name matches no CreateType constant.
        parcel.writeString(type.name)
        nativeMedia.writeToParcel(parcel, flags)
        parcel.writeParcelable(eventModel, flags)
        // Stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (postChangeEvent) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SubjectDetectParam> {
        override fun createFromParcel(parcel: Parcel): SubjectDetectParam {
            return SubjectDetectParam(parcel)
        }

        override fun newArray(size: Int): Array<SubjectDetectParam?> {
            return arrayOfNulls(size)
        }
    }

}
