/*
 * Holds a list of related-action items. It is parcelled as an item count followed by each item's
 * own parcel form. The creator reads the count and then calls RelatedActionItem's creator that
 * many times, so each item's read must consume exactly what its write produced.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RelatedAction(
    @SerializedName("items")
    val items: List<RelatedActionItem> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many items follow. An empty list writes
        // only 0.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedAction> = RelatedActionCreator()
    }

    class RelatedActionCreator : Parcelable.Creator<RelatedAction> {
        override fun createFromParcel(parcel: Parcel): RelatedAction {
            val size = parcel.readInt()
            // The list's capacity is set from the count read, and a count of 0 gives an empty
            // list.
            val items = ArrayList<RelatedActionItem>(size)
            for (i in 0 until size) {
                items.add(RelatedActionItem.CREATOR.createFromParcel(parcel))
            }
            return RelatedAction(items)
        }

        override fun newArray(size: Int): Array<RelatedAction?> {
            return arrayOfNulls(size)
        }
    }
}
