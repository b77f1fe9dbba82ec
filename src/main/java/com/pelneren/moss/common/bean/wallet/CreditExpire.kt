/*
 * Holds an amount of credit due to expire and the time it expires, filled by Gson from the JSON
 * keys in the annotations and passed between Android components as a Parcelable; writeToParcel and
 * createFromParcel must handle the same int-then-long layout.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 积分过期数据
 */
@Keep
data class CreditExpire(
    /**
     * 即将过期的积分
     */
    @SerializedName("credit")
    val credit: Int = 0,

    /**
     * 积分过期时间
     */
    @SerializedName("endTime")
    val endTime: Long = 0L
) : Parcelable {
    /**
     * This order, credit then endTime, is the layout createFromParcel reads back, so changing one
     * side without the other misreads both fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(credit)
        dest.writeLong(endTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditExpire> = object : Parcelable.Creator<CreditExpire> {
            override fun createFromParcel(parcel: Parcel): CreditExpire {
                return CreditExpire(
                    credit = parcel.readInt(),
                    endTime = parcel.readLong()
                )
            }

            // Returns an array of the requested size filled with nulls, which Android uses when
            // reading typed arrays of this class.
            override fun newArray(size: Int): Array<CreditExpire?> {
                return arrayOfNulls(size)
            }
        }
    }
}
