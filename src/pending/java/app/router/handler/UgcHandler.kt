package app.router.handler

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.DownloadUrl
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedCoverInfo
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.ImageMetaInfo
import com.pelneren.moss.common.bean.video.MediaInfo
import com.pelneren.moss.common.bean.video.MetaInfo
import com.pelneren.moss.common.bean.video.VideoMetaInfo

// 表示要跳转到指定的创建模式
const val PAGE = "page"
// 用于指定模型ID
const val MODEL_ID = "modelId"
// 用于指定模板ID
const val TEMPLATE_ID = "templateID"
// 用于指定输入类型
const val IE_TYPE = "ie"

// 页面跳转相关，用于模型增强开关
const val IMAGE_ENHANCE = "imageEnhance"

// 页面跳转相关，用于模型增强开关
const val VIDEO_ENHANCE = "videoEnhance"

// 开发跳转到 TabImage-ImageEdit 模块
const val IMAGE_EDIT_FLOW = "ImageEditFlow"

// 开发跳转到 ToolHomeFirst 模块
const val TOOL_HOME_FIRST = "ToolHomeFirst"

// 开发跳转到 SelectMediaPanel 模块
const val SELECT_MEDIA_PANEL = "SelectMediaPanel"
// 生成流程
const val GENERATE_FLOW = "GenerateFlow"
const val TEMPLATE_ID_PARAM = "template_id"
const val USER_NAME = "userName"
/**
 * 跳转裁剪工具页面
 */
const val TRIM_SCHEMA = "TrimSchema"

const val IGNORE_DRAFT = "ignoreDraft"
// 用于指定图片输入
const val IMAGE = "image"
// 用于指定视频输入
const val VIDEO = "video"

/**
 * 解析媒体JSON字符串并转换为Feed对象
 * - 根据mediaKey决定媒体类型（图片或视频）
 * - 支持图片和视频两种媒体类型的Feed对象构建
 * - 图片类型以媒体地址作为封面URL
 */
internal fun parseMediaFeed(mediaJson: String, mediaKey: String): Feed? {
    return runCatching {
        val jsonObject = JsonParser.parseString(mediaJson).asJsonObject
        val isImageFeed = mediaKey == IMAGE
        if (!isImageFeed && mediaKey != VIDEO) {
            return null
        }
        val mediaUri = readStringField(jsonObject, if (isImageFeed) "image_uri" else "video_uri")
            ?: return null
        val fileId = readStringField(jsonObject, "fileID")
        val mediaInfo = MediaInfo(
            mediaUri = mediaUri,
            downloadUrl = DownloadUrl(
                withoutWatermarkUrl = mediaUri,
                fileId = fileId
            ),
            width = readLongField(jsonObject, "width"),
            height = readLongField(jsonObject, "height")
        )
        val imageCoverProperties = if (isImageFeed) mediaUri else readStringField(jsonObject, "cover_uri").orEmpty()

        val feedType = if (isImageFeed) FeedType.ImageFeed else FeedType.VideoFeed
        val feedID = readStringField(jsonObject, "feedId").orEmpty()
        return@runCatching Feed(
            feedType = feedType.value,
            commonInfo = CommonInfo(
                id = feedID
            ),
            feedCoverInfo = FeedCoverInfo(
                coverURL = imageCoverProperties,
                width = mediaInfo.widthAlias,
                height = mediaInfo.heightAlias
            ),
            metaInfo = if (isImageFeed) {
                MetaInfo(
                    imageMetaInfo = ImageMetaInfo(
                        mediaInfo = mediaInfo
                    )
                )
            } else {
                MetaInfo(
                    videoMetaInfo = VideoMetaInfo(
                        mediaInfo = mediaInfo
                    )
                )
            }
        )
    }.getOrNull()
}

private fun readStringField(jsonObject: JsonObject, fieldName: String): String? {
    return jsonObject.get(fieldName)
        ?.takeIf { !it.isJsonNull }
        ?.asString
        ?.takeIf { it.isNotBlank() }
}

private fun readLongField(jsonObject: JsonObject, fieldName: String): Long {
    return readStringField(jsonObject, fieldName)?.toLongOrNull() ?: 0L
}
