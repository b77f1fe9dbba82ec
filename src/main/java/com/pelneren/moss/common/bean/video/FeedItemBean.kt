/*
 * Holds one feed entry mapped from JSON by Gson, where the alternate serialized names let one
 * class read several payload shapes (folder, batch or video entries). An entry can carry its own
 * asset, a nested list of entries of the same type, or both. The helper methods work out whether
 * it has content, whether any asset is ready, and which CardType it maps to. Parcelling is written
 * by hand: writeToParcel writes the fields in a fixed order with 0/1 presence flags and list
 * sizes, and CREATOR reads them back in that same order, so the two must always change together.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class FeedItemBean(
    @SerializedName(value = "id", alternate = ["folderID", "batchID"])
    val id: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName(value = "videoAsset", alternate = ["video"])
    var generateAssetBean: GenerateAssetBean? = null,
    @SerializedName(value = "items", alternate = ["imageAssets", "assets"])
    val items: List<FeedItemBean>? = null,
    @SerializedName(value = "cardType", alternate = ["batchType"])
    val cardType: Int = -1,
    @SerializedName("like")
    var like: LikeBean? = null,
    @SerializedName("author")
    val author: AuthorBean? = null,
    @SerializedName("post")
    val publish: PublishBean? = null,
    @SerializedName("extra")
    val extra: ExtraInfo? = null,
    @SerializedName("labelInfoList")
    var labelInfoList: List<LabelInfo>? = null,
) : Parcelable {

    /** True when this item has its own asset or a non-empty list of inner items. */
    fun hasVideoOrItems(): Boolean {
        val selfHasVideo = generateAssetBean != null
        // An empty list counts as having no items, so an entry with items = [] and no asset
        // returns false.
        val itmesHasVideo = items?.isNotEmpty() == true
        return selfHasVideo || itmesHasVideo
    }

    /** With inner items: whether any inner asset is ready. Without: the own asset's state, or null. */
    fun hasAnyReadyAsset(): Boolean? =
        items?.takeIf { it.isNotEmpty() }?.any { it.generateAssetBean?.isStatusInGroupC() == true }
            ?: generateAssetBean?.isStatusInGroupC()

    /**
     * An item with no matching code, including the default cardType of -1, resolves to
     * NotSupported when no entry uses that code.
     */
    fun isCardTypeSupported(): Boolean = resolveCardType().isSupported

    /** Matches the asset's card type first, then [cardType], falling back to NotSupported. */
    fun resolveCardType(): CardType {
        // If the asset's generatorType matches no entry, byAsset is null and the lookup falls
        // through to cardType even though an asset exists.
        val byAsset = generateAssetBean?.let { asset ->
            CardType.entries.firstOrNull { it.typeValue == asset.generatorType }
        }
        return byAsset
            ?: CardType.entries.firstOrNull { it.typeValue == cardType }
            ?: CardType.NotSupported
    }

    /** Returns the first inner item, or this item when there is none. */
    fun firstItemOrSelf(): FeedItemBean = items?.firstOrNull() ?: this

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemBean> = object : Parcelable.Creator<FeedItemBean> {
            override fun createFromParcel(parcel: Parcel): FeedItemBean {
                // The arguments are evaluated in order, and each readInt presence flag of 0 means
                // the field is null and no further data follows for it.
                return FeedItemBean(
                    id = parcel.readString()!!,
                    createTime = parcel.readLong(),
                    generateAssetBean = if (parcel.readInt() == 0) null else GenerateAssetBean.CREATOR.createFromParcel(parcel),
                    items = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<FeedItemBean>(size).apply {
                            // Nested entries reuse this same CREATOR, so each inner entry consumes
                            // its whole block, including any list it holds itself.
                            repeat(size) { add(CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    cardType = parcel.readInt(),
                    like = if (parcel.readInt() == 0) null else LikeBean.CREATOR.createFromParcel(parcel),
                    author = if (parcel.readInt() == 0) null else AuthorBean.CREATOR.createFromParcel(parcel),
                    publish = if (parcel.readInt() == 0) null else PublishBean.CREATOR.createFromParcel(parcel),
                    extra = if (parcel.readInt() == 0) null else ExtraInfo.CREATOR.createFromParcel(parcel),
                    labelInfoList = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<LabelInfo>(size).apply {
                            // A presence flag of 1 followed by a size of 0 gives an empty list
                            // rather than null, keeping the difference intact across the parcel.
                            repeat(size) { add(LabelInfo.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<FeedItemBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(createTime)
        // Each nullable field is prefixed with 1 when present and 0 when null, which is the int
        // that createFromParcel checks first.
        if (generateAssetBean == null) dest.writeInt(0) else { dest.writeInt(1); generateAssetBean!!.writeToParcel(dest, flags) }
        // A list writes its size after the flag: for two inner entries the parcel gets 1, 2, then
        // each entry's full block.
        if (items == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(items!!.size); items.forEach { it.writeToParcel(dest, flags) } }
        // cardType is always written with no flag, so its default of -1 survives the round trip.
        dest.writeInt(cardType)
        if (like == null) dest.writeInt(0) else { dest.writeInt(1); like!!.writeToParcel(dest, flags) }
        if (author == null) dest.writeInt(0) else { dest.writeInt(1); author.writeToParcel(dest, flags) }
        if (publish == null) dest.writeInt(0) else { dest.writeInt(1); publish.writeToParcel(dest, flags) }
        if (extra == null) dest.writeInt(0) else { dest.writeInt(1); extra.writeToParcel(dest, flags) }
        // Any new field has to be written and read at the same position in both methods, or every
        // later read goes out of step.
        if (labelInfoList == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(labelInfoList!!.size); labelInfoList!!.forEach { it.writeToParcel(dest, flags) } }
    }
}
