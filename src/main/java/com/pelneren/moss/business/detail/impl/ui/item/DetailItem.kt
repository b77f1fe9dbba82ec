/*
 * Wraps a feed display item with its entry scene, bookmark flag, folder id and source page, so it
 * can serve as a list item and be passed as a Parcelable. writeToParcel writes the five fields in
 * a fixed order, and CREATOR reads them back in that same order.
 */
package com.pelneren.moss.business.detail.impl.ui.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import app.list.ListItem
import app.common3.longOrDefault

@Keep
data class DetailItem(
    val displayItem: FeedDisplayItem,
    val entranceScene: String?,
    val isBookmarked: Boolean = false,
    val folderId: String = "",
    val fromPage: String? = null,
) : Parcelable, ListItem {
    /**
     * Numeric [FeedDisplayItem.feedKey], or the hash code when the key is not a number.
     */
    override val id: Long
        get() = displayItem.feedKey.toLongOrNull().longOrDefault(hashCode().toLong())

    override fun itemKey(): String = super<ListItem>.itemKey()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(displayItem, flags)
        parcel.writeString(entranceScene)
        // Written as 1 or 0, because createFromParcel turns any nonzero int back into true.
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeString(folderId)
        parcel.writeString(fromPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailItem> {
        override fun createFromParcel(parcel: Parcel): DetailItem {
            // Arguments must stay in the order writeToParcel used. The !! calls throw if the
            // parcel holds null at those positions.
            return DetailItem(
                parcel.readParcelable<FeedDisplayItem>(DetailItem::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DetailItem?> {
            return arrayOfNulls(size)
        }
    }
}
