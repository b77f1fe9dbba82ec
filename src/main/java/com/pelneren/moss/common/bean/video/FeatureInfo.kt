/*
 * Describes a video's tab, labels, use count and featured status, filled by Gson and passed as a
 * Parcelable. Both directions share one field order: tab ID, a presence flag for the label list,
 * the size and entries when the list is present, then the use count and the status.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @param tabID 所属 tab 的 ID
 * @param labelInfoList 视频标签信息, 可能为 null
 * @param useNum 使用次数
 * @param featuredStatus 精选状态
 */
@Keep
data class FeatureInfo(
    @SerializedName("tabID")
    val tabID: String = "",
    @SerializedName("labelInfoList")
    val labelInfoList: List<LabelInfo>? = null,
    @SerializedName("useNum")
    val useNum: Long = 0,
    @SerializedName("featuredStatus")
    val featuredStatus: Int = 0,
)  : Parcelable {
    companion object CREATOR : Parcelable.Creator<FeatureInfo> {
        override fun createFromParcel(parcel: Parcel): FeatureInfo {
            return FeatureInfo(
                parcel.readString()!!,
                (parcel.readInt() != 0).let {
                    if (!it) {
                        return@let null
                    }
                    val size = parcel.readInt()
                    val result = mutableListOf<LabelInfo>()
                    repeat(size) {
                        result.add(LabelInfo.CREATOR.createFromParcel(parcel))
                    }
                    result
                },
                parcel.readLong(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FeatureInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabID)
        parcel.writeInt(if (labelInfoList == null) 0 else 1)
        labelInfoList?.let {
            parcel.writeInt(it.size)
            it.forEach { info ->
                info.writeToParcel(parcel, flags)
            }
        }
        // These are read last, so they can only be located once the optional label block has been
        // read in full.
        parcel.writeLong(useNum)
        parcel.writeInt(featuredStatus)
    }
}
