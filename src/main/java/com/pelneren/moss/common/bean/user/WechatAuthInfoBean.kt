/*
 * Holds an account's unionId, avatar URL and nickname, parsed by Gson from the JSON keys unionid,
 * iconurl and name. It is Parcelable so it can pass between Android components. The three fields
 * travel as plain strings, and writeToParcel and createFromParcel must keep the same order.
 */
package com.pelneren.moss.common.bean.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WechatAuthInfoBean(
    @SerializedName("unionid")
    val unionId: String = "",
    @SerializedName("iconurl")
    val userAvatar: String? = "",
    @SerializedName("name")
    val nickName: String? = ""
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun toString(): String {
    return "WechatAuthInfoBean(unionId=$unionId, userAvatar=$userAvatar, nickName=$nickName)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(unionId)
    dest.writeString(userAvatar)
    dest.writeString(nickName)
  }

  companion object CREATOR : Parcelable.Creator<WechatAuthInfoBean> {

    override fun createFromParcel(parcel: Parcel): WechatAuthInfoBean {
      // The cast to String throws if the first string in the parcel is null, because unionId
      // cannot hold null.
      return WechatAuthInfoBean(parcel.readString() as String, parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<WechatAuthInfoBean?> {
      return arrayOfNulls(size)
    }

  }
}
