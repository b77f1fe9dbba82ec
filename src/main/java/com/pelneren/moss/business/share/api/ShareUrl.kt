/*
 * Carries a link share (link, title, description, optional thumbnail and copy text) and flattens
 * it into an Android Parcel. writeToParcel writes the share type, then the content, then the event
 * parameters, and CREATOR rebuilds them by reading in that same order, so both sides must change
 * together. The companion also holds the link type string that SharePanelSetting uses as its
 * default.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable

class ShareUrl(
    override val shareType: ShareType,
    val content: Content,
    override val eventParamsModel: ImmutableShareEventParamsModel
) : ShareStrategy(shareType, eventParamsModel), Parcelable {
    data class Content(
        val link: String,
        val title: String,
        val description: String,
        val thumbnailUrl: String?,
        val copyUrlContent: String?,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(link)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(thumbnailUrl)
            dest.writeString(copyUrlContent)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Content> =
                object : Parcelable.Creator<Content> {
                    // Fields are read in the order writeToParcel wrote them. The first three are
                    // asserted non-null, so a parcel with a null link, title or description throws
                    // NullPointerException. thumbnailUrl and copyUrlContent may come back null.
                    override fun createFromParcel(parcel: Parcel): Content = Content(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                    )

                    override fun newArray(size: Int): Array<Content?> =
                        arrayOfNulls(size)
                }
        }
    }
    override fun describeContents(): Int = 0
    /**
     * Each part appends its own fields in turn, and CREATOR.createFromParcel below must read them
     * back in this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shareType.writeToParcel(parcel, flags)
        content.writeToParcel(parcel, flags)
        eventParamsModel.writeToParcel(parcel, flags)
    }

    companion object {
        val linkType: String = "link"

        // Keeps the first 6 characters and appends an ellipsis to longer names
        fun truncateTitle(originName:String):String {
            // For example, "abcdefgh" becomes "abcdef...", while a name of exactly six characters
            // is returned unchanged.
            return if (originName.length > 6) {
                originName.substring(0, 6) + "..."
            } else {
                originName
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShareUrl> = object : Parcelable.Creator<ShareUrl> {
            override fun createFromParcel(parcel: Parcel): ShareUrl = ShareUrl(
                ShareType.CREATOR.createFromParcel(parcel),
                Content.CREATOR.createFromParcel(parcel),
                ImmutableShareEventParamsModel.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ShareUrl?> = arrayOfNulls(size)
        }
    }
}
