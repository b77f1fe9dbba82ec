/*
 * Holds monitoring settings that Gson fills from JSON keys named like the properties. Every
 * parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps those defaults for
 * absent keys. Instances cross process or component boundaries as a Parcel of six ints, written
 * and read back in one fixed order.
 */
package com.pelneren.moss.common.bean.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ApmConfig(
    @SerializedName("enable") val enable: Boolean = true,
    @SerializedName("durationTrackRate") val durationTrackRate: Int = 10,
    @SerializedName("fpsTrackRate") val fpsTrackRate: Int = 10,
    @SerializedName("fpsCacheCount") val fpsCacheCount: Int = 20,
    @SerializedName("memoryTrackRate") val memoryTrackRate: Int = 10,
    @SerializedName("networkTrackRate") val networkTrackRate: Int = 0
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel exactly, because
     * reordering or inserting a field on one side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean travels as an int: true is written as 1, and any nonzero int reads back as
        // true.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(durationTrackRate)
        parcel.writeInt(fpsTrackRate)
        parcel.writeInt(fpsCacheCount)
        parcel.writeInt(memoryTrackRate)
        parcel.writeInt(networkTrackRate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApmConfig> {
            override fun createFromParcel(parcel: Parcel): ApmConfig {
                return ApmConfig(
                    enable = parcel.readInt() != 0,
                    durationTrackRate = parcel.readInt(),
                    fpsTrackRate = parcel.readInt(),
                    fpsCacheCount = parcel.readInt(),
                    memoryTrackRate = parcel.readInt(),
                    networkTrackRate = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ApmConfig?> = arrayOfNulls(size)
        }
    }
}
