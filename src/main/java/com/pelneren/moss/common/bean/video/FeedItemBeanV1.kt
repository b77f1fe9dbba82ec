/*
 * Converts the server's GenerateAssetBean into the Feed model and provides read-only accessors on
 * Feed. toFeed builds MetaInfo through buildMetaInfo, parses the stored JSON parameters and fills
 * them through mergeModelParameter (which calls buildFileList), and copies status, permission,
 * cover and message fields into their sub-objects. Most Feed accessors branch on feedType against
 * FeedType values, so they read from the metaInfo slot that buildMetaInfo filled for that type.
 * The JsonObject helpers use the shared ParcelableJsonElement.gson instance to write and read
 * single keys.
 */
package com.pelneren.moss.common.bean.video

import com.google.gson.JsonObject
import status.FeedStatus

// ==================== 通用常量 ====================

const val VIDEO_TYPE_A = 1

const val VIDEO_TYPE_B = 2

const val VIDEO_TYPE_C = 3

const val VIDEO_TYPE_D = 4

const val VIDEO_TYPE_E = 5

// ==================== 通用扩展函数 ====================

/**
 * 获取媒体信息
 */
fun Feed.getMediaInfo(): MediaInfo? {
    // Picks the media from the metaInfo slot that matches feedType. Video and video-tool feeds
    // share videoMetaInfo, image and image-tool feeds share imageMetaInfo, and an image template
    // yields the first entry of its list, so an empty list or an unlisted type gives null.
    return when {
        feedType == FeedType.VideoFeed.value || feedType == FeedType.VideoTool.value -> metaInfo.videoMetaInfo?.mediaInfo
        feedType == FeedType.ImageFeed.value || feedType == FeedType.ImageTool.value -> metaInfo.imageMetaInfo?.mediaInfo
        feedType == FeedType.TemplateFeed.value -> metaInfo.videoTemplateMetaInfo?.mediaInfo
        feedType == FeedType.ImageTemplateFeed.value -> metaInfo.imageTemplateMetaInfo?.mediaInfoList?.firstOrNull()
        feedType == FeedType.AudioFeed.value -> metaInfo.audioMetaInfo?.mediaInfo
        else -> null
    }
}

/**
 * 获取参数 JSON（ParcelableJsonElement），为 JSON null 时返回 null
 */
fun Feed.getParameterJson(): ParcelableJsonElement? {
    val element = this.modelParameter.raw
    // A JSON null held in raw is reported as Kotlin null, so callers need only one absence check.
    return if (element.isJsonNull()) null else element
}

/**
 * 将 GenerateAssetBean 转换为 Feed
 */
