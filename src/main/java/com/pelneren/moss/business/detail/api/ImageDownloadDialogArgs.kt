/*
 * Parcelable arguments for an image download dialog, holding every image URL and the one currently
 * shown. The list is written before the single URL and read back in that order. Both reads are
 * forced non-null, so a parcel lacking either throws.
 */
package com.pelneren.moss.business.detail.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ImageDownloadDialogArgs(
    val allUrls: List<String>,
    val currentUrl: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(allUrls)
        parcel.writeString(currentUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageDownloadDialogArgs> {
        override fun createFromParcel(parcel: Parcel): ImageDownloadDialogArgs {
            return ImageDownloadDialogArgs(parcel)
        }

        override fun newArray(size: Int): Array<ImageDownloadDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
