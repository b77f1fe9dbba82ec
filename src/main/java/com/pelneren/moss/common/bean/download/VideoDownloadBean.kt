/*
 * Describes one video's download links plus an id, with Gson mapping the five URL fields from
 * their JSON keys. The Parcel form is six strings in declaration order, and the reader restores
 * them positionally.
 */
package com.pelneren.moss.common.bean.download

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoDownloadBean(
    @SerializedName("downloadURL") val downloadURL: String = "",
    @SerializedName("downloadURLWithWatermark") val downloadURLWithWatermark: String = "",
    @SerializedName("downloadURLWithoutWatermark") val downloadURLWithoutWatermark: String = "",
    @SerializedName("downloadURLWithAIWatermark") val downloadURLWithAIWatermark: String = "",
    @SerializedName("downloadURLWithGaldelinWatermark") val downloadURLWithGaldelinWatermark: String = "",
    val id: String
): Parcelable {

    /**
     * Because id has no default, Kotlin emits no no-arg constructor here, so the URL defaults
     * apply only when Kotlin code calls the constructor.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so a URL left null by Gson is written as null and later read back
     * as an empty string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadURL)
        parcel.writeString(downloadURLWithWatermark)
        parcel.writeString(downloadURLWithoutWatermark)
        parcel.writeString(downloadURLWithAIWatermark)
        parcel.writeString(downloadURLWithGaldelinWatermark)
        // The id must be written last, because the reader takes the sixth string as the id.
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoDownloadBean> {
            // Each URL read falls back to an empty string, since Gson can leave an omitted field
            // null despite the non-null Kotlin types; id is still forced non-null.
            override fun createFromParcel(parcel: Parcel): VideoDownloadBean {
                // The id read uses !!, so a null id in the parcel throws NullPointerException
                // instead of producing a bean.
                return VideoDownloadBean(
                    downloadURL = parcel.readString() ?: "",
                    downloadURLWithWatermark = parcel.readString() ?: "",
                    downloadURLWithoutWatermark = parcel.readString() ?: "",
                    downloadURLWithAIWatermark = parcel.readString() ?: "",
                    downloadURLWithGaldelinWatermark = parcel.readString() ?: "",
                    id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<VideoDownloadBean?> = arrayOfNulls(size)
        }
    }
}
