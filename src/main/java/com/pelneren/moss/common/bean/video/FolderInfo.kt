/*
 * Wraps a nullable list of folder IDs that Gson fills from JSON. Android can pass it through a
 * Parcel as a presence int, a count and one long per ID.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FolderInfo(
    @SerializedName("folderIDs")
    val folderIDs: List<Long>? = listOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FolderInfo> {
            // An empty list stays distinct from null: it writes 1 then 0 and comes back as an
            // empty ArrayList, whereas null writes a single 0 and comes back null.
            override fun createFromParcel(parcel: Parcel): FolderInfo {
                return FolderInfo(
                    folderIDs = if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Long>(size).apply {
                            for (index in 0 until size) {
                                add(parcel.readLong())
                            }
                        }
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<FolderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.folderIDs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count precedes the IDs so the reader knows how many longs to consume.
            dest.writeInt(this.folderIDs.size)
            for (folderID in this.folderIDs) {
                dest.writeLong(folderID)
            }
        }
    }
}
