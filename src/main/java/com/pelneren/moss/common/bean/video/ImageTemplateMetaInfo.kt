/*
 * Describes an image template with its ID, name, description, optional project info and optional
 * media list, parsed from JSON and carried as a Parcelable. Each nullable member is written as a 0
 * or 1 presence int ahead of its content. createFromParcel reads the three strings and both blocks
 * in that same order, so adding a field means changing both methods in step.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ImageTemplateMetaInfo(
    @SerializedName("templateID")
    val templateID: String = "",
    @SerializedName("templateName")
    val templateName: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("projectInfo")
    val projectInfo: ProjectInfo? = null,
    @SerializedName("mediaInfoList")
    val mediaInfoList: List<MediaInfo>? = emptyList()
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageTemplateMetaInfo> {
        override fun createFromParcel(parcel: Parcel): ImageTemplateMetaInfo {
            return ImageTemplateMetaInfo(
                templateID = parcel.readString()!!,
                templateName = parcel.readString()!!,
                desc = parcel.readString()!!,
                projectInfo = parcel.readInt().let {
                    if (it == 0) null else ProjectInfo.CREATOR.createFromParcel(parcel)
                },
                mediaInfoList = parcel.readInt().let {
                    // A present list carries a second int for its size, so a list of two entries
                    // reads 1, then 2, then two media info blocks, while an absent list reads only
                    // 0.
                    if (it == 0) null else List(parcel.readInt()) { MediaInfo.CREATOR.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<ImageTemplateMetaInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateID)
        parcel.writeString(templateName)
        parcel.writeString(desc)
        // The presence int tells the reader whether a ProjectInfo block follows, since the creator
        // has no other way to know that the value was null.
        projectInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        mediaInfoList.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { mediaInfo ->
                    mediaInfo.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
