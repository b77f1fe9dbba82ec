/*
 * Holds one related action that Gson reads from JSON and that travels between Android components
 * as a Parcel. writeToParcel and CREATOR must agree on field order, which is four strings and one
 * int read back in the order they were written.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RelatedActionItem(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("schema")
    val schema: String = "",
    @SerializedName("disabled")
    val disabled: Boolean = false,
    @SerializedName("disableReason")
    val disableReason: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(schema)
        // A Boolean is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(disableReason)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedActionItem> {
            override fun createFromParcel(parcel: Parcel): RelatedActionItem {
                // Reads fields in writer order, and each !! throws if a string comes back null.
                return RelatedActionItem(
                    icon = parcel.readString()!!,
                    title = parcel.readString()!!,
                    schema = parcel.readString()!!,
                    disabled = parcel.readInt() != 0,
                    disableReason = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RelatedActionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
