/*
 * Holds the options for opening an asset feed, with Gson names for JSON and a Parcel form for
 * Intent extras. When a folder is given and no feed type is passed, the feed type defaults to the
 * folder detail type. writeToParcel and createFromParcel must keep the same field order, including
 * the presence flag before filterType.
 */
package com.pelneren.moss.business.feed.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.FolderItem
import feed2.FolderType

class AssetFeedParams(
    @SerializedName("folderInfo")
    val folderInfo: FolderItem? = null,
    @SerializedName("feedType")
    val feedType: String? = if (folderInfo != null) FolderType.FolderDetail.value else null,
    @SerializedName("filterType")
    val filterType: Int? = null,
    @SerializedName("toolID")
    val toolId: String? = null,
) : Parcelable {

    /**
     * Returns an empty string when there is no folder or when its dirInfo or dirName is null.
     */
    val folderName: String get() = folderInfo?.dirInfo?.dirName ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(folderInfo, flags)
        dest.writeString(feedType)
        // Presence flag followed by the value when set
        if (filterType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterType)
        }
        dest.writeString(toolId)
    }

    companion object CREATOR : Parcelable.Creator<AssetFeedParams> {
        override fun createFromParcel(parcel: Parcel): AssetFeedParams {
            // Every field is passed by name, so a parceled null feedType stays null instead of
            // taking the folder-based default. The filterType flag is read first, and a second int
            // is read only when the flag is nonzero. A null takes one int (0), and a value of 3
            // takes two (1, then 3).
            return AssetFeedParams(
                folderInfo = parcel.readParcelable(AssetFeedParams::class.java.classLoader),
                feedType = parcel.readString(),
                filterType = if (parcel.readInt() == 0) null else parcel.readInt(),
                toolId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AssetFeedParams?> {
            return arrayOfNulls(size)
        }
    }
}
