/*
 * Carries one page of home feed data from Gson and moves it through a Parcel. The sections come
 * from "blocks" or "feedSections", the tools and search placeholders are optional, and two flags
 * describe paging. writeToParcel and createFromParcel walk the fields in the same order: the
 * section count and sections, then a 1/0 presence flag for each nullable list followed by its
 * count and items, then hasPre and hasNext as ints. Any change on one side must be mirrored on the
 * other.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.FeedSection
import androidx.annotation.Keep

@Keep
data class HomeFeedBean(
    @SerializedName(value = "blocks", alternate = ["feedSections"])
    val feedSections: List<FeedSection>,
    @SerializedName("toolList")
    val toolList: List<ToolListItem>? = null,
    @SerializedName("searchPlaceholders")
    val searchPlaceholders: List<SearchPlaceholder>? = null,
    @SerializedName("hasPre")
    val hasPre: Boolean,
    @SerializedName("hasNext")
    val hasNext: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feedSections.size)
        feedSections.forEach { section ->
            section.writeToParcel(parcel, flags)
        }
        // Only the 0 flag marks null, so an empty list (flag 1, count 0) comes back empty rather
        // than null.
        if (toolList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toolList.size)
            toolList.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (searchPlaceholders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchPlaceholders.size)
            searchPlaceholders.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (hasPre) 1 else 0)
        parcel.writeInt(if (hasNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeFeedBean> {
        override fun createFromParcel(parcel: Parcel) = HomeFeedBean(
            mutableListOf<FeedSection>().apply {
                repeat(parcel.readInt()) {
                    add(FeedSection.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() != 0) {
                mutableListOf<ToolListItem>().apply {
                    repeat(parcel.readInt()) {
                        add(ToolListItem.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
            if (parcel.readInt() != 0) {
                mutableListOf<SearchPlaceholder>().apply {
                    repeat(parcel.readInt()) {
                        add(SearchPlaceholder.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<HomeFeedBean?> = arrayOfNulls(size)
    }
}
