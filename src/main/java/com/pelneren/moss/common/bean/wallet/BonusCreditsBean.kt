/*
 * Holds four display strings about generated video counts and a monthly amount, filled by Gson
 * through the serialized names and moved between components through an Android Parcel.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class BonusCreditsBean(
    @SerializedName("generateVideosCount")
    val generateVideosCount: String,
    @SerializedName("generateVideosDesc")
    val generateVideosDesc: String,
    @SerializedName("perMonthAmount")
    val perMonthAmount: String,
    @SerializedName("perMonthAmountDesc")
    val perMonthAmountDesc: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order. createFromParcel reads them by position, so
     * reordering only one side would swap values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(generateVideosCount)
        dest.writeString(generateVideosDesc)
        dest.writeString(perMonthAmount)
        dest.writeString(perMonthAmountDesc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusCreditsBean> =
            object : Parcelable.Creator<BonusCreditsBean> {
                // Each readString result is forced non-null, so a parcel holding a null string
                // makes this throw a NullPointerException.
                override fun createFromParcel(source: Parcel): BonusCreditsBean = BonusCreditsBean(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<BonusCreditsBean?> = arrayOfNulls(size)
            }
    }
}
