/*
 * Holds a like count and a like status, both as Long, which Gson decodes from JSON and which are
 * parcelled as two longs in declaration order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Like(
    @SerializedName("likes")
    val likes: Long = 0,
    @SerializedName("likeStatus")
    val likeStatus: Long = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(likes)
        dest.writeLong(likeStatus)
    }

    class LikeCreator : Parcelable.Creator<Like> {
        override fun createFromParcel(parcel: Parcel): Like {
            // Kotlin evaluates arguments left to right, so the first readLong fills likes and the
            // second fills likeStatus, matching the write order.
            return Like(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Like?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Like> = LikeCreator()
    }
}
