/*
 * Holds six integer switch values that Gson reads by their serialized names, and exposes each one
 * as a Boolean. It passes between Android components as a Parcel of six ints, written and read
 * back in constructor order.
 */
package com.pelneren.moss.common.bean.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * aiPushSwitchStatus is the only parameter without a default, so every constructor call must pass
 * it. The other five fall back to 0, which reads as disabled.
 */
@Keep
data class PushStatusBean(@SerializedName("botSwitchStatus") val botSwitchStatus: Int = 0,
                          @SerializedName("versionSwitchStatus") val versionSwitchStatus: Int = 0,
                          @SerializedName("interactionSwitchStatus") val interactionSwitchStatus: Int = 0,
                          @SerializedName("auditSwitchStatus") val auditSwitchStatus: Int = 0,
                          @SerializedName("marketActivitySwitchStatus") val marketActivitySwitchStatus: Int = 0,
                          @SerializedName("aiPushSwitchStatus") val aiPushSwitchStatus: Int): Parcelable {
    /**
     * Only the exact value 1 counts as enabled, so 0, 2 and negative values all give false. The
     * five getters below follow the same rule.
     */
    val isBotEnabled: Boolean
        get() = botSwitchStatus == 1

    val isVersionEnabled: Boolean
        get() = versionSwitchStatus == 1

    val isInteractionEnabled: Boolean
        get() = interactionSwitchStatus == 1

    val isAuditEnabled: Boolean
        get() = auditSwitchStatus == 1

    val isMarketActivityEnabled: Boolean
        get() = marketActivitySwitchStatus == 1

    val isAiPushEnabled: Boolean
        get() = aiPushSwitchStatus == 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fixes the parcel layout that createFromParcel reads back by position. Reordering these
     * writes on either side would silently swap switches.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(botSwitchStatus)
        dest.writeInt(versionSwitchStatus)
        dest.writeInt(interactionSwitchStatus)
        dest.writeInt(auditSwitchStatus)
        dest.writeInt(marketActivitySwitchStatus)
        dest.writeInt(aiPushSwitchStatus)
    }

    companion object CREATOR: Parcelable.Creator<PushStatusBean> {
        override fun createFromParcel(parcel: Parcel): PushStatusBean {
            // Each readInt fills the next constructor parameter. For example, a parcel holding
            // 1,0,0,0,0,1 makes isBotEnabled and isAiPushEnabled true.
            return PushStatusBean(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PushStatusBean?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
