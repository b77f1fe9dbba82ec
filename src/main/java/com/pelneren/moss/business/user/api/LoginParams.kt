/*
 * Carries login-flow inputs across Android component boundaries. writeToParcel and the CREATOR
 * companion must keep the same field order, because reading is purely positional; T is erased, so
 * unparcelling yields LoginParams<Parcelable> and data comes back typed only as Parcelable.
 */
package com.pelneren.moss.business.user.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.user.WechatAuthInfoBean
import com.pelneren.moss.common.model.event.user.LoginEventModel
import com.pelneren.moss.common.ui.context.LoginConfig
import androidx.annotation.Keep

/**
 * 登录参数
 *
 * @param actionId 将要执行的动作id
 * @param loginEventModel 事件参数
 * @param loginConfig 登录配置的有关参数
 * @param wechatAuthInfo 微信登录授权码
 *
 */
@Keep
data class LoginParams<T: Parcelable> constructor(
    val actionId: Int = -1,
    val loginEventModel: LoginEventModel? = null,
    val data: T? = null,
    val loginConfig: LoginConfig? = null,
    var isRootPage: Boolean = true,
    val wechatAuthInfo: WechatAuthInfoBean? = null
): Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<LoginParams<Parcelable>> {
        override fun createFromParcel(parcel: Parcel): LoginParams<Parcelable> {
            return LoginParams(
                parcel.readInt(),
                parcel.readParcelable(LoginParams::class.java.classLoader),
                parcel.readParcelable(LoginParams::class.java.classLoader),
                parcel.readParcelable(LoginParams::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readParcelable(LoginParams::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<LoginParams<Parcelable>?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must mirror createFromParcel; a null nested object is written as a null
        // marker and reads back as null.
        dest.writeInt(actionId)
        dest.writeParcelable(loginEventModel, flags)
        dest.writeParcelable(data, flags)
        dest.writeParcelable(loginConfig, flags)
        // Booleans travel as ints: true is written as 1, and on reading any nonzero int becomes
        // true.
        dest.writeInt(if (isRootPage) 1 else 0)
        dest.writeParcelable(wechatAuthInfo, flags)
    }
}
