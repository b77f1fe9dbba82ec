/*
 * Defines the two things a campaign item can do when clicked, as a sealed Parcelable hierarchy:
 * open a URI string, or re-create from a Feed. Each subclass writes exactly one field. Its CREATOR
 * reads that field back, so a parcel written by one subclass must be read by that same subclass's
 * CREATOR.
 */
package com.pelneren.moss.business.campaign.api.bean

import androidx.compose.runtime.internal.StabilityInferred
import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.video.Feed
import androidx.annotation.Keep

@Keep
@StabilityInferred(parameters = 1)
sealed class CampaignClickAction : Parcelable {

    @Keep
    @StabilityInferred(parameters = 0)
    data class OpenUri(val uri: String) : CampaignClickAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uri)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OpenUri> = OpenUriCreator()

            class OpenUriCreator : Parcelable.Creator<OpenUri> {
                override fun createFromParcel(parcel: Parcel): OpenUri {
                    // The !! throws NullPointerException if a null string sits at this position.
                    // Parcels produced by writeToParcel above always carry the non-null uri.
                    return OpenUri(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OpenUri?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    @StabilityInferred(parameters = 0)
    data class Recreate(val feed: Feed) : CampaignClickAction() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores Feed's class name before its data, which lets readParcelable
            // below find the right CREATOR.
            dest.writeParcelable(feed, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recreate> = RecreateCreator()

            class RecreateCreator : Parcelable.Creator<Recreate> {
                // The deprecated untyped readParcelable overload is used, hence the suppression.
                @Suppress("DEPRECATION")
                override fun createFromParcel(parcel: Parcel): Recreate {
                    // This class's loader is passed so the stored Feed class name can be resolved.
                    // A null entry fails at the !!.
                    return Recreate(parcel.readParcelable(Recreate::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<Recreate?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
