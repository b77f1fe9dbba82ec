/*
 * Carries the picker's image limits through Gson and parcels alike; with every default it means
 * zero count and size, no MIME types and no target size.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Image limits of the media picker, beside VideoMediaConfig and AudioMediaConfig. */
@Keep
data class ImageMediaConfig(
    @SerializedName("maxCount")
    val maxCount: Int = 0,
    @SerializedName("maxFileSizeBytes")
    val maxFileSizeBytes: Long = 0L,
    @SerializedName("mimeTypes")
    val mimeTypes: List<String> = emptyList(),
    @SerializedName("targetSize")
    val targetSize: TargetSize? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel's read order field by field; a change to one
     * needs the same change to the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        dest.writeLong(maxFileSizeBytes)
        dest.writeStringList(mimeTypes)
        dest.writeParcelable(targetSize, flags)
    }

    companion object CREATOR : Parcelable.Creator<ImageMediaConfig> {
        /**
         * Reads in the same order; a null string list comes back empty, and targetSize may stay
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = ImageMediaConfig(
            parcel.readInt(),
            parcel.readLong(),
            parcel.createStringArrayList().orEmpty(),
            parcel.readParcelable(TargetSize::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<ImageMediaConfig?> = arrayOfNulls(size)
    }
}
