/*
 * Holds the same like count and status as Like, but likeStatus is an Int, so its parcel is a long
 * followed by an int and cannot be read with Like's creator.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LikeBean(
    @SerializedName("likes")
    val likes: Long = 0,
    @SerializedName("likeStatus")
    val likeStatus: Int = 0,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(likes)
        dest.writeInt(likeStatus)
    }

    class LikeBeanCreator : Parcelable.Creator<LikeBean> {
        override fun createFromParcel(parcel: Parcel): LikeBean {
            // The reads must mirror writeToParcel, with readLong for likes and then readInt for
            // likeStatus; reading two longs would run past the written data.
            return LikeBean(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LikeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LikeBean> = LikeBeanCreator()
    }
}
