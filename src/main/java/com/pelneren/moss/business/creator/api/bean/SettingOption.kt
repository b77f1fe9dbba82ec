/*
 * Holds four optional numeric generation settings filled by Gson and passed as a Parcel. Each
 * nullable Long is written as a presence flag, plus the value when present, and the Parcel
 * constructor reads them back positionally in the order durations, resolutions, modes,
 * aspectRatios.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SettingOption(
    @SerializedName("durations") val durations: Long ? = null,
    @SerializedName("resolutions") val resolutions: Long ? = null,
    @SerializedName("modes") val modes: Long ? = null,
    @SerializedName("aspectRatios") val aspectRatios: Long ? = null,
): Parcelable {
    // The names the generation-settings tab reads the fields above under.
    val durationsValue: Long? get() = durations
    val resolutionsValue: Long? get() = resolutions
    val modesValue: Long? get() = modes

    /**
     * The arguments are positional and must follow the write order. A 0 flag yields null without
     * reading a long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let block evaluates to Unit, which is never null, so the 0 after ?: is written only
        // when the field is null. For example, durations = 5 writes 1 then 5, and null writes just
        // 0.
        durations?.let { parcel.writeInt(1).run { parcel.writeLong(it) } } ?: parcel.writeInt(0)
        resolutions?.let { parcel.writeInt(1).run { parcel.writeLong(it) } } ?: parcel.writeInt(0)
        modes?.let { parcel.writeInt(1).run { parcel.writeLong(it) } } ?: parcel.writeInt(0)
        aspectRatios?.let { parcel.writeInt(1).run { parcel.writeLong(it) } } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Supplies the static CREATOR that Parcelable requires, building instances through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<SettingOption> {
        override fun createFromParcel(parcel: Parcel): SettingOption {
            return SettingOption(parcel)
        }

        override fun newArray(size: Int): Array<SettingOption?> {
            return arrayOfNulls(size)
        }
    }
}