fun GenerateAssetBean.toFeed(): Feed {
    // generatorType becomes the Feed's type code as it stands, and it also steers buildMetaInfo
    // and mergeModelParameter.
    val feedType = this.generatorType

    val videoUrls = this.videoURLs
    // Empty links become null and a fileID of "0" counts as absent, so readers such as getFileId
    // and getDownloadUrl can fall back with the elvis operator instead of testing for empty
    // strings.
    val downloadUrl = DownloadUrl(
        watermarkURL = videoUrls.downloadURLWithWatermark.ifEmpty { null },
        withoutWatermarkURL = videoUrls.downloadURLWithoutWatermark.ifEmpty { null },
        aiWatermarkURL = videoUrls.downloadURLWithAIWatermark.ifEmpty { null },
        galdelinWatermarkURL = videoUrls.downloadURLWithGaldelinWatermark.ifEmpty { null },
        fileID = this.fileID.takeIf { it != "0" }
    )

    // One MediaInfo, built from videoURL and the bean's width and height, lands in whichever
    // metaInfo slot the type selects.
    val metaInfo = buildMetaInfo(feedType, MediaInfo(this.videoURL, downloadUrl, this.width.toLong(), this.height.toLong()))

    // 解析失败或缺失时使用默认参数
    val parsedParameter = this.modelParameter?.let {
        try {
            // The catch is broad, so any Gson failure on a malformed element becomes null rather
            // than failing the whole conversion.
            ParcelableJsonElement.gson.fromJson(it.element, ModelParameter::class.java)
        } catch (e: Exception) {
            null
        }
    } ?: ModelParameter()
    // For video and tool types the parsed parameters are completed from the bean's own fields;
    // other types keep them exactly as parsed.
    val modelParam = mergeModelParameter(parsedParameter, feedType)

    // For Feeds built here, an empty batchID is replaced by the asset id, and a percent of 0 or
    // less is stored as null, which getProgressPercent reads back as 0.
    val commonInfo = CommonInfo(
        id = this.id,
        batchID = this.batchID.ifEmpty { this.id },
        createTime = this.createTime,
        status = this.status,
        percent = this.percent.takeIf { it > 0 },
        postStatus = this.postStatus.toLong()
    )

    // canRecreate is the inverse of disableGenerateSimilar; canSimilar, canRecreate and
    // cannotRecreate all read this one flag.
    val permission = PermissionInfo(
        canRetry = this.canRetry,
        canAppeal = this.canAppeal,
        canRecreate = !this.disableGenerateSimilar,
        isBookmarked = this.isBookmarked,
        priority = this.priority
    )

    // A missing webpUrl is stored as an empty string, and getSessionId returns exactly this field.
    val coverInfo = FeedCoverInfo(this.coverURL, this.webpUrl ?: "", this.width.toLong(), this.height.toLong())

    val contentInfo = ContentInfo(title = this.title)

    val messageInfo = FeedMessage(this.message, this.messageDetail)

    val author = AuthorBean(userID = this.userID)

    val featureInfo = FeatureInfo(useNum = this.templateUseNum)

    return Feed(
        feedType = feedType,
        commonInfo = commonInfo,
        permissionInfo = permission,
        feedCoverInfo = coverInfo,
        contentInfo = contentInfo,
        feedMessage = messageInfo,
        feedTags = this.tags,
        author = author,
        featureInfo = featureInfo,
        modelParameter = modelParam,
        metaInfo = metaInfo
    )
}

// ==================== Feed 计算属性扩展 ====================

fun Feed.getFeedTitle(): String = commonInfo.id

fun Feed.getTitle(): String {
    return contentInfo.title
}

/**
 * 获取 URL（从 mediaInfo.url）
 */
fun Feed.getMediaId(): String {
    // Returns an empty string when getMediaInfo finds no media for this type.
    return getMediaInfo()?.url ?: ""
}

/**
 * 获取标签列表
 */
fun Feed.getTags(): List<FeedTag> {
    return feedTags ?: emptyList()
}

fun Feed.getUserId(): String {
    // An empty userID is reported as "0" instead of an empty string.
    return author.userID.ifEmpty { "0" }
}

fun Feed.getSessionId(): String {
    return feedCoverInfo.webpUrl
}

/**
 * 获取 Width（从 coverInfo.width）
 */
fun Feed.getWidth(): Int {
    return feedCoverInfo.width.toInt()
}

/**
 * 获取 Height（从 coverInfo.height）
 */
fun Feed.getHeight(): Int {
    return feedCoverInfo.height.toInt()
}

/**
 * 获取 SourceUrl（从 coverInfo.coverURL）
 */
fun Feed.getSourceUrl(): String {
    return feedCoverInfo.coverURL
}

/**
 * 获取 Type（从 feedType）
 */
fun Feed.getType(): Int {
    return feedType
}

/**
 * 获取宽高比：优先取视频/图片参数，其次由媒体宽高拼接
 */
fun Feed.getAspectRatio(): String {
    // Looks for a ratio in this order: video parameter, image parameter, then media dimensions.
    // For example, a 1080 by 1920 media with neither parameter set yields "1080:1920", and missing
    // or non-positive dimensions give "1". mergeModelParameter stores a bean ratio of "1" as null,
    // so that case falls through to the later sources here.
    val videoParam = modelParameter.videoParameter
    if (videoParam != null) {
        val ratio = videoParam.aspectRatio
        if (ratio != null) return ratio
    }
    val imageParam = modelParameter.imageParameter
    if (imageParam != null) {
        val ratio = imageParam.aspectRatio
        if (ratio != null) return ratio
    }
    val mediaInfo = getMediaInfo()
    return if (mediaInfo != null && mediaInfo.width > 0L && mediaInfo.height > 0L) {
        "${mediaInfo.width}:${mediaInfo.height}"
    } else {
        "1"
    }
}

