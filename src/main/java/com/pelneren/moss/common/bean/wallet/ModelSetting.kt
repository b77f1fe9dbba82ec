/*
 * Holds one setting option read from JSON through Gson's SerializedName names, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order. Each nullable Boolean or Long is written as an int marker:
 * 0 means null, and 1 is followed by the value. Strings are written directly, and the disable list
 * is written as a marker, its size, then each element.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import androidx.annotation.Nullable

@Keep
data class ModelSetting(
    @SerializedName(value = "type")
    @Nullable val type: Long? = null,

    @SerializedName(value = "canUse")
    @Nullable val canUse: Boolean? = false,

    @SerializedName(value = "value")
    @Nullable val value: String? = null,

    @SerializedName(value = "defaultSelect")
    @Nullable val defaultSelect: Boolean? = null,

    @SerializedName(value = "valueStr")
    @Nullable val valueStr: String? = null,

    @SerializedName(value = "icon")
    @Nullable val icon: String? = null,

    @SerializedName(value = "disable")
    @Nullable val disable: List<SettingOptionDisable>? = null,

    @SerializedName(value = "supportFrame")
    val supportFrame: Boolean = false

): Parcelable {
    // The names the generation-settings tab reads the fields above under.
    val typeAlias: Long? get() = type
    val canUseAlias: Boolean? get() = canUse
    val valueAlias: String? get() = value
    val defaultSelectAlias: Boolean? get() = defaultSelect


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ModelSetting> {

        override fun createFromParcel(source: Parcel): ModelSetting {
            return ModelSetting(
                type = if (source.readInt() == 0) null else {
                    // The presence marker is read first; for example, type 5 arrives as int 1 then
                    // long 5, while null arrives as a single 0.
                    source.readLong()
                },
                canUse = if (source.readInt() == 0) null else {
                    source.readInt() != 0
                },
                value = source.readString(),
                defaultSelect = if (source.readInt() == 0) null else {
                    source.readInt() != 0
                },
                valueStr = source.readString(),
                icon = source.readString(),
                disable = if (source.readInt() == 0) null else {
                    // The size is present only when the marker was 1, so it must be read after
                    // that check.
                    val disableSize = source.readInt()
                    val disableArray = ArrayList<SettingOptionDisable>(disableSize)
                    repeat(disableSize) {
                        // Elements are read back to back, so each one must consume exactly what
                        // its writeToParcel produced.
                        disableArray.add(SettingOptionDisable.CREATOR.createFromParcel(source))
                    }
                    disableArray

                },
                supportFrame = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ModelSetting?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change in write order or markers shifts every later field read by createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(type)
        }
        if (canUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canUse) 1 else 0)
        }

        // Strings need no separate marker because Parcel.writeString encodes null itself.
        dest.writeString(value)
        if (defaultSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (defaultSelect) 1 else 0)
        }

        dest.writeString(valueStr)
        dest.writeString(icon)
        if (disable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(disable.size)
            disable.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // supportFrame is non-null, so it is written as a bare 0 or 1 with no marker.
        dest.writeInt(if (supportFrame) 1 else 0)
    }
}
