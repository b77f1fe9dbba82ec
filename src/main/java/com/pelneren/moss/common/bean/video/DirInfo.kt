/*
 * Describes a directory through its id, name, file count, update time, cover URL and an isPing
 * flag, mapped from JSON by Gson and passed as a Parcelable. Its strings are nullable and written
 * directly, so null round-trips without a presence flag, while the Boolean is stored as an int.
 * The creator and writeToParcel must share the field order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 当前存在目录结构
 */
@Keep
data class DirInfo(
    /**
     * 目录标识
     */
    @SerializedName("folderID")
    val folderID: String? = null,
    /**
     * 目录名称
     */
    @SerializedName("dirName")
    var dirName: String? = null,
    /**
     * 该目录下文件数
     */
    @SerializedName("fileCount")
    val fileCount: Int = 0,
    @SerializedName("updateTime")
    val updateTime: Long = 0,
    /**
     * 封面URL
     */
    @SerializedName("coverURL")
    val coverURL: String? = null,
    @SerializedName("isPing")
    val isPing: Boolean = false
) : Parcelable {

    class DirInfoCreator : Parcelable.Creator<DirInfo> {
        override fun createFromParcel(parcel: Parcel): DirInfo {
            // readString may return null here, matching the nullable fields, so no !! is used; the
            // last int becomes true for any non-zero value.
            return DirInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DirInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DirInfo> = DirInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(folderID)
            writeString(dirName)
            writeInt(fileCount)
            writeLong(updateTime)
            writeString(coverURL)
            writeInt(if (isPing) 1 else 0)
        }
    }
}
