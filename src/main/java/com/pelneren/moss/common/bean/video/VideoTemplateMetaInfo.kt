/*
 * Holds the metadata of one video template for Gson parsing and for passing as a Parcelable.
 * writeToParcel writes the fields in declaration order, and TemplateMetaInfoCreator reads them
 * back in that same order. The nullable projectInfo is preceded by a 0/1 flag. The non-null
 * mediaInfo is written with no flag and is always read back through its own CREATOR.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoTemplateMetaInfo(
    @SerializedName("templateID")
    val templateID: String = "",
    @SerializedName("templateName")
    val templateName: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("projectInfo")
    val projectInfo: ProjectInfo? = null,
    @SerializedName("duration")
    val duration: Long = 0,
    @SerializedName("mediaInfo")
    val mediaInfo: MediaInfo = MediaInfo(),
    @SerializedName("hasVoice")
    val hasVoice: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTemplateMetaInfo> = TemplateMetaInfoCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateID)
        dest.writeString(templateName)
        dest.writeString(desc)
        // writeToParcel returns Unit, so the let block is never null and the elvis branch runs
        // only when projectInfo is null, writing just the 0 flag.
        projectInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeLong(duration)
        // No flag is written because mediaInfo is non-null, and the reader calls MediaInfo.CREATOR
        // unconditionally.
        mediaInfo.writeToParcel(dest, flags)
        dest.writeInt(if (hasVoice) 1 else 0)
    }

    class TemplateMetaInfoCreator : Parcelable.Creator<VideoTemplateMetaInfo> {
        override fun createFromParcel(source: Parcel): VideoTemplateMetaInfo {
            // Kotlin evaluates named arguments in the order written, so the parcel reads here
            // happen in field order and match writeToParcel. Reordering these arguments changes
            // the read order.
            return VideoTemplateMetaInfo(
                templateID = source.readString()!!,
                templateName = source.readString()!!,
                desc = source.readString()!!,
                projectInfo = if (source.readInt() == 0) {
                    // Only the flag int is consumed in this branch, so duration is read next.
                    null
                } else {
                    ProjectInfo.CREATOR.createFromParcel(source)
                },
                duration = source.readLong(),
                mediaInfo = MediaInfo.CREATOR.createFromParcel(source),
                hasVoice = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoTemplateMetaInfo?> = arrayOfNulls(size)
    }
}
