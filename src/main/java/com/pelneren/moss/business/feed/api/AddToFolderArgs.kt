/*
 * Carries the video ids, origin folder id and event parameters for an add-to-folder action through
 * a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field order: the id
 * list, then the folder id, then a pair count followed by that many key and value strings.
 */
package com.pelneren.moss.business.feed.api

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class AddToFolderArgs(
    val videoIds: List<String>,
    val originFolderId: String = "",
    val eventParams: Map<String, String> = emptyMap()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(videoIds)
        dest.writeString(originFolderId)
        dest.writeInt(eventParams.size)
        for ((key, value) in eventParams) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddToFolderArgs> {
        override fun createFromParcel(parcel: Parcel): AddToFolderArgs {
            return AddToFolderArgs(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        // Keys are read before values, matching the write loop. The LinkedHashMap
                        // keeps the pairs in the order they were written, and a repeated key would
                        // overwrite the earlier value.
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    return@let map
                })
        }

        override fun newArray(size: Int): Array<AddToFolderArgs?> {
            return arrayOfNulls(size)
        }
    }
}
