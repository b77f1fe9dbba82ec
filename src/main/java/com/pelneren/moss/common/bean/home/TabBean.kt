/*
 * Describes one tab as Gson reads it, where the name and the id each accept either of two JSON
 * keys. It parcels its seven fields in declaration order, using writeString for strings and
 * writeInt for numbers. createFromParcel reads them back in that same order, so the two lists must
 * change together.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * @Description 频道通用模型
 */
@Keep
data class TabBean(
    @SerializedName(value = "name", alternate = ["tabName"])
    val tabName: String = "",
    @SerializedName(value = "id", alternate = ["tabID"])
    val tabId: String = "",
    @SerializedName("tabType")
    val tabType: Int = 0,

    @SerializedName("desc")
    val desc: String = "",

    @SerializedName("tabLabelType")
    val tabLabelType: Int = 0,

    @SerializedName("unreadCount")
    val unreadCount: Int = 0,

    /** 0: the tab shows a section feed; otherwise an embedded flow feed. */
    @SerializedName("displayMode")
    val displayMode: Int = 0,
) : Parcelable {

    /**
     * Collapses tabType to 1 when it is exactly 1 and to 0 for any other value, so 2 gives 0.
     */
    val tabTypeState get() = if( tabType == 1 ) 1 else 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        parcel.writeString(tabId)
        parcel.writeInt(tabType)
        parcel.writeString(desc)
        parcel.writeInt(tabLabelType)
        parcel.writeInt(unreadCount)
        parcel.writeInt(displayMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TabBean> {
        /**
         * The positional arguments follow the write order, and the !! reads rely on the non-null
         * strings written in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = TabBean(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<TabBean?> = arrayOfNulls(size)
    }
}
