/*
 * Holds an optional key and an optional int value from Gson's "key" and "value" fields. It is
 * parcelled as the key string, then a presence flag, and then the int only when the value is
 * present.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SettingOptionDisable(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: Int? = null
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        if(source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingOptionDisable> = object : Parcelable.Creator<SettingOptionDisable> {
            override fun createFromParcel(source: Parcel): SettingOptionDisable = SettingOptionDisable(source)
            override fun newArray(size: Int): Array<SettingOptionDisable?> = arrayOfNulls(size)
        }
    }
}
