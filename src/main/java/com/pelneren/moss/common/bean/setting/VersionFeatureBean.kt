/*
 * Holds one detail and title text pair read from JSON by Gson. It crosses Android components as a
 * Parcel of two strings, with detail written first.
 */
package com.pelneren.moss.common.bean.setting

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
/**
 *  版本介绍内容
 */
data class VersionFeatureBean(
    @SerializedName("detail") val detail: String,
    @SerializedName("title") val title: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(detail)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<VersionFeatureBean> {
        override fun createFromParcel(parcel: Parcel): VersionFeatureBean {
            // Reads detail and then title, matching writeToParcel. If the parcel holds a null
            // string, !! throws NullPointerException.
            return VersionFeatureBean(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VersionFeatureBean?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
