/*
 * Holds hotfix switches parsed by Gson, where the JSON keys "enable_10" and "enable_9" differ from
 * their property names. All three flags default to false, so a missing key leaves that switch off.
 * The Parcel form is three 1/0 ints in declaration order.
 */
package com.pelneren.moss.common.bean.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class HotfixConfig(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("enable_10") val enableAndroid10: Boolean = false,
    @SerializedName("enable_9") val enableAndroid9: Boolean = false
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * These three writes are positional, so they must keep the same order as the three reads
     * below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(if (enableAndroid10) 1 else 0)
        parcel.writeInt(if (enableAndroid9) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotfixConfig> {
            override fun createFromParcel(parcel: Parcel): HotfixConfig {
                // A missing or zero int becomes false, and any other int becomes true.
                return HotfixConfig(
                    enable = parcel.readInt() != 0,
                    enableAndroid10 = parcel.readInt() != 0,
                    enableAndroid9 = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HotfixConfig?> = arrayOfNulls(size)
        }
    }
}