/**
 * 获取 ModelParameter 中的 sourceFileId
 */
fun Feed.getModelId(): String {
    // Returns sourceFileId as carried over by ModelParameter.create in mergeModelParameter.
    return modelParameter.sourceFileId
}

fun Feed.getPrompt(): String {
    // Returns the video parameter's modelID, else the image parameter's, else an empty string. A
    // non-null video modelID wins even when it is empty.
    val videoParam = modelParameter.videoParameter
    if (videoParam != null) {
        val prompt = videoParam.modelID
        if (prompt != null) return prompt
    }
    val imageParam = modelParameter.imageParameter
    return imageParam?.modelID ?: ""
}

/**
 * 获取文件列表
 */
fun Feed.getFileList(): List<OriginFileBean> {
    val videoParam = modelParameter.videoParameter
    val imageParam = modelParameter.imageParameter
    // The video file list is used when present and the image list otherwise. Each entry becomes an
    // OriginFileBean, with an empty characterID turned into null and frameType narrowed from Long
    // to Int, which mirrors the conversions made by OriginFileBean.toFile.
    val files = videoParam?.fileList ?: imageParam?.fileList
    return files?.map { file ->
        OriginFileBean(
            id = file.id,
            url = file.url,
            type = file.type,
            characterId = file.characterID.ifEmpty { null },
            frameType = file.frameType.toInt(),
            referenceType = file.referenceType
        )
    } ?: emptyList()
}

/**
 * 获取是否使用原始提示词
 */
fun Feed.isPromptFree(): Boolean {
    val videoParam = modelParameter.videoParameter
    // A present video parameter decides the result by itself, whatever the image parameter holds.
    // With neither parameter present the result is false.
    if (videoParam != null) {
        return videoParam.useOriginPrompt
    }
    val imageParam = modelParameter.imageParameter
    return imageParam?.useOriginPrompt ?: false
}

/**
 * 获取状态值
 */
fun Feed.getStatusValue(): Int {
    return commonInfo.status
}

/**
 * 获取进度百分比（从 common.percent）
 */
fun Feed.getProgressPercent(): Int {
    // A null percent reads as 0. ratioIndex clamps this value to 0..99 and divides by 34, so 33
    // gives stage 0, 34 gives 1, and 68 and above give 2.
    return commonInfo.percent ?: 0
}

/**
 * The stage (0, 1 or 2) of a preparing or generating feed: which third of its progress it has reached.
 */
val Feed.ratioIndex: Int
    get() = getProgressPercent().coerceIn(0, 99) / 34

/** A failed feed whose result cannot be generated again shows no retry button. */
fun Feed.isPreviewDisabled(): Boolean = !canRetry()

fun Feed.getPostStatus(): Int {
    // postStatus is stored as a Long and narrowed to Int here, with null reading as 0.
    return commonInfo.postStatus?.toInt() ?: 0
}

fun Feed.canRetry(): Boolean = permissionInfo.canRetry

fun Feed.isBookmarked(): Boolean = permissionInfo.isBookmarked

fun Feed.canAppeal(): Boolean = permissionInfo.canAppeal

fun Feed.canSimilar(): Boolean = permissionInfo.canRecreate

fun Feed.getPriority(): Int = permissionInfo.priority

fun Feed.hasToolName(): Boolean {
    // True only when toolID is non-null and non-empty.
    return modelParameter.toolParam?.toolID?.isNotEmpty() == true
}

fun Feed.hasEnhanceRecords(): Boolean = !enhanceRecords.isNullOrEmpty()

