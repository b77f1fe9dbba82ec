/*
 * Describes one project: its id, an optional cover, a status, a message and a flag for showing
 * details. Gson fills the fields from JSON, and the object is parcelled by hand. The nested
 * CoverInfo is written through its own writeToParcel behind a presence marker, and
 * ProjectInfoCreator reads the fields back in the same order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ProjectInfo(
    @SerializedName("projectID")
    val projectID: String = "",
    @SerializedName("coverInfo")
    val coverInfo: CoverInfo? = null,
    @SerializedName("projectStatus")
    val projectStatus: Int = 0,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("canShowDetail")
    val canShowDetail: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(projectID)
        // The marker int lets the reader tell a missing cover from a present one. 0 means null; 1
        // means CoverInfo's own fields follow right after it.
        if (coverInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coverInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(projectStatus)
        dest.writeString(msg)
        dest.writeInt(if (canShowDetail) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "ProjectInfo(projectID=$projectID, coverInfo=$coverInfo, " +
            "projectStatus=$projectStatus, msg=$msg, canShowDetail=$canShowDetail)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectInfo> = ProjectInfoCreator()
    }

    class ProjectInfoCreator : Parcelable.Creator<ProjectInfo> {
        override fun createFromParcel(parcel: Parcel): ProjectInfo {
            // The reads mirror writeToParcel: string, marker, then the cover if the marker is
            // nonzero, then status int, string and flag. The !! assertions throw if a string comes
            // back null.
            return ProjectInfo(
                projectID = parcel.readString()!!,
                coverInfo = if (parcel.readInt() == 0) null else CoverInfo.CREATOR.createFromParcel(parcel),
                projectStatus = parcel.readInt(),
                msg = parcel.readString()!!,
                canShowDetail = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
