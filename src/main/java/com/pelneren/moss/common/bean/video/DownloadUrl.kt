/*
 * Holds the download addresses, file name and file ID of one video. Gson reads it from JSON
 * through the serialized names, and it moves between Android components as a Parcelable. CREATOR
 * rebuilds an instance by reading six strings in the same order that writeToParcel writes them, so
 * the two sequences must change together.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 * @param aiWatermarkURL AI 水印的下载地址
 * @param galdelinWatermarkURL 官方标识水印的下载地址
 */
@Keep
data class DownloadUrl(
    @SerializedName("watermarkURL")
    val watermarkURL: String? = null,
    @SerializedName("withoutWatermarkURL")
    val withoutWatermarkURL: String? = null,
    @SerializedName("aiWatermarkURL")
    val aiWatermarkURL: String? = null,
    @SerializedName("galdelinWatermarkURL")
    val galdelinWatermarkURL: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("fileID")
    val fileID: String? = null,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DownloadUrl> {
        override fun createFromParcel(parcel: Parcel): DownloadUrl {
            // The arguments are positional and follow the write order in writeToParcel. A null
            // field comes back as null because readString returns what writeString stored.
            return DownloadUrl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DownloadUrl?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(watermarkURL)
        parcel.writeString(withoutWatermarkURL)
        parcel.writeString(aiWatermarkURL)
        parcel.writeString(galdelinWatermarkURL)
        parcel.writeString(fileName)
        parcel.writeString(fileID)
    }
}
