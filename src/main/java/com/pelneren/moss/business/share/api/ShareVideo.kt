/*
 * Carries a video share, made of a video Uri and a share URL, and makes it Parcelable. It follows
 * the same layout as the link share: type, content, then event parameters are written in sequence.
 * CREATOR reads them back in that order, so writer and reader must stay in step.
 */
package com.pelneren.moss.business.share.api

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ShareVideo(
    override val shareType: ShareType,
    val content: Content,
    override val eventParamsModel: ImmutableShareEventParamsModel
) : ShareStrategy(shareType, eventParamsModel), Parcelable {
    data class Content(val videoUri: Uri, val shareUrl: String) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the Uri's class with its data, which lets readParcelable
            // restore it through Content's class loader.
            dest.writeParcelable(videoUri, flags)
            dest.writeString(shareUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Content> =
                object : Parcelable.Creator<Content> {
                    // The reads mirror the order in writeToParcel. A null Uri or a null shareUrl
                    // fails the !! assertion and throws NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Content = Content(
                        parcel.readParcelable(Content::class.java.classLoader)!!,
                        parcel.readString()!!,
                    )

                    override fun newArray(size: Int): Array<Content?> =
                        arrayOfNulls(size)
                }
        }
    }
    override fun describeContents(): Int = 0
    /**
     * This order must match ShareVideo.CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shareType.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
        eventParamsModel.writeToParcel(parcel, flags)
    }

    companion object {
        const val TYPE_VIDEO = "video"

        @JvmField
        val CREATOR: Parcelable.Creator<ShareVideo> = object : Parcelable.Creator<ShareVideo> {
            override fun createFromParcel(parcel: Parcel): ShareVideo = ShareVideo(
                ShareType.CREATOR.createFromParcel(parcel),
                Content.CREATOR.createFromParcel(parcel),
                ImmutableShareEventParamsModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ShareVideo?> = arrayOfNulls(size)
        }
    }
}
