/*
 * Carries one campaign entry as a Parcelable: its ids, media type, display item, images, texts,
 * click action, template id and sharer name. writeToParcel emits nine values in a fixed order, and
 * CampaignFeedCreator reads them back in exactly that order. Reordering, adding or removing a
 * field on only one side shifts every later read. The nested FeedDisplayItem and
 * CampaignClickAction are written with their class names and rebuilt by their own CREATORs.
 */
package com.pelneren.moss.business.campaign.api.bean

import androidx.compose.runtime.internal.StabilityInferred
import android.os.Parcel
import android.os.Parcelable
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import androidx.annotation.Keep
import media.MediaType

@StabilityInferred(parameters = 0)
@Keep
data class CampaignFeed(
    val feedId: String,
    val mediaType: MediaType,
    val displayItem: FeedDisplayItem,
    val imageUrls: List<String> = listOf(),
    val title: String,
    val description: String,
    val clickAction: CampaignClickAction,
    val agentTemplateId: String = "",
    val sharerUserName: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedId)
        // The enum travels by name. MediaType.valueOf then throws IllegalArgumentException for a
        // name matching no constant.
        dest.writeString(mediaType.name)
        dest.writeParcelable(displayItem, flags)
        // An empty imageUrls list round-trips as an empty list, not null, so the matching !!
        // holds.
        dest.writeStringList(imageUrls)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(clickAction, flags)
        // The optional fields default to "" rather than null, so the !! reads in createFromParcel
        // never see null for them.
        dest.writeString(agentTemplateId)
        dest.writeString(sharerUserName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignFeed> = CampaignFeedCreator()

        class CampaignFeedCreator : Parcelable.Creator<CampaignFeed> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(parcel: Parcel): CampaignFeed {
                return CampaignFeed(
                    parcel.readString()!!,
                    MediaType.valueOf(parcel.readString()!!),
                    parcel.readParcelable(CampaignFeed::class.java.classLoader)!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(CampaignFeed::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CampaignFeed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
