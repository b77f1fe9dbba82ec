/*
 * Carries an id, a batch id, a creation time, a status and three optional numbers, mapped from
 * JSON by Gson and passed as a Parcelable. Each nullable field is written as a presence flag: 0
 * for null, or 1 followed by the value. The creator reads the same flag before each value, so both
 * methods must keep the same field order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CommonInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("batchID")
    val batchID: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("percent")
    val percent: Int? = null,
    @SerializedName("humanCheckStatus")
    val humanCheckStatus: Long? = null,
    @SerializedName("postStatus")
    var postStatus: Long? = null
) : Parcelable {

    class CommonInfoCreator : Parcelable.Creator<CommonInfo> {
        override fun createFromParcel(parcel: Parcel): CommonInfo {
            // Reads the non-null fields in write order; for each optional field it reads a flag
            // int and then the value only when the flag is non-zero. For example, percent = 40 is
            // written as 1, 40 and read back as 40, while null is written as 0 alone.
            return CommonInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CommonInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonInfo> = CommonInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(batchID)
            writeLong(createTime)
            writeInt(status)
            if (percent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(percent)
            }
            if (humanCheckStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(humanCheckStatus)
            }
            if (postStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // postStatus is a var, so the null check above can't smart-cast it, and !! is
                // needed.
                writeLong(postStatus!!)
            }
        }
    }
}
