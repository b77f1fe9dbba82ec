/*
 * Holds the source media, its type, its duration bounds and hint text for trimming, and passes
 * them across components as a Parcelable. The getters below store nothing and only return fields
 * under other names, while writeToParcel and CREATOR keep the same seven-field order.
 */
package com.pelneren.moss.business.creator.api.bean.trim

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MediaTrimParam(
    val srcUri: Uri,
    val type: MediaType,
    val durationMs: Long = 0L,
    val minDurationMs: Long = 0L,
    val maxDurationMs: Long = 0L,
    val hintText: String = "",
    val launchId: String? = null,
) : Parcelable {

    // The fields under the names the trim pages read them by.
    val uri: Uri get() = srcUri
    val mediaType: MediaType get() = type
    val duration: Long get() = durationMs
    val minDuration: Long get() = minDurationMs
    val maxDuration: Long get() = maxDurationMs
    /**
     * Returns maxDurationMs, the same value maxDuration returns.
     */
    val maxDuration2: Long get() = maxDurationMs
    val hint: String get() = hintText
    val launch: String? get() = launchId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(srcUri, flags)
        parcel.writeParcelable(type, flags)
        parcel.writeLong(durationMs)
        parcel.writeLong(minDurationMs)
        parcel.writeLong(maxDurationMs)
        parcel.writeString(hintText)
        parcel.writeString(launchId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaTrimParam> {
        /**
         * Uri and MediaType are read with this class's loader; the !! throws if either slot holds
         * null, while launchId stays nullable and a null hint becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): MediaTrimParam = MediaTrimParam(
            parcel.readParcelable<Uri>(MediaTrimParam::class.java.classLoader)!!,
            parcel.readParcelable<MediaType>(MediaTrimParam::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString().orEmpty(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MediaTrimParam?> = arrayOfNulls(size)
    }

}
