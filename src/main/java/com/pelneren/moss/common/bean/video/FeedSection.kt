/*
 * Describes one section or block of a feed listing: an id, numeric section, block and tag types, a
 * tab name, and its content as a list of feeds, a single feed and/or a list of topic sub-blocks.
 * Gson fills it, and alternate keys let "blockID" or "id" set id and "blockName" or "tabName" set
 * tabName. For passing between components it is parcelled field by field. FeedSectionCreator must
 * read in the same order: id, sectionType, blockType, tabName, tagType, feeds, feed, subBlocks.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.home.TopicSubBlock
import section.SectionType

/**
 * 视频次级列表
 */
@Keep
data class FeedSection(
    @SerializedName("blockID", alternate = ["id"])
    val id: String = "",
    @SerializedName("sectionType")
    val sectionType: Int = SectionType.Unknown.value,
    @SerializedName("blockType")
    val blockType: Int = 0,
    @SerializedName("blockName", alternate = ["tabName"])
    val tabName: String = "",
    @SerializedName("tagType")
    val tagType: Int = 0,
    @SerializedName("feeds")
    val feeds: List<Feed>? = null,
    @SerializedName("feed")
    val feed: Feed? = null,
    @SerializedName("subBlocks")
    val subBlocks: List<TopicSubBlock>? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedSection> = FeedSectionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Checks every constructor field, mirroring hashCode so that equal sections hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedSection) return false

        if (id != other.id) return false
        if (sectionType != other.sectionType) return false
        if (blockType != other.blockType) return false
        if (tabName != other.tabName) return false
        if (tagType != other.tagType) return false
        if (feeds != other.feeds) return false
        if (feed != other.feed) return false
        if (subBlocks != other.subBlocks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + sectionType.hashCode()
        result = 31 * result + blockType.hashCode()
        result = 31 * result + tabName.hashCode()
        result = 31 * result + tagType.hashCode()
        result = 31 * result + (feeds?.hashCode() ?: 0)
        result = 31 * result + (feed?.hashCode() ?: 0)
        result = 31 * result + (subBlocks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedSection(id=$id, sectionType=$sectionType, blockType=$blockType, " +
                "tabName=$tabName, tagType=$tagType, feeds=$feeds, feed=$feed, subBlocks=$subBlocks)"
    }

    /**
     * Scalars come first; each nullable part is then preceded by a 0/1 presence flag, and lists
     * also by their size. For example, null feeds, one feed and an empty subBlocks list write 0,
     * 1, feed, 1, 0 after tagType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(sectionType)
        dest.writeInt(blockType)
        dest.writeString(tabName)
        dest.writeInt(tagType)
        feeds.let {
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
        feed.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        subBlocks.let {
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

    /**
     * Reading a field out of order shifts every later read, so any change to the fields has to be
     * made here and in writeToParcel together.
     */
    class FeedSectionCreator: Parcelable.Creator<FeedSection> {
        override fun createFromParcel(parcel: Parcel): FeedSection {
            val id = parcel.readString()!!
            // Holds sectionType; the local name differs, but its position in the constructor call
            // below decides which field it fills.
            val type = parcel.readInt()
            val blockType = parcel.readInt()
            val tabName = parcel.readString()!!
            val tagType = parcel.readInt()
            val feeds: ArrayList<Feed>? = if (parcel.readInt() == 0) null else parcel.readInt().let {
                ArrayList<Feed>(it).apply {
                    repeat(it) {
                        add(Feed.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val feed: Feed? = if (parcel.readInt() == 0) null else Feed.CREATOR.createFromParcel(parcel)
            // A count of 0 gives an empty list; the count also sizes the ArrayList before the
            // sub-blocks are read one by one.
            val subBlocks: ArrayList<TopicSubBlock>? = if (parcel.readInt() == 0) null else parcel.readInt().let {
                ArrayList<TopicSubBlock>(it).apply {
                    repeat(it) {
                        add(TopicSubBlock.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return FeedSection(id, type, blockType, tabName, tagType, feeds, feed, subBlocks)
        }

        override fun newArray(size: Int): Array<FeedSection?> {
            return arrayOfNulls(size)
        }

    }
}
