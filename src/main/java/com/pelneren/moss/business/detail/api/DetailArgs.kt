/*
 * Parcelable arguments for opening the detail screen. The event model and feed item are required,
 * and the scene, folder, bookmark, filter and tab values are optional. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.pelneren.moss.business.detail.api

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import androidx.annotation.Keep

@Keep
data class DetailArgs(
    val detailEventModel: DetailEventModel,
    val feedDisplayItem: FeedDisplayItem,
    val entranceScene: String? = null,
    val folderID: String? = null,
    val isBookmarked: Boolean = false,
    val filterType: Int? = null,
    val tabID: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DetailArgs::class.java.classLoader)!!,
        parcel.readParcelable(DetailArgs::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(detailEventModel, flags)
        parcel.writeParcelable(feedDisplayItem, flags)
        parcel.writeString(entranceScene)
        parcel.writeString(folderID)
        parcel.writeInt(if (isBookmarked) 1 else 0)
        // A null filterType writes a single 0. A value such as 3 first writes the flag 1 inside
        // let, then the outer call writes 3, giving 1, 3. The constructor decodes this by the
        // leading flag.
        parcel.writeInt(filterType?.let { 
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(tabID)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DetailArgs> {
        override fun createFromParcel(parcel: Parcel): DetailArgs {
            return DetailArgs(parcel)
        }

        override fun newArray(size: Int): Array<DetailArgs?> {
            return arrayOfNulls(size)
        }
    }
}
