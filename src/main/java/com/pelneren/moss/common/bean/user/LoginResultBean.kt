/*
 * Carries a login response (token, user record, wallet and registration flag) parsed by Gson and
 * sent through Parcels. writeToParcel writes the fields in constructor order, and createFromParcel
 * reads them back in that same order, handing the nested user and wallet to their own CREATOR
 * objects.
 */
package com.pelneren.moss.common.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class LoginResultBean(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("userInfo")
    val userInfo: UserBean = UserBean(),
    @SerializedName("wallet")
    val wallet: UserWalletBean = UserWalletBean(),
    @SerializedName("isRegister")
    val isRegister: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // userInfo and wallet are non-null, so they are written without a presence marker, and the
        // reader always decodes both.
        userInfo.writeToParcel(parcel, flags)
        wallet.writeToParcel(parcel, flags)
        parcel.writeInt(if (isRegister) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LoginResultBean> {
        override fun createFromParcel(parcel: Parcel) = LoginResultBean(
            parcel.readString(),
            UserBean.CREATOR.createFromParcel(parcel),
            UserWalletBean.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<LoginResultBean>(size)
    }
}
