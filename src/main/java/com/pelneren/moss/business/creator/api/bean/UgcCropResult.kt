/*
 * Returns the outcome of a crop: a local output Uri, plus the media description in ossNativeMedia,
 * which defaults to NativeMedia(). The Parcel holds the Uri through writeParcelable, followed by
 * NativeMedia's fields written inline with no presence marker, because ossNativeMedia is never
 * null.
 */
package com.pelneren.moss.business.creator.api.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UgcCropResult(
    val outLocalUri: Uri,
    val ossNativeMedia: NativeMedia = NativeMedia(),
) : Parcelable {
    /**
     * Compares by equality against Uri.EMPTY, the value that marks no local output.
     */
    fun hasOutLocalUri() = outLocalUri != Uri.EMPTY

    class UgcCropResultCreator : Parcelable.Creator<UgcCropResult> {
        override fun createFromParcel(parcel: Parcel): UgcCropResult {
            // NativeMedia.CREATOR reads from the current position, mirroring the inline write in
            // writeToParcel.
            return UgcCropResult(
                parcel.readParcelable(UgcCropResult::class.java.classLoader)!!,
                NativeMedia.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UgcCropResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(outLocalUri, flags)
        ossNativeMedia.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<UgcCropResult> {
        override fun createFromParcel(parcel: Parcel): UgcCropResult {
            return UgcCropResultCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<UgcCropResult?> {
            return UgcCropResultCreator().newArray(size)
        }
    }
}
