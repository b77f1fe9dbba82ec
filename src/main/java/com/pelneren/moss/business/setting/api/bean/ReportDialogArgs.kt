/*
 * Parcels by hand: writeToParcel writes the type's name and then the item's own fields, and
 * CREATOR reads them back in that order, rebuilding the enum with valueOf.
 */
package com.pelneren.moss.business.setting.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.pelneren.moss.common.bean.video.FeedDisplayItem

/** What the report dialog opens for: feedback on, or a report of, one feed item. */
@Keep
data class ReportDialogArgs(
    val type: Type,
    val item: FeedDisplayItem,
) : Parcelable {
    enum class Type {
        FEEDBACK,
        REPORT,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here must match the order of reads in createFromParcel.
        dest.writeString(type.name)
        item.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReportDialogArgs> {
        /**
         * A null string fails the !! check, and a name matching no Type makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            ReportDialogArgs(Type.valueOf(parcel.readString()!!), FeedDisplayItem.CREATOR.createFromParcel(parcel))

        /**
         * The array's slots start out null, as the Parcelable.Creator contract allows.
         */
        override fun newArray(size: Int): Array<ReportDialogArgs?> = arrayOfNulls(size)
    }
}
