/*
 * Holds a project's permission flags and a priority value. Gson fills the fields through their
 * SerializedName keys, and the object is parcelled by hand as six ints. writeToParcel and
 * PermissionInfoCreator must use the same field order, because the Parcel stores values without
 * keys.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PermissionInfo(
    @SerializedName("canRetry")
    val canRetry: Boolean = false,
    @SerializedName("canAppeal")
    val canAppeal: Boolean = false,
    @SerializedName("canCancel")
    val canCancel: Boolean = false,
    @SerializedName("canRecreate")
    val canRecreate: Boolean = true,
    @SerializedName("isBookmarked")
    var isBookmarked: Boolean = false,
    @SerializedName("priority")
    val priority: Int = 0
) : Parcelable {

    /**
     * Each Boolean is written as 1 or 0 in a fixed order: canRetry, canAppeal, canCancel,
     * canRecreate, isBookmarked, then priority. Changing this order without changing the creator
     * would shift every value read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canRetry) 1 else 0)
        dest.writeInt(if (canAppeal) 1 else 0)
        dest.writeInt(if (canCancel) 1 else 0)
        dest.writeInt(if (canRecreate) 1 else 0)
        dest.writeInt(if (isBookmarked) 1 else 0)
        dest.writeInt(priority)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "PermissionInfo(canRetry=$canRetry, canAppeal=$canAppeal, " +
            "canCancel=$canCancel, canRecreate=$canRecreate, isBookmarked=$isBookmarked, priority=$priority)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionInfo> = PermissionInfoCreator()
    }

    class PermissionInfoCreator : Parcelable.Creator<PermissionInfo> {
        override fun createFromParcel(parcel: Parcel): PermissionInfo {
            // Named arguments are evaluated in the order they are written, so each readInt lines
            // up with the matching write. Any nonzero int reads back as true.
            return PermissionInfo(
                canRetry = parcel.readInt() != 0,
                canAppeal = parcel.readInt() != 0,
                canCancel = parcel.readInt() != 0,
                canRecreate = parcel.readInt() != 0,
                isBookmarked = parcel.readInt() != 0,
                priority = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PermissionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
