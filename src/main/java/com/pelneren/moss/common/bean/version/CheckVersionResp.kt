/*
 * Carries the app version check result parsed by Gson: update text, APK link, a mute range time
 * and an update type. From updateType it derives whether an update is forced or enabled. It is
 * Parcelable, and the nullable updateType is written as a presence flag followed by its value.
 * writeToParcel and createFromParcel must therefore read and write the fields in the same order.
 */
package com.pelneren.moss.common.bean.version

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * description APP版本信息
 */
@Keep
data class CheckVersionResp(
    @SerializedName("updateDescription")
    var updateDescription: String? = null,
    @SerializedName("apkUrl")
    var apkUrl: String? = null,
    @SerializedName("muteRangeTime")
    var muteRangeTime: Int = 0,
    @SerializedName("updateType")
    var updateType: Int? = null
) : Parcelable {

  /**
   * Only an updateType of 2 counts as forced, so null, 0 or 1 all give false.
   */
  val isForceUpdate: Boolean
    get() = this.updateType != null && this.updateType == 2

  /**
   * 默认是打开更新开关
   * 为空或未知的新类型，也视为打开
   */
  val isUpdateEnabled: Boolean
    get() = this.updateType == null || this.updateType != 0

  override fun describeContents(): Int = 0

  override fun toString(): String {
    return "CheckVersionResp(updateDescription=$updateDescription, apkUrl=$apkUrl, muteRangeTime=$muteRangeTime, updateType=$updateType)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(updateDescription)
    dest.writeString(apkUrl)
    dest.writeInt(muteRangeTime)
    // Null is encoded as a single 0, and a value as 1 followed by the value, so an updateType of 2
    // writes 1 and then 2.
    updateType?.let{
      dest.writeInt(1)
      dest.writeInt(it)
    } ?: dest.writeInt(0)
  }

  companion object CREATOR : Parcelable.Creator<CheckVersionResp> {

    /**
     * The flag must be read before the value, and a 0 flag stops there so the next field is left
     * unread.
     */
    override fun createFromParcel(parcel: Parcel): CheckVersionResp {
      return CheckVersionResp(
          updateDescription = parcel.readString(),
          apkUrl = parcel.readString(),
          muteRangeTime = parcel.readInt(),
          updateType = if (parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<CheckVersionResp?> {
      return arrayOfNulls(size)
    }
  }
}