fun Feed.hasMetaInfoFlag(): Boolean {
    // Only video and video-template feeds report hasVoice. VideoTool feeds fall to the else branch
    // and give false, even though their media sits in videoMetaInfo.
    return when {
        feedType == FeedType.VideoFeed.value -> metaInfo.videoMetaInfo?.hasVoice ?: false
        feedType == FeedType.TemplateFeed.value -> metaInfo.videoTemplateMetaInfo?.hasVoice ?: false
        else -> false
    }
}

fun Feed.isInProgress(): Boolean {
    // The status sets come from FeedStatus and are tested by membership of the raw Int, so a
    // status found in none of the three sets makes isInProgress, isSuccess and isFailed all false.
    return FeedStatus.inProgressStatuses().contains(getStatusValue())
}

fun Feed.canRecreate(): Boolean = permissionInfo.canRecreate

fun Feed.cannotRecreate(): Boolean = !permissionInfo.canRecreate

fun Feed.isSuccess(): Boolean {
    return FeedStatus.successStatuses().contains(getStatusValue())
}

fun Feed.isFailed(): Boolean {
    return FeedStatus.failedStatuses().contains(getStatusValue())
}

fun Feed.getTemplateId(): String? {
    // For template types the id in metaInfo wins and the template parameter is the fallback; all
    // other types give null. buildMetaInfo stores an empty string when agentTemplateID is null, so
    // for Feeds built by toFeed the metaInfo value is present and the fallback is not reached.
    if (feedType == FeedType.TemplateFeed.value) {
        val metaId = metaInfo.videoTemplateMetaInfo?.templateID
        if (metaId != null) return metaId
        return modelParameter.templateParameter?.templateID
    }
    if (feedType == FeedType.ImageTemplateFeed.value) {
        val metaId = metaInfo.imageTemplateMetaInfo?.templateID
        if (metaId != null) return metaId
        return modelParameter.imageTemplateParameter?.templateID
    }
    return null
}

fun Feed.getTemplateName(): String? {
    return when {
        feedType == FeedType.TemplateFeed.value -> metaInfo.videoTemplateMetaInfo?.templateName
        feedType == FeedType.ImageTemplateFeed.value -> metaInfo.imageTemplateMetaInfo?.templateName
        else -> null
    }
}

/**
 * FeedType.fromValue turns the raw Int into the enum, whose own method decides whether the feed
 * can be downloaded.
 */
fun Feed.isDownloadable(): Boolean = FeedType.fromValue(feedType).isDownloadable()

fun Feed.isAudioFeed(): Boolean = FeedType.fromValue(feedType) == FeedType.AudioFeed

fun Feed.getDownloadUrl(): String {
    // Returns the watermark-free link or an empty string. toFeed stored empty links as null, so
    // both kinds of absence read as empty here.
    return getMediaInfo()?.downloadURL?.withoutWatermarkURL ?: ""
}

/**
 * 获取下载地址中的 fileId，缺省时使用 feed key
 */
fun Feed.getFileId(): String {
    // Falls back to getFeedKey when no fileID was kept, for example when the asset's fileID was
    // "0".
    return getMediaInfo()?.downloadURL?.fileID ?: getFeedKey()
}

fun Feed.getToolName(): String {
    val toolId = modelParameter.toolParam?.toolID
    // A missing or empty toolID and "image_edit" both map to "editImage"; any other toolID is
    // returned unchanged.
    return when {
        toolId.isNullOrEmpty() -> "editImage"
        toolId == "image_edit" -> "editImage"
        else -> toolId
    }
}

fun Feed.getVideoUrls(): VideoURLsBean {
    val mediaInfo = getMediaInfo()
    // Rebuilds the URL bean from the stored DownloadUrl, or returns a default VideoURLsBean when
    // there is no media or no download info.
    return mediaInfo?.downloadURL?.toVideoUrls() ?: VideoURLsBean()
}

fun Feed.isImageEditTool(): Boolean {
    val toolId = modelParameter.toolParam?.toolID
    return toolId == "image_edit"
}

fun Feed.getToolNameOrEmpty(): String {
    return modelParameter.toolParam?.toolID ?: ""
}

fun Feed.isSupportedByTool(): Boolean {
    return FeedType.fromValue(feedType).isSupportedByTool()
}

