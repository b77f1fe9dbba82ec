/*
 * Pairs a NativeMedia with a flag saying whether subject detection is still needed. writeToParcel
 * writes the media's fields inline with no length or marker and then the flag. createFromParcel
 * must therefore let NativeMedia.CREATOR consume exactly its own fields before it reads the flag.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PendingReferImage(
    val nativeMedia: NativeMedia,
    var needSubjectDetect: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        nativeMedia.writeToParcel(parcel, flags)
        parcel.writeInt(if (needSubjectDetect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PendingReferImage> {
        override fun createFromParcel(parcel: Parcel): PendingReferImage {
            return PendingReferImage(
                NativeMedia.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<PendingReferImage?> {
            return arrayOfNulls(size)
        }
    }
}
