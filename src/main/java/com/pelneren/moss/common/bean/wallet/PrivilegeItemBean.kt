/*
 * Holds one description string that Gson fills from the "desc" key, and passes it between Android
 * components by writing and reading that single string through a Parcel.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PrivilegeItemBean(
    @SerializedName("desc")
    val desc: String = ""
) : Parcelable {

    /**
     * Rebuilds the bean from a Parcel, and the !! throws if the parcel holds a null string where
     * desc was expected.
     */
    constructor(source: Parcel) : this(
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivilegeItemBean> = object : Parcelable.Creator<PrivilegeItemBean> {
            override fun createFromParcel(source: Parcel): PrivilegeItemBean = PrivilegeItemBean(source)
            override fun newArray(size: Int): Array<PrivilegeItemBean?> = arrayOfNulls(size)
        }
    }
}
