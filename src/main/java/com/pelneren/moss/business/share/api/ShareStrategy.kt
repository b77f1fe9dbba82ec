/*
 * Base parcelable for share requests, holding a share type and the event parameters. It writes the
 * type first and the parameters second, and its creator reads them back in that order into a plain
 * ShareStrategy.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
open class ShareStrategy(
    open val shareType: ShareType,
    open val eventParamsModel: ImmutableShareEventParamsModel,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            shareType.writeToParcel(this, flags)
            eventParamsModel.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStrategy> = ParcelableCreator()

        class ParcelableCreator: Parcelable.Creator<ShareStrategy> {
            override fun createFromParcel(parcel: Parcel): ShareStrategy {
                // This always builds the base type; subclasses such as ShareImage supply their own
                // creator to restore their extra fields.
                return ShareStrategy(
                    shareType = ShareType.CREATOR.createFromParcel(parcel),
                    eventParamsModel = ImmutableShareEventParamsModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ShareStrategy>(size)
        }
    }
}
