/*
 * Carries one on/off flag that defaults to true when the JSON omits it. It crosses a Parcel as a
 * single 1/0 int.
 */
package com.pelneren.moss.common.bean.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LooogConfig(
    @SerializedName("enable") val enable: Boolean = true
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LooogConfig> {
            override fun createFromParcel(parcel: Parcel): LooogConfig {
                // The single int is read back positionally, and any nonzero value means enabled.
                return LooogConfig(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LooogConfig?> = arrayOfNulls(size)
        }
    }
}
