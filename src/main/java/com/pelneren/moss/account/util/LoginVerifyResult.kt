/*
 * Parcelable result of a login check: a success flag, the LoginType, an optional UserBean, and an
 * error code and message that default to -1 and null. writeToParcel and ResultCreator must keep
 * the same order (flag int, LoginType body, UserBean, code int, message), since Parcel reads
 * fields back by position.
 */
package com.pelneren.moss.account.util

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.user.UserBean
import androidx.annotation.Keep

@Keep
data class LoginVerifyResult(
    val success: Boolean,
    val loginType: LoginType,
    val loginResult: UserBean? = null,
    val errorCode: Int = -1,
    val errorMessage: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The Boolean is stored as 1 or 0; reading treats any non-zero int as true.
            writeInt(if (success) 1 else 0)
            with(loginType) {
                writeToParcel(dest, flags)
            }
            writeParcelable(loginResult, flags)
            writeInt(errorCode)
            writeString(errorMessage)
        }
    }

    class ResultCreator : Parcelable.Creator<LoginVerifyResult> {
        override fun createFromParcel(parcel: Parcel): LoginVerifyResult {
            return with(parcel) {
                // Arguments are read in write order; a null loginResult comes back as null, and
                // this class's loader is used to resolve UserBean.
                LoginVerifyResult(
                    readInt() != 0,
                    LoginType.CREATOR.createFromParcel(this),
                    readParcelable<UserBean>(LoginVerifyResult::class.java.classLoader),
                    readInt(),
                    readString(),
                )
            }
        }
        override fun newArray(size: Int): Array<LoginVerifyResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginVerifyResult> = ResultCreator()
    }
}
