/*
 * Wraps a LoginType as a Parcelable: the parcel body is exactly what LoginType writes, and
 * ParamsCreator rebuilds it through LoginType.CREATOR.
 */
package com.pelneren.moss.account.util

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginVerifyParams(
    val loginType: LoginType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // with makes loginType the receiver, so this calls loginType's writeToParcel rather than
        // recursing into this method.
        with(loginType) {
            writeToParcel(dest, flags)
        }
    }

    class ParamsCreator : Parcelable.Creator<LoginVerifyParams> {
        override fun createFromParcel(parcel: Parcel): LoginVerifyParams {
            return LoginVerifyParams(LoginType.CREATOR.createFromParcel(parcel))
        }
        override fun newArray(size: Int): Array<LoginVerifyParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginVerifyParams> = ParamsCreator()
    }
}
