/*
 * Defines a Gson-mapped, Parcelable record for one generated media asset, holding its URLs, size,
 * status flags, generator, tags and model parameters. JSON keys are bound with @SerializedName,
 * and two fields go through custom Gson adapters. Android parceling is written by hand in
 * writeToParcel and read back field by field in ParcelCreator.createFromParcel, so the two must
 * keep the same order and encoding. equals, hashCode and toString are hand-written over the same
 * 42 properties the constructor declares, and helper methods map the raw generatorType and status
 * integers onto GeneratorType and the AssetStatus groups.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.util.gson.JsonObjectToStringAdapter
import generate.AssetStatus
import generate.GeneratorType

@Deprecated("Use Feed structure instead. Kept only as DTO for Creator H5 serialization via CreateInitParam.modelAsset")
@Keep
data class GenerateAssetBean(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("desc")
    val desc: String = "",

    @SerializedName("coverURL")
    val coverURL: String = "",

    @SerializedName("videoURL")
    val videoURL: String = "",

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("canRetry")
    val canRetry: Boolean = false,

    @SerializedName("width")
    val width: Int = 0,

    @SerializedName("height")
    val height: Int = 0,

    @SerializedName("originFiles")
    val originFiles: List<OriginFileBean> = emptyList(),

    @SerializedName("canAppeal")
    val canAppeal: Boolean = false,

    @SerializedName("downloadURL")
    val downloadURL: String = "",

    @SerializedName("hasVoice")
    val hasVoice: Boolean = false,

    @SerializedName("modelID")
    val modelID: String = "",

    @SerializedName("useOriginPrompt")
    val useOriginPrompt: Boolean = false,

    @SerializedName("isBookmarked")
    var isBookmarked: Boolean = false,

    @SerializedName("disableGenerateSimilar")
    val disableGenerateSimilar: Boolean = false,

    @SerializedName("createTime")
    val createTime: Long = 0L,

    @SerializedName("postStatus")
    var postStatus: Int = 0,

    @SerializedName("userIDStr")
    val userID: String = "0",

    @SerializedName("aspectRatio")
    val aspectRatio: String = "1",

    @SerializedName("batchID")
    val batchID: String = "0",

    @SerializedName("fileID")
    val fileID: String = "0",

    @SerializedName("createType")
    val createType: Int = 0,

    @SerializedName("generatorType")
    val generatorType: Int = 0,

    @SerializedName("promptImgURL")
    val promptImgURL: String = "",

    @SerializedName("videoURLs")
    val videoURLs: VideoURLsBean = VideoURLsBean(),

    @JsonAdapter(JsonObjectToStringAdapter::class)
    @SerializedName("extra")
    val extra: String? = null,

    @SerializedName("tags")
    val tags: List<FeedTag>? = null,

    @SerializedName("duration")
    val duration: Long = 0,

    @SerializedName("resolution")
    val resolution: Long = 0,

    @SerializedName("message")
    val message: String = "",

    @SerializedName("messageDetail")
    val messageDetail: String = "",

    @SerializedName("percent")
    val percent: Int = 0,

    @SerializedName("priority")
    val priority: Int = 2,

    /**
     * 智能体模板ID
     */
    @SerializedName("agentTemplateID")
    val agentTemplateID: String? = null,

    /**
     * 智能体模板名称
     */
    @SerializedName("agentTemplateName")
    val agentTemplateName: String? = null,

    @SerializedName("tipType")
    val tipType: Int = 0,

    @SerializedName("useNum")
    val templateUseNum: Long = 0,

    @SerializedName("webpUrl")
    val webpUrl: String? = null,

    /**
     * 通用模型扩展参数
     */
    @SerializedName("modelParameter")
    @JsonAdapter(ParcelableJsonElement.Adapter::class)
    val modelParameter: ParcelableJsonElement? = null,

    val mediaIndex: Int = -1,
) : Parcelable {

    // Scans GeneratorType.entries in declaration order and returns the first entry whose value
    // equals generatorType. An integer that matches no entry yields GeneratorType.NOT_SUPPORTED
    // rather than null, so callers never need a null check.
    fun resolveGenerator() = GeneratorType.entries.find { it.value == generatorType } ?: GeneratorType.NOT_SUPPORTED

    // Returns 0, declaring no file descriptors among this object's parcel contents.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all 42 constructor properties one by one with !=, which is structural equality for
    // strings, lists and nested beans, and returns false at the first difference. Nullable fields
    // compare equal when both are null. Any property added to the constructor must also be added
    // here, in hashCode and in toString; otherwise two instances that differ only in that property
    // will compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check would admit subclasses, but a data class is final, so only
        // GenerateAssetBean instances get past it.
        if (other !is GenerateAssetBean) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (coverURL != other.coverURL) return false
        if (videoURL != other.videoURL) return false
        if (status != other.status) return false
        if (canRetry != other.canRetry) return false
        if (width != other.width) return false
        if (height != other.height) return false
        // List equality goes element by element in order, so the same OriginFileBean items in a
        // different order make the objects unequal.
        if (originFiles != other.originFiles) return false
        if (canAppeal != other.canAppeal) return false
        if (downloadURL != other.downloadURL) return false
        if (hasVoice != other.hasVoice) return false
        if (modelID != other.modelID) return false
        if (useOriginPrompt != other.useOriginPrompt) return false
        if (isBookmarked != other.isBookmarked) return false
        if (disableGenerateSimilar != other.disableGenerateSimilar) return false
        if (createTime != other.createTime) return false
        if (postStatus != other.postStatus) return false
        if (userID != other.userID) return false
        if (aspectRatio != other.aspectRatio) return false
        if (batchID != other.batchID) return false
        if (fileID != other.fileID) return false
        if (createType != other.createType) return false
        if (generatorType != other.generatorType) return false
        if (promptImgURL != other.promptImgURL) return false
        if (videoURLs != other.videoURLs) return false
        if (extra != other.extra) return false
        if (tags != other.tags) return false
        if (duration != other.duration) return false
        if (resolution != other.resolution) return false
        if (message != other.message) return false
        if (messageDetail != other.messageDetail) return false
        if (percent != other.percent) return false
        if (priority != other.priority) return false
        if (agentTemplateID != other.agentTemplateID) return false
        if (agentTemplateName != other.agentTemplateName) return false
        if (tipType != other.tipType) return false
        if (templateUseNum != other.templateUseNum) return false
        if (webpUrl != other.webpUrl) return false
        if (modelParameter != other.modelParameter) return false
        if (mediaIndex != other.mediaIndex) return false

        return true
    }

    // Folds the same 42 properties, in the same order as equals, with the 31 * result + h scheme,
    // so equal objects always hash alike. Int overflow simply wraps around. For example, id = "a"
    // (hash 97) followed by title = "b" (hash 98) gives 31 * 97 + 98 = 3105 after the second step.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + coverURL.hashCode()
        result = 31 * result + videoURL.hashCode()
        result = 31 * result + status.hashCode()
        // Boolean.hashCode() is 1231 for true and 1237 for false, so each flag still changes the
        // result.
        result = 31 * result + canRetry.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + originFiles.hashCode()
        result = 31 * result + canAppeal.hashCode()
        result = 31 * result + downloadURL.hashCode()
        result = 31 * result + hasVoice.hashCode()
        result = 31 * result + modelID.hashCode()
        result = 31 * result + useOriginPrompt.hashCode()
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + disableGenerateSimilar.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + postStatus.hashCode()
        result = 31 * result + userID.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + batchID.hashCode()
        result = 31 * result + fileID.hashCode()
        result = 31 * result + createType.hashCode()
        result = 31 * result + generatorType.hashCode()
        result = 31 * result + promptImgURL.hashCode()
        result = 31 * result + videoURLs.hashCode()
        // Nullable properties contribute 0 when null instead of calling hashCode on them.
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + resolution.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + messageDetail.hashCode()
        result = 31 * result + percent.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + (agentTemplateID?.hashCode() ?: 0)
        result = 31 * result + (agentTemplateName?.hashCode() ?: 0)
        result = 31 * result + tipType.hashCode()
        result = 31 * result + templateUseNum.hashCode()
        result = 31 * result + (webpUrl?.hashCode() ?: 0)
        result = 31 * result + (modelParameter?.hashCode() ?: 0)
        result = 31 * result + mediaIndex.hashCode()

        return result
    }

    // Prints every property in declaration order under its Kotlin name (for example userID and
    // templateUseNum) rather than its JSON key. Lists and nested beans print through their own
    // toString.
    override fun toString(): String {
        return "GenerateAssetBean(id=$id, title=$title, desc=$desc, coverURL=$coverURL, videoURL=$videoURL, " +
                "status=$status, canRetry=$canRetry, width=$width, height=$height, originFiles=$originFiles, " +
                "canAppeal=$canAppeal, downloadURL=$downloadURL, hasVoice=$hasVoice, modelID=$modelID, " +
                "useOriginPrompt=$useOriginPrompt, isBookmarked=$isBookmarked, disableGenerateSimilar=$disableGenerateSimilar, " +
                "createTime=$createTime, postStatus=$postStatus, userID=$userID, aspectRatio=$aspectRatio, batchID=$batchID, " +
                "fileID=$fileID, createType=$createType, generatorType=$generatorType, promptImgURL=$promptImgURL, videoURLs=$videoURLs, " +
                "extra=$extra, tags=$tags, duration=$duration, resolution=$resolution, message=$message, messageDetail=$messageDetail, " +
                "percent=$percent, priority=$priority, agentTemplateID=$agentTemplateID, agentTemplateName=$agentTemplateName, " +
                "tipType=$tipType, templateUseNum=$templateUseNum, webpUrl=$webpUrl, modelParameter=$modelParameter, mediaIndex=$mediaIndex)"
    }

    // Writes fields in exactly the order ParcelCreator.createFromParcel reads them. The parcel
    // carries no field names, so inserting, removing or reordering a write without mirroring it in
    // the reader shifts every later value. Booleans go out as Int 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings declared non-null here are read back with !!, so these positions must always
        // carry a value.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(coverURL)
        parcel.writeString(videoURL)
        parcel.writeInt(status)
        parcel.writeInt(if (canRetry) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // Lists go out as a count followed by each element's own writeToParcel, with no
        // per-element class name, so the reader must know the element type. An empty list writes
        // just 0.
        parcel.writeInt(originFiles.size)
        originFiles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (canAppeal) 1 else 0)
        parcel.writeString(downloadURL)
        parcel.writeInt(if (hasVoice) 1 else 0)
        parcel.writeString(modelID)
        parcel.writeInt(if (useOriginPrompt) 1 else 0)
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeInt(if (disableGenerateSimilar) 1 else 0)
        parcel.writeLong(createTime)
        parcel.writeInt(postStatus)
        parcel.writeString(userID)
        parcel.writeString(aspectRatio)
        parcel.writeString(batchID)
        parcel.writeString(fileID)
        parcel.writeInt(createType)
        parcel.writeInt(generatorType)
        parcel.writeString(promptImgURL)
        // videoURLs is non-null, so it is written inline with no presence marker, and the reader
        // calls VideoURLsBean.CREATOR unconditionally.
        videoURLs.writeToParcel(parcel, flags)
        // extra may be null. writeString records the null and readString returns it, which is why
        // the reader has no !! at this position.
        parcel.writeString(extra)
        // A presence flag comes before the count so that null and an empty list stay distinct:
        // null writes 0, an empty list writes 1 then 0, and two tags write 1, then 2, then both
        // tags.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeLong(duration)
        parcel.writeLong(resolution)
        parcel.writeString(message)
        parcel.writeString(messageDetail)
        parcel.writeInt(percent)
        parcel.writeInt(priority)
        parcel.writeString(agentTemplateID)
        parcel.writeString(agentTemplateName)
        parcel.writeInt(tipType)
        parcel.writeLong(templateUseNum)
        parcel.writeString(webpUrl)
        // writeParcelable stores the concrete class name before the object, or a null marker when
        // modelParameter is null, so the reader needs a class loader that can resolve
        // ParcelableJsonElement.
        parcel.writeParcelable(modelParameter, flags)
        parcel.writeInt(mediaIndex)
    }

    /**
     * status 属于 A 组状态
     */
    fun isStatusInGroupA() = AssetStatus.groupA().contains(status)

    /**
     * status 属于 B 组状态
     */
    fun isStatusInGroupB() = AssetStatus.groupB().contains(status)

    /**
     * status 属于 C 组状态
     */
    fun isStatusInGroupC() = AssetStatus.groupC().contains(status)

    companion object {
        // @JvmField exposes CREATOR as a static field on GenerateAssetBean itself, which is where
        // the Android Parcelable machinery looks it up, instead of behind a Companion getter.
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateAssetBean> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GenerateAssetBean> {

        /**
         * Reads every value into a local first, in writeToParcel's order, then builds the object
         * in one constructor call. Some local names differ from the property names (assetId,
         * userIdStr, useNum) and are mapped explicitly below.
         */
        override fun createFromParcel(parcel: Parcel): GenerateAssetBean {
            // !! throws NullPointerException if the parcel holds null at this position, which
            // happens when the read order drifts from writeToParcel.
            val assetId = parcel.readString()!!
            val title = parcel.readString()!!
            val desc = parcel.readString()!!
            val coverUrl = parcel.readString()!!
            val videoUrl = parcel.readString()!!
            val status = parcel.readInt()
            // Any non-zero Int reads as true, matching the 1/0 written for booleans.
            val canRetry = parcel.readInt() != 0
            val width = parcel.readInt()
            val height = parcel.readInt()
            // Reads the count, then builds that many OriginFileBean objects straight from the same
            // parcel. A count of 0 leaves the list empty.
            val originFiles = mutableListOf<OriginFileBean>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(OriginFileBean.CREATOR.createFromParcel(parcel))
                }
            }
            val canAppeal = parcel.readInt() != 0
            val downloadUrl = parcel.readString()!!
            val hasVoice = parcel.readInt() != 0
            val modelId = parcel.readString()!!
            val useOriginPrompt = parcel.readInt() != 0
            val isBookmarked = parcel.readInt() != 0
            val disableGenerateSimilar = parcel.readInt() != 0
            val createTime = parcel.readLong()
            val postStatus = parcel.readInt()
            val userIdStr = parcel.readString()!!
            val aspectRatio = parcel.readString()!!
            val batchId = parcel.readString()!!
            val fileId = parcel.readString()!!
            val createType = parcel.readInt()
            val generatorType = parcel.readInt()
            val promptImgUrl = parcel.readString()!!
            val videoUrls = VideoURLsBean.CREATOR.createFromParcel(parcel)
            val extra = parcel.readString()
            // A flag of 0 restores null. Any other flag reads a count and that many FeedTag
            // entries, so an empty list comes back empty rather than null.
            val tags = if (parcel.readInt() == 0) null else {
                mutableListOf<FeedTag>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(FeedTag.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val duration = parcel.readLong()
            val resolution = parcel.readLong()
            val message = parcel.readString()!!
            val messageDetail = parcel.readString()!!
            val percent = parcel.readInt()
            val priority = parcel.readInt()
            val agentTemplateId = parcel.readString()
            val agentTemplateName = parcel.readString()
            val tipType = parcel.readInt()
            val useNum = parcel.readLong()
            val webpUrl = parcel.readString()
            // Resolves the class name that writeParcelable stored using this class's class loader;
            // a stored null marker yields null.
            val modelParameter =
                parcel.readParcelable<ParcelableJsonElement>(GenerateAssetBean::class.java.classLoader)
            val mediaIndex = parcel.readInt()

            // Named arguments keep each local bound to the right property even though many of the
            // 42 parameters share the same type.
            return GenerateAssetBean(
                id = assetId,
                title = title,
                desc = desc,
                coverURL = coverUrl,
                videoURL = videoUrl,
                status = status,
                canRetry = canRetry,
                width = width,
                height = height,
                originFiles = originFiles,
                canAppeal = canAppeal,
                downloadURL = downloadUrl,
                hasVoice = hasVoice,
                modelID = modelId,
                useOriginPrompt = useOriginPrompt,
                isBookmarked = isBookmarked,
                disableGenerateSimilar = disableGenerateSimilar,
                createTime = createTime,
                postStatus = postStatus,
                userID = userIdStr,
                aspectRatio = aspectRatio,
                batchID = batchId,
                fileID = fileId,
                createType = createType,
                generatorType = generatorType,
                promptImgURL = promptImgUrl,
                videoURLs = videoUrls,
                extra = extra,
                tags = tags,
                duration = duration,
                resolution = resolution,
                message = message,
                messageDetail = messageDetail,
                percent = percent,
                priority = priority,
                agentTemplateID = agentTemplateId,
                agentTemplateName = agentTemplateName,
                tipType = tipType,
                templateUseNum = useNum,
                webpUrl = webpUrl,
                modelParameter = modelParameter,
                mediaIndex = mediaIndex,
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects when unparceling arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<GenerateAssetBean>(size)
    }
}
