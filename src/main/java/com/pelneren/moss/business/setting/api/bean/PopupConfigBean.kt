/*
 * Holds one popup configuration bound to fixed JSON keys and lets it pass between Android
 * components as a Parcelable. A Parcel carries no field names, so writeToParcel and the CREATOR's
 * createFromParcel must handle the fields in the same order and with the same types. Adding,
 * removing or reordering a property means changing both in step. The string map goes last, as a
 * count followed by key and value pairs.
 */
package com.pelneren.moss.business.setting.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PopupConfigBean(
    //弹窗key
    @SerializedName("id")
    val id: Int = 0,
    //弹窗标识
    @SerializedName("activityName")
    val activityName: String = "",
    //弹窗类型
    @SerializedName("popupType")
    val popupType: Int = 0,
    //限制生效类型
    @SerializedName("timeStrategy")
    val timeStrategy: Int = 0,
    //弹窗生效开始时间
    @SerializedName("startTime")
    val startTime: Long = 0,

    //弹窗生效结束时间
    @SerializedName("endTime")
    val endTime: Long = 0,
    //弹窗频控类型
    @SerializedName("freqType")
    val freqType: Int = 0,
    @SerializedName("createdAt")
    val createdAt: Long = 0,
    @SerializedName("updatedAt")
    val updatedAt: Long = 0,
    @SerializedName("platform")
    val platform: Int = 0,
    //弹窗相关数据配置json串
    @SerializedName("configJson")
    val configJson: String = "",
    @SerializedName("starlingKeyMap")
    val starlingKeyMap: Map<String, String> = LinkedHashMap()
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(activityName)
        dest.writeInt(popupType)
        dest.writeInt(timeStrategy)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeInt(freqType)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        dest.writeInt(platform)
        dest.writeString(configJson)
        // The map is written as its size and then alternating keys and values, so two entries give
        // 2, k1, v1, k2, v2 in the map's iteration order.
        dest.writeInt(starlingKeyMap.size)
        starlingKeyMap.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupConfigBean> =
            object : Parcelable.Creator<PopupConfigBean> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): PopupConfigBean {
                    val id = source.readInt()
                    // The properties are non-null, so the strings written for them are non-null,
                    // and !! throws only if the parcel does not follow this layout.
                    val activityName = source.readString()!!
                    val popupType = source.readInt()
                    val timeStrategy = source.readInt()
                    val startTime = source.readLong()
                    val endTime = source.readLong()
                    val freqType = source.readInt()
                    val createdAt = source.readLong()
                    val updatedAt = source.readLong()
                    val platform = source.readInt()
                    val configJson = source.readString()!!

                    val size = source.readInt()
                    // Entries are stored as read, nulls included
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        // The index is evaluated before the right-hand side, so the key is read
                        // before its value, matching the write order.
                        map[source.readString()] = source.readString()
}
                    return PopupConfigBean(
                        id,
                        activityName,
                        popupType,
                        timeStrategy,
                        startTime,
                        endTime,
                        freqType,
                        createdAt,
                        updatedAt,
                        platform,
                        configJson,
                        map as Map<String, String>
                    )
                }

                // Returns an array of the requested length with every slot null, for the caller to
                // fill.
                override fun newArray(size: Int): Array<PopupConfigBean?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