fun Feed.isVideoType(): Boolean {
    return FeedType.fromValue(feedType).isVideoType()
}

/**
 * Parses the video parameter's resolution as a Long. If that value is absent or not numeric, it
 * tries the image parameter's resolution, and failing both it returns 0. For example, "12a" fails
 * toLongOrNull and moves on.
 */
fun Feed.getSeed(): Long {
    val videoParam = modelParameter.videoParameter
    if (videoParam != null) {
        val raw = videoParam.resolution
        if (raw != null) {
            val parsed = raw.toLongOrNull()
            if (parsed != null) return parsed
        }
    }
    val imageParam = modelParameter.imageParameter
    return imageParam?.resolution?.toLongOrNull() ?: 0L
}

fun Feed.hasUpscaleRecord(): Boolean {
    // True when any enhance record has enhanceType 4; a null list gives false.
    return enhanceRecords?.any { it.enhanceType == 4 } ?: false
}

fun Feed.getMediaPrompt(): String {
    // Video and image feeds take desc from the model parameters and template feeds take it from
    // metaInfo. Tool and audio types, as well as missing values, give an empty string.
    return when {
        feedType == FeedType.VideoFeed.value -> modelParameter.videoParameter?.desc
        feedType == FeedType.ImageFeed.value -> modelParameter.imageParameter?.desc
        feedType == FeedType.TemplateFeed.value -> metaInfo.videoTemplateMetaInfo?.desc
        feedType == FeedType.ImageTemplateFeed.value -> metaInfo.imageTemplateMetaInfo?.desc
        else -> null
    } ?: ""
}

fun Feed.getCreateTime(): Long {
    return commonInfo.createTime
}

fun Feed.getUseNum(): Long {
    return featureInfo.useNum
}

fun Feed.getMetaDuration(): Long {
    // Returns the duration as stored in metaInfo. Image, image-tool and image-template feeds fall
    // through to 0.
    return when {
        feedType == FeedType.VideoFeed.value -> metaInfo.videoMetaInfo?.duration ?: 0L
        feedType == FeedType.TemplateFeed.value -> metaInfo.videoTemplateMetaInfo?.duration ?: 0L
        feedType == FeedType.VideoTool.value -> metaInfo.videoMetaInfo?.duration ?: 0L
        feedType == FeedType.AudioFeed.value -> metaInfo.audioMetaInfo?.duration ?: 0L
        else -> 0L
    }
}

/**
 * 获取毫秒时长，视频类优先使用毫秒字段，否则由秒换算
 */
fun Feed.getDurationMs(): Long {
    return when {
        // For example, a video with durationMs 0 and duration 7 gives 7000. Template feeds are
        // always converted from duration, while audio uses durationMs as stored, with no fallback.
        feedType == FeedType.VideoFeed.value || feedType == FeedType.VideoTool.value -> {
            val videoMeta = metaInfo.videoMetaInfo
            if (videoMeta != null) {
                videoMeta.durationMs.takeIf { it > 0L } ?: (videoMeta.duration * 1000L)
            } else {
                0L
            }
        }
        feedType == FeedType.TemplateFeed.value -> (metaInfo.videoTemplateMetaInfo?.duration ?: 0L) * 1000L
        feedType == FeedType.AudioFeed.value -> metaInfo.audioMetaInfo?.durationMs ?: 0L
        else -> 0L
    }
}

fun Feed.getErrorMessage(): String {
    return feedMessage.message
}

fun Feed.getErrorCode(): String {
    // Returns messageDetail as the code; toFeed copies both message fields straight from the
    // asset.
    return feedMessage.messageDetail
}

inline fun <reified T> JsonObject.putJsonValue(key: String, value: T?) {
    // Behaves like putJsonValueIfNotNull: a null value leaves any existing entry for the key
    // untouched rather than writing a JSON null.
    this.putJsonValueIfNotNull(key, value)
}

inline fun <reified T> JsonObject.putJsonValueIfNotNull(key: String, value: T?) {
    if (value == null) return
    // toJsonTree converts the value with the shared gson, and add replaces any entry already
    // stored under the same key.
    this.add(key, ParcelableJsonElement.gson.toJsonTree(value))
}

