/*
 * Carries a single featured-status integer. Gson fills it from the "featuredStatus" key, and it is
 * parcelled as one int. The creator reads that int back, so both methods must change together if
 * fields are added.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PublishBean(
    @SerializedName("featuredStatus")
    val featuredStatus: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(featuredStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublishBean> = PublishBeanCreator()
    }

    class PublishBeanCreator : Parcelable.Creator<PublishBean> {
        override fun createFromParcel(parcel: Parcel): PublishBean {
            return PublishBean(
                featuredStatus = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PublishBean?> {
            return arrayOfNulls(size)
        }
    }
}
