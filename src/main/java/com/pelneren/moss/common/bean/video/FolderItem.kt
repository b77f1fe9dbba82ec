/*
 * Represents one folder entry with its ID, creation time, file type code and optional directory
 * info and author, read from JSON through Gson and parcelled for transfer between Android
 * components; the Kotlin default for fileType is ItemType.Directory.value.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import app.feed3.ItemType
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FolderItem(
    @SerializedName("folderID")
    val folderID: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("fileType")
    val fileType: Int = ItemType.Directory.value,
    @SerializedName("dirInfo")
    val dirInfo: DirInfo? = null,
    @SerializedName("author")
    val author: AuthorBean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FolderItem> {
            // Mirrors writeToParcel's order exactly: string, long, int, then dirInfo and author,
            // each as a presence int followed, when nonzero, by that object's own parcel payload
            // read through its CREATOR.
            override fun createFromParcel(parcel: Parcel): FolderItem {
                return FolderItem(
                    folderID = parcel.readString()!!,
                    createTime = parcel.readLong(),
                    fileType = parcel.readInt(),
                    dirInfo = parcel.readInt().takeIf { it != 0 }?.let { DirInfo.CREATOR.createFromParcel(parcel) },
                    author = parcel.readInt().takeIf { it != 0 }?.let { AuthorBean.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<FolderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.folderID)
        dest.writeLong(this.createTime)
        dest.writeInt(this.fileType)
        // Nested objects write themselves into the same Parcel, so a change to DirInfo's or
        // AuthorBean's layout shifts everything read after it here.
        if (this.dirInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.dirInfo.writeToParcel(dest, flags)
        }
        if (this.author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.author.writeToParcel(dest, flags)
        }
    }
}
