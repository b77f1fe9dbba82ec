/*
 * Groups five optional metadata blocks for video, image, video template, image template and audio,
 * each null unless supplied. Parcelling walks them in that fixed order, writing an int marker of 1
 * followed by the block's own data, or only 0 for a null block. The creator reads each marker in
 * the same order and calls the matching CREATOR only on 1, so both sides must change together.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Gson maps the JSON key "templateMetaInfo" to videoTemplateMetaInfo, because the annotation, not
 * the property name, decides the key.
 */
@Keep
data class MetaInfo(
    @SerializedName("videoMetaInfo")
    val videoMetaInfo: VideoMetaInfo? = null,
    @SerializedName("imageMetaInfo")
    val imageMetaInfo: ImageMetaInfo? = null,
    @SerializedName("templateMetaInfo")
    val videoTemplateMetaInfo: VideoTemplateMetaInfo? = null,
    @SerializedName("imageTemplateMetaInfo")
    val imageTemplateMetaInfo: ImageTemplateMetaInfo? = null,
    @SerializedName("audioMetaInfo")
    val audioMetaInfo: AudioMetaInfo? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only audioMetaInfo set, the parcel holds 0, 0, 0, 0, then 1 followed
        // by the audio data.
        videoMetaInfo?.run {
            dest.writeInt(1)
            videoMetaInfo.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        imageMetaInfo?.run {
            dest.writeInt(1)
            imageMetaInfo.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        videoTemplateMetaInfo?.run {
            dest.writeInt(1)
            videoTemplateMetaInfo.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        imageTemplateMetaInfo?.run {
            dest.writeInt(1)
            imageTemplateMetaInfo.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
        audioMetaInfo?.run {
            dest.writeInt(1)
            audioMetaInfo.writeToParcel(dest, flags)
        } ?: kotlin.run {
            dest.writeInt(0)
        }
    }

    class MetaInfoCreator : Parcelable.Creator<MetaInfo> {
        override fun createFromParcel(parcel: Parcel): MetaInfo {
            // Each argument's readInt consumes the next marker, since arguments are evaluated left
            // to right; a 0 leaves that field null without reading further.
            return MetaInfo(
                if (parcel.readInt() == 0) null else VideoMetaInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageMetaInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VideoTemplateMetaInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ImageTemplateMetaInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AudioMetaInfo.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<MetaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MetaInfo> = MetaInfoCreator()
    }
}
