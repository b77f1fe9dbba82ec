/*
 * Holds the outcome of a login flow: an action id, a success flag and an optional Parcelable
 * payload. Fields are parcelled positionally as actionId, then success as 1 or 0, then data.
 */
package com.pelneren.moss.business.user.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 登录结果参数
 *
 * @param actionId 将要执行的动作id
 * @param success 是否登录成功
 * @param data 产出数据
 *
 */
@Keep
data class LoginResultParams<T: Parcelable> constructor(
    val actionId: Int = -1,
    val success: Boolean = false,
    val data: T? = null
): Parcelable {
    /**
     * Reads in the same order as writeToParcel; because T is erased, data is loaded with this
     * class's class loader and typed only as Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<LoginResultParams<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): LoginResultParams<Parcelable> {
            return LoginResultParams(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readParcelable(LoginResultParams::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<LoginResultParams<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(actionId)
        dest.writeInt(if (success) 1 else 0)
        dest.writeParcelable(data, flags)
    }
}
