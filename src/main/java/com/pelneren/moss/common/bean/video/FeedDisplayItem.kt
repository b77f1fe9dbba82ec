/*
 * Pairs one Feed with a media position, optional extra info and optional labels, and derives the
 * feed type, the key and the media currently shown from them. The item is passed between Android
 * components as a Parcelable, so writeToParcel and FeedDisplayItemCreator must handle the fields
 * in the same order: feed, mediaIndex, extra, then labels, with a 0/1 presence flag before each
 * nullable field.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 视频显示项数据模型
 */
@Keep
data class FeedDisplayItem (
    val feed: Feed,
    val mediaIndex: Int = 0,
    val extra: ExtraInfo? = null,
    val labelInfoList: List<LabelInfo>? = null,
): Parcelable {

    /**
     * to FeedType
     */
    val feedType: FeedType
        get() = FeedType.fromValue(feed.feedType)

    /**
     * FeedKey
     */
    val feedKey: String
        get() = feed.getFeedTitle()

    /**
     * 当前媒体：图片模板类型取 mediaIndex 位置的媒体，其余类型取 feed 的媒体
     */
    /** The detail page's names for [feed] and [mediaIndex]. */
    val feedSource: Feed get() = feed
    val index: Int get() = mediaIndex

    /**
     * For an image template feed, a missing meta info, a missing list or an index out of range all
     * give null rather than an exception; for example, mediaIndex 3 with two images, or a negative
     * index.
     */
    val currentMedia: MediaInfo?
        get() = if (feed.feedType == FeedType.ImageTemplateFeed.value) feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList?.getOrNull(mediaIndex) else feed.getMediaInfo()

    companion object {
        // @JvmField exposes CREATOR as a static Java field, which is where the Android framework
        // looks for it when unparcelling.
        @JvmField
        val CREATOR: Parcelable.Creator<FeedDisplayItem> = FeedDisplayItemCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedDisplayItem) return false
        if (feed != other.feed) return false
        if (mediaIndex != other.mediaIndex) return false
        if (extra != other.extra) return false
        if (labelInfoList != other.labelInfoList) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal items hash alike; a null extra or a null label list
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = feed.hashCode()
        result = 31 * result + mediaIndex.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (labelInfoList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedDisplayItem(feed=$feed, mediaIndex=$mediaIndex, extra=$extra, labelInfoList=$labelInfoList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        feed.writeToParcel(dest, flags)
        dest.writeInt(mediaIndex)
        extra.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Labels are written as a flag, a count, then each label, so an empty list (1, 0) stays
        // distinct from null (0). With extra null and two labels, the tail after mediaIndex reads
        // 0, 1, 2, label, label.
        labelInfoList.let {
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
    }

    class FeedDisplayItemCreator: Parcelable.Creator<FeedDisplayItem> {
        override fun createFromParcel(parcel: Parcel): FeedDisplayItem {
            val feed = Feed.CREATOR.createFromParcel(parcel)
            val mediaIndex = parcel.readInt()
            val extraInfos: ExtraInfo? = if (parcel.readInt() == 0) null else ExtraInfo.CREATOR.createFromParcel(parcel)
            // The count read after the flag sizes the list and sets how many labels are read; a
            // count of zero yields an empty list, not null.
            val labelInfos: ArrayList<LabelInfo>? = if (parcel.readInt() == 0) null else parcel.readInt().let {
                ArrayList<LabelInfo>(it).apply {
                    repeat(it) {
                        add(LabelInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return FeedDisplayItem(feed, mediaIndex, extraInfos, labelInfos)
        }

        override fun newArray(size: Int): Array<FeedDisplayItem?> {
            return arrayOfNulls(size)
        }

    }
}
