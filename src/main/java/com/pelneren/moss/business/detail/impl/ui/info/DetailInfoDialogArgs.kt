/*
 * Carries one feed item and an optional entrance scene across a Parcel. writeToParcel writes the
 * item and then the string, and createFromParcel reads them back in that same order.
 */
package com.pelneren.moss.business.detail.impl.ui.info

import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import androidx.annotation.Keep

@Keep
data class DetailInfoDialogArgs(
    val displayItem: FeedDisplayItem,
    val entranceScene: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(displayItem, flags)
        dest.writeString(entranceScene)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailInfoDialogArgs> {
        override fun createFromParcel(parcel: Parcel): DetailInfoDialogArgs {
            // The item is required, so its read result is asserted non-null, while entranceScene
            // may come back null.
            return DetailInfoDialogArgs(
                parcel.readParcelable<FeedDisplayItem>(DetailInfoDialogArgs::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DetailInfoDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
