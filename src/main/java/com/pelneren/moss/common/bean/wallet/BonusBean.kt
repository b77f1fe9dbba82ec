/*
 * Carries a credit amount, its display text, description lines and a list of privileges, decoded
 * by Gson from the serialized names and passed between components as a Parcel. writeToParcel and
 * the companion CREATOR handle the fields in the same order. The privileges are stored as a count
 * followed by each item's own parcel data.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class BonusBean(
    @SerializedName("credit")
    val credit: Long = 0L,

    @SerializedName("creditStr")
    val creditStr: String = "",

    @SerializedName("creditDescs")
    val creditDescs: List<String> = listOf(),

    @SerializedName("privileges")
    val privileges: List<PrivilegeItemBean> = listOf()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(credit)
        dest.writeString(creditStr)
        dest.writeStringList(creditDescs)
        // The count goes first so that createFromParcel knows how many PrivilegeItemBean records
        // to read back.
        dest.writeInt(privileges.size)
        privileges.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<BonusBean> {
        override fun createFromParcel(parcel: Parcel): BonusBean {
            val credit = parcel.readLong()
            val creditStr = parcel.readString()
            val creditDesc = parcel.createStringArrayList()
            val size = parcel.readInt()
            val privileges = mutableListOf<PrivilegeItemBean>()
            repeat(size) {
                privileges.add(PrivilegeItemBean.CREATOR.createFromParcel(parcel))
            }
            return BonusBean(credit, creditStr!!, creditDesc!!, privileges)
        }

        override fun newArray(size: Int): Array<BonusBean?> {
            return arrayOfNulls(size)
        }
    }
}
