/*
 * Reports a trim's output URI, its start, end and duration in milliseconds, and an optional upload
 * result or error text, passed between components as a Parcelable. writeToParcel and CREATOR must
 * keep the same field order, including the marker int ahead of uploaded.
 */
package com.pelneren.moss.business.creator.api.bean.trim

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class MediaTrimResult(
    val outLocalUri: Uri,
    val startMs: Long,
    val endMs: Long,
    val durationMs: Long,
    val uploaded: UploadedMedia? = null,
    val uploadError: String? = null,
) : Parcelable {
    /**
     * Uri.EMPTY stands for no output here, so a result built with it returns false.
     */
    fun hasOutLocalUri(): Boolean {
        return outLocalUri != Uri.EMPTY
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(outLocalUri, flags)
        parcel.writeLong(startMs)
        parcel.writeLong(endMs)
        parcel.writeLong(durationMs)
        // uploaded is flattened inline after a 0 or 1 marker, with no class name written, so the
        // reader checks the marker and then calls UploadedMedia's creator directly; 0 reads back
        // as null.
        if (uploaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uploaded.writeToParcel(parcel, flags)
        }
        parcel.writeString(uploadError)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaTrimResult> {
        override fun createFromParcel(parcel: Parcel): MediaTrimResult = MediaTrimResult(
            parcel.readParcelable<Uri>(MediaTrimResult::class.java.classLoader)!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<UploadedMedia>().createFromParcel(parcel)
            },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MediaTrimResult?> = arrayOfNulls(size)
    }
}
