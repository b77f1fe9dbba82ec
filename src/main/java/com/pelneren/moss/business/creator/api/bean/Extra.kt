/*
 * Carries optional creator extras (a pending reference image, a hashtag and a model id) across
 * Android Parcels, writing and reading the fields in one fixed order.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Extra(
    var pendingReferImage: PendingReferImage? = null,
    val activityHashTag: String? = null,
    val modelId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val referImage = pendingReferImage
        // A leading int flag, 0 for null and 1 for present, tells the reader whether image data
        // follows.
        if (referImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            referImage.writeToParcel(dest, flags)
        }
        dest.writeString(activityHashTag)
        dest.writeString(modelId)
    }

    companion object CREATOR : Parcelable.Creator<Extra> {
        /**
         * Reads in the same order that writeToParcel writes: flag, optional image, hashtag, model
         * id; changing the order on either side corrupts every later field.
         */
        override fun createFromParcel(parcel: Parcel) =
            Extra(
                pendingReferImage = if (parcel.readInt() == 0) null else PendingReferImage.CREATOR.createFromParcel(parcel),
                activityHashTag = parcel.readString(),
                modelId = parcel.readString(),
            )

        override fun newArray(size: Int) = arrayOfNulls<Extra>(size)
    }
}
