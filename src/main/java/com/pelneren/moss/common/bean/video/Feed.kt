/*
 * Holds one feed item that Gson maps from JSON by serialized name and that can also pass through
 * an Android Parcel. writeToParcel flattens the item, and FeedCreator rebuilds it by reading the
 * same values in the same order. Nested beans write and read themselves through their own
 * writeToParcel and CREATOR, so the Parcel layout is each part laid end to end in field order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, so a bare Feed() gets an empty feedTags list but null comeFrom
 * and enhanceRecords.
 */
@Keep
data class Feed(
    @SerializedName("feedType")
    val feedType: Int = FeedType.VideoFeed.value,
    @SerializedName("relatedAction")
    val relatedAction: RelatedAction = RelatedAction(),
    @SerializedName("commonInfo")
    val commonInfo: CommonInfo = CommonInfo(),
    @SerializedName("permissionInfo")
    val permissionInfo: PermissionInfo = PermissionInfo(),
    @SerializedName("feedCoverInfo")
    val feedCoverInfo: FeedCoverInfo = FeedCoverInfo(),
    @SerializedName("contentInfo")
    val contentInfo: ContentInfo = ContentInfo(),
    @SerializedName("feedMessage")
    val feedMessage: FeedMessage = FeedMessage(),
    @SerializedName("feedTags")
    val feedTags: List<FeedTag>? = listOf(),
    @SerializedName("author")
    val author: AuthorBean = AuthorBean(),
    @SerializedName("like")
    val like: Like = Like(),
    @SerializedName("featureInfo")
    val featureInfo: FeatureInfo = FeatureInfo(),
    @SerializedName("modelParameter")
    val modelParameter: ModelParameter = ModelParameter(),
    @SerializedName("metaInfo")
    val metaInfo: MetaInfo = MetaInfo(),
    @SerializedName("folderInfo")
    val folderInfo: FolderInfo = FolderInfo(),
    @SerializedName("selectedImageIndex")
    val selectedImageIndex: Int = 0,
    @SerializedName("generation_type")
    val generationType: String = "manual",
    @SerializedName("come_from")
    val comeFrom: String? = null,
    @SerializedName("enhanceRecords")
    val enhanceRecords: List<EnhanceRecord>? = null,
) : Parcelable {

    // Returns 0, reporting no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // This write order must match the read order in FeedCreator.createFromParcel; adding, removing
    // or reordering a field on only one side shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(feedType)
        relatedAction.writeToParcel(dest, flags)
        commonInfo.writeToParcel(dest, flags)
        permissionInfo.writeToParcel(dest, flags)
        feedCoverInfo.writeToParcel(dest, flags)
        contentInfo.writeToParcel(dest, flags)
        feedMessage.writeToParcel(dest, flags)
        // A nullable list is written as a presence flag, then a size, then the items: null gives
        // just 0, empty gives 1 and 0, and two tags give 1, 2 and both payloads, so null and empty
        // survive a round trip as different values.
        feedTags?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        author.writeToParcel(dest, flags)
        like.writeToParcel(dest, flags)
        featureInfo.writeToParcel(dest, flags)
        modelParameter.writeToParcel(dest, flags)
        metaInfo.writeToParcel(dest, flags)
        folderInfo.writeToParcel(dest, flags)
        writeInt(selectedImageIndex)
        writeString(generationType)
        // writeString accepts null, so comeFrom needs no presence flag of its own.
        writeString(comeFrom)
        // Uses the same flag, size and items layout as feedTags.
        enhanceRecords?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feed> = FeedCreator()
    }

    class FeedCreator : Parcelable.Creator<Feed> {
        /**
         * Kotlin evaluates the named arguments left to right, which keeps these reads in the order
         * writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Feed(
                feedType = readInt(),
                relatedAction = RelatedAction.CREATOR.createFromParcel(this),
                commonInfo = CommonInfo.CREATOR.createFromParcel(this),
                permissionInfo = PermissionInfo.CREATOR.createFromParcel(this),
                feedCoverInfo = FeedCoverInfo.CREATOR.createFromParcel(this),
                contentInfo = ContentInfo.CREATOR.createFromParcel(this),
                feedMessage = FeedMessage.CREATOR.createFromParcel(this),
                feedTags = if (readInt() == 0) null else List(readInt()) {
                    // The flag is read first and the size only when the flag is nonzero; List then
                    // runs this block once per index, consuming one tag each time.
                    FeedTag.CREATOR.createFromParcel(this)
                },
                author = AuthorBean.CREATOR.createFromParcel(this),
                like = Like.CREATOR.createFromParcel(this),
                featureInfo = FeatureInfo.CREATOR.createFromParcel(this),
                modelParameter = ModelParameter.CREATOR.createFromParcel(this),
                metaInfo = MetaInfo.CREATOR.createFromParcel(this),
                folderInfo = FolderInfo.CREATOR.createFromParcel(this),
                selectedImageIndex = readInt(),
                generationType = readString()!!,
                comeFrom = readString(),
                enhanceRecords = if (readInt() == 0) null else List(readInt()) {
                    EnhanceRecord.CREATOR.createFromParcel(this)
                },
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Feed?> {
            return arrayOfNulls(size)
        }
    }
}
