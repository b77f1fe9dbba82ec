/*
 * Holds one page of feeds decoded by Gson, plus whether earlier or later pages exist and a
 * processing flag. The serialized names let any of the JSON keys videoList, videos, fileInfos or
 * batchVideos fill the same list. Parcelling writes the list as a presence flag, a count and each
 * Feed, then the three booleans as ints. FeedListBeanCreator reads them back in exactly that
 * order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 视频列表数据结构
 */
@Keep
data class FeedListBean(
    @SerializedName("videoList", alternate = ["videos", "fileInfos", "batchVideos"])
    val feedList: List<Feed>? = null,
    @SerializedName("hasPre")
    val hasPre: Boolean = false,
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("processing")
    val processing: Boolean = false
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedListBean> = FeedListBeanCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Compares the same four fields that hashCode combines; list equality goes element by element
     * through each Feed's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedListBean) return false
        if (feedList != other.feedList) return false
        if (hasPre != other.hasPre) return false
        if (hasNext != other.hasNext) return false
        if (processing != other.processing) return false
        return true
    }

    override fun hashCode(): Int {
        var result = feedList?.hashCode() ?: 0
        result = 31 * result + (hasPre.hashCode())
        result = 31 * result + (hasNext.hashCode())
        result = 31 * result + (processing.hashCode())
        return result
    }

    override fun toString(): String {
        return "FeedListBean(feedList=$feedList, hasPre=$hasPre, hasNext=$hasNext, processing=$processing)"
    }

    /**
     * For example, two feeds with only hasNext true are written as 1, 2, feed, feed, then 0, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        feedList.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeInt(if (hasPre) 1 else 0)
        dest.writeInt(if (hasNext) 1 else 0)
        dest.writeInt(if (processing) 1 else 0)
    }

    class FeedListBeanCreator: Parcelable.Creator<FeedListBean> {
        override fun createFromParcel(parcel: Parcel): FeedListBean {
            // A flag of 0 gives null; otherwise the count sizes the list and sets how many Feeds
            // are read, so a count of 0 gives an empty list.
            val feedList: ArrayList<Feed>? = if (parcel.readInt() == 0) null else parcel.readInt().let {
                ArrayList<Feed>(it).apply {
                    repeat(it) {
                        add(Feed.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            // Any nonzero int reads as true, matching the 1/0 written by writeToParcel.
            val hasPre = parcel.readInt() != 0
            val hasNext = parcel.readInt() != 0
            val isProcessing = parcel.readInt() != 0
            return FeedListBean(feedList, hasPre, hasNext, isProcessing)
        }

        override fun newArray(size: Int): Array<FeedListBean?> {
            return arrayOfNulls(size)
        }
    }
}
