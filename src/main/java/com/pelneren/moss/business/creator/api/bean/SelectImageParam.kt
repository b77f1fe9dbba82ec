/*
 * Carries image-picking options for one CreateType between Android components as a Parcelable. A
 * presence flag goes before the optional TargetSize, and writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import app.status.CreateType
import androidx.annotation.Keep

/**
 * subjectDetect defaults to true only when type is S2V or A2I, so any other type gives false
 * unless a value is passed in.
 */
@Keep
data class SelectImageParam(
    @JvmField
    val type: CreateType,
    @JvmField
    val subjectDetect: Boolean = type == CreateType.S2V || type == CreateType.A2I,
    val postChangeEvent: Boolean = true,
    val maxCount: Int = 1,
    val supportMultiImage: Boolean = false,
    val targetSize: TargetSize? = null,
) : Parcelable {
    // The names the image picker reads the fields above under.
    val postChangeEventValue: Boolean get() = postChangeEvent
    val supportMultiImageValue: Boolean get() = supportMultiImage
    val maxCountValue: Int get() = maxCount

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by its enum name, and valueOf on read throws if the reader has no
        // constant of that name.
        parcel.writeString(type.name)
        parcel.writeInt(if (subjectDetect) 1 else 0)
        parcel.writeInt(if (postChangeEvent) 1 else 0)
        parcel.writeInt(maxCount)
        parcel.writeInt(if (supportMultiImage) 1 else 0)
        // The flag tells createFromParcel whether TargetSize.CREATOR has fields to read next.
        if (targetSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetSize.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectImageParam> {
        override fun createFromParcel(parcel: Parcel): SelectImageParam {
            // All arguments are positional, so the parcelled subjectDetect is kept rather than
            // recomputed from type.
            return SelectImageParam(
                CreateType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else TargetSize.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SelectImageParam?> {
            return arrayOfNulls(size)
        }
    }
}
