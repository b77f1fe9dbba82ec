/*
 * Holds one benefit line of a plan, with a description, an icon and detail text. It travels inside
 * PrivilegeBean's details list and is parcelled as three strings in a fixed order.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PrivilegeDetailBean(
    @SerializedName("desc") val desc: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("detail") val detail: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes desc, icon and detail in that order, and createFromParcel reads them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        dest.writeString(icon)
        dest.writeString(detail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivilegeDetailBean> = PrivilegeDetailBeanCreator()
    }

    class PrivilegeDetailBeanCreator : Parcelable.Creator<PrivilegeDetailBean> {
        /**
         * The !! turns any null string read from the parcel into a NullPointerException, because
         * all three fields are non-null.
         */
        override fun createFromParcel(source: Parcel): PrivilegeDetailBean {
            return PrivilegeDetailBean(
                desc = source.readString()!!,
                icon = source.readString()!!,
                detail = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrivilegeDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
