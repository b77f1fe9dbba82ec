/*
 * Carries a list of feed items plus display flags and an index across a Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same order: the
 * item count, each item, then the seven remaining fields, with booleans stored as ints.
 */
package com.pelneren.moss.business.detail.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import androidx.annotation.Keep

@Keep
data class VideoMoreDialogArgs(
    val displayItems: List<FeedDisplayItem>,
    val onlyShowDownload: Boolean = true,
    val forceShowWithoutWaterMark: Boolean = false,
    val entranceScene: String? = null,
    val isBatchOperation: Boolean = false,
    val folderId: String = "",
    val currentBeanIndex: Int = 0,
    val showDownloadCountOption: Boolean = true
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items to read back; an empty
        // list writes just 0.
        dest.writeInt(displayItems.size)
        for (item in displayItems) {
            dest.writeParcelable(item, flags)
        }
        // Writes 1 for true and 0 for false; the reader treats any non-zero value as true.
        dest.writeInt(if (onlyShowDownload) 1 else 0)
        dest.writeInt(if (forceShowWithoutWaterMark) 1 else 0)
        dest.writeString(entranceScene)
        dest.writeInt(if (isBatchOperation) 1 else 0)
        dest.writeString(folderId)
        dest.writeInt(currentBeanIndex)
        dest.writeInt(if (showDownloadCountOption) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoMoreDialogArgs> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VideoMoreDialogArgs {
            val size = parcel.readInt()
            // readParcelable returns a nullable item, so the list is typed FeedDisplayItem? and
            // cast below, which the suppression covers.
            val displayItems = ArrayList<FeedDisplayItem?>(size)
            for (index in 0 until size) {
                displayItems.add(parcel.readParcelable<FeedDisplayItem>(VideoMoreDialogArgs::class.java.classLoader))
            }
            // Reads values by position in the order writeToParcel wrote them; reordering either
            // side shifts every later value.
            return VideoMoreDialogArgs(
                displayItems as List<FeedDisplayItem>,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<VideoMoreDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