inline fun <reified T> JsonObject.getJsonValue(key: String): T? {
    // A missing key and a JSON null both give null, and any conversion exception is caught and
    // also gives null, so callers cannot tell absence from a type mismatch.
    return try {
        get(key)?.takeUnless { it.isJsonNull }?.let {
            ParcelableJsonElement.gson.fromJson(it, T::class.java)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * 获取批次ID作为feed key
 */
fun Feed.getFeedKey(): String {
    // For Feeds from toFeed this is the asset id whenever the asset's batchID was empty.
    return commonInfo.batchID
}

/**
 * 收集文件列表，包括 promptImgUrl 的处理逻辑
 */
fun GenerateAssetBean.buildFileList(): List<File>? {
    // Origin files keep their order. A non-empty promptImgURL that is not already among their urls
    // is inserted first with assetFileType 1. An empty result is returned as null, so the merged
    // parameter receives null rather than an empty list.
    val filesList = this.originFiles.map { it.toFile() }.toMutableList()
    if (this.promptImgURL.isNotEmpty()) {
        if (filesList.any { it.url == this.promptImgURL }.not()) {
            filesList.add(
                0, File(
                    url = this.promptImgURL,
                    assetFileType = 1,
                )
            )
        }
    }
    return filesList.ifEmpty { null }
}

/**
 * 构建 MetaInfo
 */
fun GenerateAssetBean.buildMetaInfo(feedType: Int, mediaInfo: MediaInfo): MetaInfo {
    // Each branch fills exactly one metaInfo slot, and any type not listed, including the video
    // types, uses videoMetaInfo. Template ids and names default to empty strings, and the image
    // template wraps its single media in a one-item list that getMediaInfo reads back with
    // firstOrNull.
    return when (feedType) {
        FeedType.ImageFeed.value, FeedType.ImageTool.value -> {
            MetaInfo(imageMetaInfo = ImageMetaInfo(mediaInfo))
        }
        FeedType.TemplateFeed.value -> {
            val templateId = this.agentTemplateID ?: ""
            val templateName = this.agentTemplateName ?: ""
            MetaInfo(
                videoTemplateMetaInfo = VideoTemplateMetaInfo(
                    templateID = templateId,
                    templateName = templateName,
                    desc = this.desc,
                    duration = this.duration,
                    mediaInfo = mediaInfo,
                    hasVoice = this.hasVoice,
                )
            )
        }
        FeedType.ImageTemplateFeed.value -> {
            val templateId = this.agentTemplateID ?: ""
            val templateName = this.agentTemplateName ?: ""
            MetaInfo(
                imageTemplateMetaInfo = ImageTemplateMetaInfo(
                    templateID = templateId,
                    templateName = templateName,
                    desc = this.desc,
                    mediaInfoList = listOf(mediaInfo),
                )
            )
        }
        FeedType.AudioFeed.value -> {
            MetaInfo(
                audioMetaInfo = AudioMetaInfo(
                    duration = this.duration,
                    mediaInfo = mediaInfo
                )
            )
        }
        else -> {
            MetaInfo(
                videoMetaInfo = VideoMetaInfo(
                    hasVoice = this.hasVoice,
                    duration = this.duration,
                    mediaInfo = mediaInfo,
                    )
            )
        }
    }
}

/**
 * 合并和过滤模型参数
 */
fun GenerateAssetBean.mergeModelParameter(
    originalParams: ModelParameter,
    feedType: Int,
): ModelParameter {
    val assetType = FeedType.fromValue(feedType)
    // Types that are neither video nor tool-supported return the parsed parameters untouched, and
    // no file list is built for them.
    if (!assetType.isVideoType() && !assetType.isSupportedByTool()) {
        return originalParams
    }

    val filesList = this.buildFileList()

    return when {
        // The video branch wins when a type is both video and tool-supported. Parsed values take
        // priority, and empty strings or lists fall back to the bean's fields. A bean aspect ratio
        // of "1" becomes null, and a createType of 0 or null falls back to the bean's value. For
        // example, a parsed desc of "" with a bean desc of "cat" yields "cat".
        assetType.isVideoType() -> {
            // 视频类型参数
            val originalVideoParam = originalParams.videoParameter
            val videoParam = VideoParameter(
                modelID =  originalVideoParam?.modelID.takeUnless { it.isNullOrEmpty() } ?: this.modelID,
                desc =  originalVideoParam?.desc.takeUnless { it.isNullOrEmpty() } ?: this.desc,
                fileList =  originalVideoParam?.fileList.takeUnless { it.isNullOrEmpty() } ?: filesList,
                duration = originalVideoParam?.duration,
                resolution = originalVideoParam?.resolution,
                aspectRatio =  originalVideoParam?.aspectRatio ?: this.aspectRatio.takeIf { it != "1" },
                useOriginPrompt =  originalVideoParam?.useOriginPrompt ?: this.useOriginPrompt,
                createType =  originalVideoParam?.createType.takeIf { it != 0 } ?: this.createType,
                referenceMode =  originalVideoParam?.referenceMode,
            )

            // 使用 factory 创建新的 ModelParameter
            ModelParameter.create(
                videoParameter = videoParam,
                imageParameter = originalParams.imageParameter,
                templateParameter = originalParams.templateParameter,
                imageTemplateParameter = originalParams.imageTemplateParameter,
                toolParam = originalParams.toolParam,
                sourceFileID = originalParams.sourceFileId,
            )
        }
        else -> {
            // 图像类型或工具类型参数
            val originalParam = originalParams.imageParameter
            // Applies the same filling rules as the video branch to imageParameter, while the
            // other parameter slots, toolParam and sourceFileId are carried over unchanged.
            val imageParam = ImageParameter(
                modelID =  originalParam?.modelID.takeUnless { it.isNullOrEmpty() } ?: this.modelID,
                desc =  originalParam?.desc.takeUnless { it.isNullOrEmpty() } ?:this.desc,
                fileList =  originalParam?.fileList.takeUnless{ it.isNullOrEmpty() } ?:filesList,
                aspectRatio =  originalParam?.aspectRatio ?: this.aspectRatio.takeIf { it != "1" },
                resolution =  originalParam?.resolution,
                useOriginPrompt =  originalParam?.useOriginPrompt ?: this.useOriginPrompt,
            )

            // 使用 factory 创建新的 ModelParameter
            ModelParameter.create(
                videoParameter = originalParams.videoParameter,
                imageParameter = imageParam,
                templateParameter = originalParams.templateParameter,
                imageTemplateParameter = originalParams.imageTemplateParameter,
                toolParam = originalParams.toolParam,
                sourceFileID = originalParams.sourceFileId,
            )
        }
    }
}

/**
 * 转换为 VideoURLsBean，缺失的地址使用空字符串
 */
fun DownloadUrl.toVideoUrls(): VideoURLsBean {
    // feedURL is filled from the watermark-free link, the same value used for
    // downloadURLWithoutWatermark.
    return VideoURLsBean(
        feedURL = withoutWatermarkURL.orEmpty(),
        downloadURLWithWatermark = watermarkURL.orEmpty(),
        downloadURLWithoutWatermark = withoutWatermarkURL.orEmpty(),
        downloadURLWithAIWatermark = aiWatermarkURL.orEmpty(),
        downloadURLWithGaldelinWatermark = galdelinWatermarkURL.orEmpty(),
    )
}

fun OriginFileBean.toFile(): File {
    // A non-empty fileID takes precedence over id. A null characterId becomes an empty string, a
    // null frameType or referenceType becomes 0, and duration is kept only when positive, so 0
    // becomes null.
    return File(
        id = fileID.ifEmpty { id },
        name = name,
        type = type,
        url = this.url,
        assetFileType = this.assetFileType,
        coverUrl = coverUrl,
        characterID = characterId ?: "",
        frameType = frameType?.toLong() ?: 0L,
        referenceType = referenceType ?: 0,
        durationMs = duration.takeIf { it > 0L },
    )
}
