/*
 * Holds a user record plus a needFullFetch flag, parsed from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: presence marker, nested UserBean, then the flag.
 */
package com.pelneren.moss.common.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class FullUserInfoBean(
    @SerializedName("userInfo")
    val userInfoBean: UserBean? = UserBean(),
    val needFullFetch: Boolean = false
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marker lets the reader restore a null userInfoBean instead of decoding a
        // UserBean that was never written.
        if (userInfoBean == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfoBean.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (needFullFetch) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FullUserInfoBean> {
        override fun createFromParcel(parcel: Parcel) = FullUserInfoBean(
            if (parcel.readInt() == 0) null else UserBean.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FullUserInfoBean>(size)
    }
}
