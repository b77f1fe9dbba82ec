/*
 * Pairs a video source ID with an enhancement type, mapped from JSON by Gson and passed as a
 * Parcelable. writeToParcel stores the ID, then a flag int, then the type only when it is present,
 * and createFromParcel reads them in that same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @param sourceID 视频源ID
 * @param enhanceType 增强类型
 */
@Keep
data class EnhanceRecord(
    @SerializedName("sourceID")
    val sourceID: String? = null,
    @SerializedName("enhanceType")
    val enhanceType: Int? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EnhanceRecord> {
        override fun createFromParcel(parcel: Parcel): EnhanceRecord {
            return EnhanceRecord(
                parcel.readString(),
                // A leading 0 marks a null value, 1 a present one
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<EnhanceRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceID)
        // A null type writes only 0, while type 2 writes 1 then 2, so a null type is never
        // confused with a real value.
        if (enhanceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enhanceType)
        }
    }
}
