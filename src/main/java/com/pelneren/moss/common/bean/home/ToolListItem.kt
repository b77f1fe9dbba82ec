/*
 * Gson builds a ToolListItem from one JSON tool entry using the @SerializedName keys, and the
 * object can also be passed between Android components as a Parcelable. When a key is missing, its
 * field keeps the default of an empty string or 0. The parcel layout is thirteen values, strings
 * and ints, in constructor order. writeToParcel and CREATOR.createFromParcel depend on each
 * other's order, because fields are read back by position only.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ToolListItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("icon")
    val iconUrl: String = "",
    @SerializedName("cover")
    val coverUrl: String = "",
    @SerializedName("staticCover")
    val staticCoverUrl: String = "",
    @SerializedName("largeCover")
    val largeCoverUrl: String = "",
    @SerializedName("staticLargeCover")
    val staticLargeCoverUrl: String = "",
    @SerializedName("schema")
    val schema: String = "",
    @SerializedName(value = "labelType", alternate = ["tag"])
    val labelType: Int = 0,
    @SerializedName("discount_label")
    val discountLabel: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("category")
    val category: String = "",
    @SerializedName("minVersion")
    val minVersion: Int = 0,
    @SerializedName("desc")
    val description: String = "",
) : Parcelable {
    /**
     * This returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Values are written in constructor order, with labelType, type and minVersion as ints. If a
     * field is added, removed or moved here, createFromParcel must change the same way or later
     * values will be misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(iconUrl)
        writeString(coverUrl)
        writeString(staticCoverUrl)
        writeString(largeCoverUrl)
        writeString(staticLargeCoverUrl)
        writeString(schema)
        writeInt(labelType)
        writeString(discountLabel)
        writeInt(type)
        writeString(category)
        writeInt(minVersion)
        writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<ToolListItem> {
        override fun createFromParcel(parcel: Parcel): ToolListItem {
            // The !! on each string holds only because writeToParcel writes non-null String
            // properties. A parcel with a null in one of those positions would throw a
            // NullPointerException here.
            return ToolListItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ToolListItem?> = arrayOfNulls(size)
    }
}
