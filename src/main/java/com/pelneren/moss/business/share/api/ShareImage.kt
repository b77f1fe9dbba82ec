/*
 * Describes sharing an image as a share type, the image file with its share URL, and the event
 * parameters. Parceling nests the three parts back to back, in the order type, content, event
 * parameters. Each part is written by its own writeToParcel and read back by its own creator in
 * that order, and this class replaces the inherited ShareStrategy write. Content stores the file
 * as a Serializable and the URL as a string.
 */
package com.pelneren.moss.business.share.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

@Keep
class ShareImage(
    override val shareType: ShareType,
    val content: Content,
    override val eventParamsModel: ImmutableShareEventParamsModel,
): ShareStrategy(shareType, eventParamsModel), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            shareType.writeToParcel(this, flags)
            content.writeToParcel(this, flags)
            eventParamsModel.writeToParcel(this, flags)
        }
    }

    @Keep
    data class Content(
        val imageFile: File,
        val shareUrl: String,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeSerializable(imageFile)
                writeString(shareUrl)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Content> = ParcelableCreator()

            class ParcelableCreator: Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    // The cast assumes that the deserialized object is a File; the URL string must
                    // come after it, as it does in writeToParcel.
                    return Content(parcel.readSerializable() as File, parcel.readString()!!)
                }

                override fun newArray(size: Int) = arrayOfNulls<Content>(size)
            }
        }
    }

    companion object {
        /**
         * Returns the fixed tag string held in typeName.
         */
        fun getType() = typeName

        private val typeName = "image"

        @JvmField
        val CREATOR: Parcelable.Creator<ShareImage> = ParcelableCreator()

        class ParcelableCreator: Parcelable.Creator<ShareImage> {
            override fun createFromParcel(parcel: Parcel): ShareImage {
                // The reads must follow the order of writeToParcel above, because the parcel holds
                // the three parts back to back with no markers between them.
                return ShareImage(
                    shareType = ShareType.CREATOR.createFromParcel(parcel),
                    content = Content.CREATOR.createFromParcel(parcel),
                    eventParamsModel = ImmutableShareEventParamsModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ShareImage>(size)
        }
    }
}
