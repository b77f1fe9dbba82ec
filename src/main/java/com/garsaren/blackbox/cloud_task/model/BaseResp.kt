/*
 * Holds a server status code and message, defaulting to -1 and an empty string, and can be written
 * to and rebuilt from a Parcel.
 */
package com.garsaren.blackbox.cloud_task.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class BaseResp(
    @SerializedName("status_code")
    val statusCode: Int = -1,          // 默认值
    @SerializedName("status_msg")
    val statusMsg: String = "",        // 默认值
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: the int first, then the
        // string.
        parcel.writeInt(statusCode)
        parcel.writeString(statusMsg)
    }

    class BaseRespCreator : Parcelable.Creator<BaseResp> {
        /**
         * The !! relies on statusMsg being non-null when written; a parcel holding a null string
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): BaseResp = BaseResp(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int): Array<BaseResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResp> = BaseRespCreator()
    }

    override fun describeContents() = 0
}
