/*
 * Wraps a wallet balance string for Gson parsing and Parcel transport, writing its single dCoin
 * field as one string.
 */
package com.pelneren.moss.common.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserWalletBean(
    @SerializedName("dCoin")
    val dCoin: String = "0"
) : Parcelable {

    /**
     * Checks only for non-blank text, so a balance of "0" still counts as having a balance.
     */
    fun hasBalance() = dCoin.isNotBlank()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dCoin)
    }

    companion object CREATOR : Parcelable.Creator<UserWalletBean> {
        override fun createFromParcel(parcel: Parcel) = UserWalletBean(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<UserWalletBean>(size)
    }
}
