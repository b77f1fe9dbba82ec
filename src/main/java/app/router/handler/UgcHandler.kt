/*
 * Routes creation-related URIs (media trimming, create and enhance flows, tool pages, template
 * pages and generate links) and parses media JSON into Feed objects. handle dispatches by host.
 * handleEnhance first offers the URI to handleToolPage, then builds a CreateInitParam and runs
 * either the draft-aware launchCreate or the direct confirmAndCreate. Most paths clear the route
 * activity's pending action before starting and finish that activity from a completion or login
 * callback. On a cold start the URI is instead replayed through Navigator after the main activity
 * has been launched.
 */
package app.router.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import app.common3.ActivityTracker
import app.common3.isOnlyMainOrRouteActivity
import app.common3.launchMain
import app.executor.AppDispatchers
import app.log2.Logger
import app.lorberia.ImageParam
import app.lorberia.LorbeRiaBuilder
import app.lorberia.ReactNative
import app.relink.Navigator
import app.status.CreateScene
import app.status.CreateType
import app.status.createFeed
import app.status.MediaTab
import app.upload.UploadFileBean
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.ImageMediaConfig
import com.pelneren.moss.business.creator.api.bean.NativeExtra
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.reactnative.core.api.RouterNavOptions
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.DownloadUrl
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedCoverInfo
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.ImageMetaInfo
import com.pelneren.moss.common.bean.video.MediaInfo
import com.pelneren.moss.common.bean.video.MetaInfo
import com.pelneren.moss.common.bean.video.VideoMetaInfo
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import creatorpanel.CreatorPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
/**
 * Same key as the template_id literal read by handleGenerate and buildDeepLink.
 */
const val TEMPLATE_ID_PARAM = "template_id"
const val USER_NAME = "userName"
/**
 * 跳转裁剪工具页面
 */
const val TRIM_SCHEMA = "TrimSchema"

/**
 * Matches the ignoreDraft query key that handle reads for enhance URIs.
 */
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
    // Any parsing failure is caught and yields null, such as invalid JSON, a non-object root or a
    // nested value where a string is expected. The early returns inside the inline lambda leave
    // parseMediaFeed directly with null.
    return runCatching {
        val jsonObject = JsonParser.parseString(mediaJson).asJsonObject
        val isImageFeed = mediaKey == IMAGE
        // mediaKey must be exactly "image" or "video"; anything else gives null.
        if (!isImageFeed && mediaKey != VIDEO) {
            return null
        }
        // The media URI is the only required field; fileID, sizes, cover and feedId fall back to
        // null, 0 or empty.
        val mediaUri = readStringField(jsonObject, if (isImageFeed) "image_uri" else "video_uri")
            ?: return null
        val fileId = readStringField(jsonObject, "fileID")
        val mediaInfo = MediaInfo(
            url = mediaUri,
            downloadURL = DownloadUrl(
                withoutWatermarkURL = mediaUri,
                fileID = fileId
            ),
            width = readLongField(jsonObject, "width"),
            height = readLongField(jsonObject, "height")
        )
        // Example: video JSON {"video_uri":"v.mp4","width":"720"} gives url v.mp4, width 720,
        // height 0 and an empty cover, since cover_uri is absent.
        val imageCoverProperties = if (isImageFeed) mediaUri else readStringField(jsonObject, "cover_uri").orEmpty()

        val feedType = if (isImageFeed) FeedType.ImageFeed else FeedType.VideoFeed
        // feedId becomes the feed's common id, empty when absent.
        val feedID = readStringField(jsonObject, "feedId").orEmpty()
        return@runCatching Feed(
            feedType = feedType.value,
            commonInfo = CommonInfo(
                id = feedID
            ),
            feedCoverInfo = FeedCoverInfo(
                coverURL = imageCoverProperties,
                width = mediaInfo.width,
                height = mediaInfo.height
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

/**
 * Returns null for a missing key, a JSON null or a blank string. Numbers come back as their text,
 * while an object or multi-element array throws in Gson, which parseMediaFeed catches.
 */
private fun readStringField(jsonObject: JsonObject, fieldName: String): String? {
    return jsonObject.get(fieldName)
        ?.takeIf { !it.isJsonNull }
        ?.asString
        ?.takeIf { it.isNotBlank() }
}

/**
 * Accepts numbers or numeric strings. Absent, blank or non-numeric values become 0, and so do
 * decimals such as 720.5.
 */
private fun readLongField(jsonObject: JsonObject, fieldName: String): Long {
    return readStringField(jsonObject, fieldName)?.toLongOrNull() ?: 0L
}

/**
 * UGC 相关的 URI 路由处理器。
 *
 * 处理 trim_video、trim_voice、enhance、tools、create、agent、generate 等类型。
 */
class UgcHandler : UriHandler {
    /**
     * Exact hosts are matched first. The rest are matched by substring in the order tools, create,
     * agent, generate, so a host containing both tools and create goes to the tool page. A null
     * host fails every check and returns false.
     */
    override fun handle(context: Context, uri: Uri): Boolean {
        return when (uri.host) {
            "trim_video" -> handleTrimVideo(context, uri)
            "trim_voice" -> handleTrimVoice(context, uri)
            "enhance" -> {
                // Any value other than a case-insensitive "true" counts as false, so draft
                // confirmation stays on.
                val ignoreDraft = uri.getQueryParameter("ignoreDraft")?.toBoolean() ?: false
                handleEnhance(context, uri, shouldConfirmDraft = !ignoreDraft)
            }
            else -> when {
                uri.host?.contains("tools") == true -> {
                    val page = uri.getQueryParameter("page")
                    handleToolPage(context, uri, page)
                }
                // Create URIs reuse the enhance path with draft confirmation off.
                uri.host?.contains("create") == true -> handleEnhance(context, uri)
                uri.host?.contains("agent") == true -> handleTemplatePage(context, uri)
                uri.host?.contains("generate") == true -> handleGenerate(context, uri)
                else -> false
            }
        }
    }

    /**
     * Returns true when it consumed the URI; false tells handleEnhance to go on with the create
     * flow.
     */
    private fun handleToolPage(context: Context, uri: Uri, page: String?): Boolean {
        // 冷启动时先拉起 MainActivity，再恢复操作
        if (isOnlyMainOrRouteActivity()) {
            // The cold-start check runs before the page is looked at. Every URI that arrives then
            // is consumed and reopened later, including create and enhance ones passed on by
            // handleEnhance. A non-route context declines the URI instead.
            val activity = context as? RouteActivity ?: return false
            Logger.logDebug("ToolHomeFirst") { "handleToolPage: cold start, launching main first" }
            activity.clearPendingAction()
            // The pending action is dropped, and the original URI is carried by the replay below
            // instead.
            launchMain(activity)
            activity.finish()
            // 用 ActivityTracker 获取当前 Activity 做上下文
            CoroutineScope(AppDispatchers.io()).launch {
                ActivityTracker.runOnActivity {
                    openUriInBrowser(uri)
                }
            }
            return true
        }
        // Outside a cold start only ie and the three ReactNative pages are handled. Any other
        // page, null included, returns false so that handleEnhance continues.
        return when (page) {
            "ie" -> {
                val entrance = uri.getQueryParameter("entrance").orEmpty()
                // ie needs a route activity, because the picker is shown on its fragment manager
                // and finishes it.
                val activity = context as? RouteActivity ?: return false
                activity.clearPendingAction()
                openImageEditPicker(activity, entrance)
                true
            }

            "editImage", "imageEnhance", "videoEnhance" -> {
                val activity = context as? RouteActivity ?: return false
                // The page goes to the ReactNative create bundle by adding bundleName to the
                // original URI, which keeps all its query parameters.
                val markedUri = uri.buildUpon()
                    .appendQueryParameter("bundleName", "rn_bundle_create_android")
                    .build()
                // Without usable launch options the URI is rejected before the pending action is
                // cleared.
                val navOptions = LorbeRiaBuilder.buildPageLaunch(markedUri) ?: return false
                activity.clearPendingAction()
                // The route activity finishes from the launch callback, not right away.
                ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launchRNPage(activity, navOptions) {
                    activity.finish()
                }
                true
            }

            else -> false
        }
    }

    /**
     * Trims a video. The uri parameter is required, and the host activity is the one behind
     * context, else the tracker's current FragmentActivity; without either the URI is declined.
     */
    private fun handleTrimVideo(context: Context, uri: Uri): Boolean {
        val srcUriStr = uri.getQueryParameter("uri") ?: return false
        val activity = ResourceUtils.findFragmentActivity(context)
            ?: (ActivityTracker.currentActivity() as? FragmentActivity) ?: return false
        // Missing or non-numeric durations default to 0.
        val param = MediaTrimParam(
            srcUri = Uri.parse(srcUriStr),
            type = MediaType.Video(
                coverUrl = uri.getQueryParameter("cover_url").orEmpty()
            ),
            durationMs = uri.getQueryParameter("duration_ms")?.toLongOrNull() ?: 0L,
            minDurationMs = uri.getQueryParameter("min_duration_ms")?.toLongOrNull() ?: 0L,
            maxDurationMs = uri.getQueryParameter("max_duration_ms")?.toLongOrNull() ?: 0L,
        )
        Logger.logDebug("TrimSchema") { "handleTrimVideo: srcUri=${param.uri}, durationMs=${param.duration}" }

        // 清除 pending action
        (context as? RouteActivity)?.clearPendingAction()
        // The route activity finishes when the trim result arrives. When the context is not a
        // route activity, nothing is finished here.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).trimMedia(activity, param) { result ->
            Logger.logDebug("TrimSchema") { "handleTrimVideo result: ${result.durationMs}ms" }
            (context as? RouteActivity)?.finish()
        }
        return true
    }

    /**
     * Same flow as handleTrimVideo except that the media type is Audio; cover_url is still read.
     */
    private fun handleTrimVoice(context: Context, uri: Uri): Boolean {
        val srcUriStr = uri.getQueryParameter("uri") ?: return false
        val activity = ResourceUtils.findFragmentActivity(context)
            ?: (ActivityTracker.currentActivity() as? FragmentActivity) ?: return false
        val param = MediaTrimParam(
            srcUri = Uri.parse(srcUriStr),
            type = MediaType.Audio(
                coverUrl = uri.getQueryParameter("cover_url").orEmpty()
            ),
            durationMs = uri.getQueryParameter("duration_ms")?.toLongOrNull() ?: 0L,
            minDurationMs = uri.getQueryParameter("min_duration_ms")?.toLongOrNull() ?: 0L,
            maxDurationMs = uri.getQueryParameter("max_duration_ms")?.toLongOrNull() ?: 0L,
        )
        Logger.logDebug("TrimSchema") { "handleTrimVoice: srcUri=${param.uri}, durationMs=${param.duration}" }

        // 清除 pending action
        (context as? RouteActivity)?.clearPendingAction()
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).trimMedia(activity, param) { result ->
            Logger.logDebug("TrimSchema") { "handleTrimVoice result: ${result.durationMs}ms" }
            (context as? RouteActivity)?.finish()
        }
        return true
    }

    /**
     * Example: enhance?page=extend&video={json} maps to EXTEND with sub-page extend, parses the
     * video feed and uses the EXTEND_MEDIA scene; without ignoreDraft=true it goes through
     * launchCreate. create?page=<type>&modelId=m maps to that type with a feed from
     * createFeed(type, m) and the SAME_STYLE scene, then goes through confirmAndCreate.
     */
    private fun handleEnhance(
        context: Context,
        uri: Uri,
        shouldConfirmDraft: Boolean = false
    ): Boolean {
        // The activity is looked up before anything else, so when none is found even tool pages
        // are declined.
        val activity = ResourceUtils.findFragmentActivity(context)
            ?: (ActivityTracker.currentActivity() as? FragmentActivity) ?: return false
        // page is read once and used both by the tool-page check and by the CreateType lookup.
        val page = uri.getQueryParameter("page")

        // The tool page gets first claim on every create and enhance URI. When its page is one of
        // the tool pages it consumes the URI and nothing below runs; otherwise it returns false
        // and the create flow continues.
        if (handleToolPage(context, uri, page)) {
            return true
        }

        val type: CreateType
        val enhancePage: String?
        if (uri.host == "enhance") {
            type = CreateType.EXTEND
            // Enhance URIs always map to EXTEND. The page is kept as the sub-page only when it is
            // non-empty and differs from EXTEND's own value, so "page=<EXTEND value>" yields a
            // null enhancePage.
            enhancePage = page?.takeIf { it.isNotEmpty() && it != type.value }
        } else {
            // For create URIs the page must name a known CreateType; an unknown or missing page
            // rejects the URI.
            type = CreateType.fromValue(page) ?: return false
            enhancePage = null
        }

        val activityTag = uri.getQueryParameter("activityTag")

        // modelId matters only when no media feed was parsed, as the input to createFeed.
        val modelId = uri.getQueryParameter("modelId")

        // OMNI takes an image feed first and falls back to video. Other types read a video feed
        // only for the "extend" sub-page; in every other case the feed is built from type and
        // modelId below.
        val feed = if (type == CreateType.OMNI) {
            // A JSON value that fails to parse falls through to the next source, so a bad image
            // with a good video still gives a video feed.
            uri.getQueryParameter("image")?.let { parseMediaFeed(it, "image") }
                ?: uri.getQueryParameter("video")?.let { parseMediaFeed(it, "video") }
        } else {
            val videoParam = uri.getQueryParameter("video")
            // Without a video parameter, an extend sub-page still gets the EXTEND_MEDIA scene,
            // with a feed from createFeed.
            if (enhancePage == "extend" && videoParam != null) {
                parseMediaFeed(videoParam, "video")
            } else {
                null
            }
        }

        // Scene precedence: OMNI with a parsed feed, then extend, else same-style. OMNI without a
        // feed therefore counts as same-style.
        val scene = if (type == CreateType.OMNI && feed != null) {
            CreateScene.OMNI_REFERENCE
        } else if (enhancePage == "extend") {
            CreateScene.EXTEND_MEDIA
        } else {
            CreateScene.SAME_STYLE
        }

        val params = CreateInitParam(
            type = type,
            feedAsset = feed ?: createFeed(type, modelId),
            createScene = scene,
            nativeExtra = NativeExtra(
                activityTag = activityTag
            ),
            h5Page = enhancePage,
        )

        // With shouldConfirmDraft the draft check runs before create; only enhance URIs lacking
        // ignoreDraft=true take this path, while create URIs always go straight to
        // confirmAndCreate.
        if (shouldConfirmDraft) {
            launchCreate(context, params, null)
        } else {
            confirmAndCreate(activity, params, null)
        }

        // The URI counts as handled once a create path starts, even if login later fails.
        return true
    }

    /**
     * Opens the create panel after login with the full CreateInitParam, feed and scene included.
     */
    private fun confirmAndCreate(context: Context, param: CreateInitParam, model: EventModel?) {
        // Hard cast: this path throws unless the handler context is the route activity.
        val appCompatActivity = context as RouteActivity
        appCompatActivity.clearPendingAction()

        appCompatActivity.requireLogin { loginSuccess ->
            if (loginSuccess) {
                ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                    .openCreate(context as FragmentActivity, param, model)
            }
            // Finish runs after login whatever the outcome; the route activity never stays open.
            appCompatActivity.finish()
        }
    }

    /**
     * Shows a single-image picker and, once an image is chosen, launches the ReactNative editImage
     * page with it. The route activity finishes after the editor launch, on an empty result, or
     * when the panel is dismissed without a pick.
     */
    private fun openImageEditPicker(
        activity: RouteActivity,
        entrance: String?,
    ) {
        // 提前预加载 RN bundle
        ClaymoreServiceLoader.loadFirst(ReactNative::class.java).preloadBundle("rn_bundle_create_android")

        // Stays true until onComplete runs. The lifecycle callback reads it when the panel
        // fragment goes away, to tell a dismissal from a selection.
        var dismissedWithoutSelection = true
        // 选择面板未选择即关闭时，结束路由页
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // Only the panel tagged "SelectMediaPanel" is acted on, and the callback
                // unregisters itself on first match so later fragments cannot finish the activity.
                // The isFinishing check avoids a second finish when onComplete already ended the
                // route.
                override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                    if (f.tag != "SelectMediaPanel") return
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    if (dismissedWithoutSelection && !activity.isFinishing) {
                        Logger.logDebug("ImageEditFlow") { "media picker dismissed without selection, finishing route" }
                        activity.finish()
                    }
                }
            },
            false
        )

        // The lifecycle callback is registered before the panel is shown, with recursive set to
        // false, so it sees only fragments added directly to the activity's fragment manager.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).showSelectMediaPanel(
            manager = activity.supportFragmentManager,
            param = SelectMediaPanelParam(
                imageConfig = ImageMediaConfig(
                    maxCount = 1,
                ),
                maxTotalCount = 1,
                showFilesTab = false,
                initialTab = MediaTab.ASSETS,
                preferFiles = true,
                function = "ai_edit",
                asyncUpload = true
            ),
            callback = { images, _, _, all ->
                dismissedWithoutSelection = false
                Logger.logDebug("ImageEditFlow") {
                    "selectMediaPanel result: images=${images.size}, all=${all.size}, imageDetails=" +
                        images.map { "fileID=${it.uploadFileId}, localUri=${it.uploadLocalUri}, oss=${it.uploadOssPath}" } +
                        ", allDetails=" +
                        all.map { "fileID=${it.fileID}, localUri=${it.localUri}, oss=${it.ossPath}, hasFace=${it.hasFace}" }
                }
                val selectedMedia = (images.firstOrNull()?.let { UploadFileBean(fileID = it.uploadFileId, ossPath = it.uploadOssPath, hasFace = it.hasFace, width = it.width, height = it.height, localUri = it.uploadLocalUri) } ?: all.firstOrNull())
                if (selectedMedia == null) {
                    // Reached only when both lists are empty; otherwise the first picked image is
                    // preferred, then the first of all. The flag is already cleared, so the
                    // panel's later destruction does not finish the activity again.
                    Logger.logWarn("ImageEditFlow") { "both images and all are empty, finishing without RN" }
                    activity.finish()
                    return@showSelectMediaPanel
                }
                val imageUri = selectedMedia.localUri ?: selectedMedia.ossPath ?: ""
                Logger.logDebug("ImageEditFlow") {
                    "launchRN editImage: imageUri=$imageUri, fileID=${selectedMedia.fileID}, hasFace=${selectedMedia.hasFace}"
                }
                ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launchRNPage(
                    activity,
                    option = LorbeRiaBuilder.build(
                        bundleName = "rn_bundle_create_android",
                        pageType = "editImage",
                    ) {
                        // The editor gets the local URI when present, else the OSS path, else an
                        // empty string; a missing hasFace counts as false.
                        val fileId = selectedMedia.fileID
                        val hasFace = selectedMedia.hasFace ?: false
                        // Non-positive sizes become null so the editor receives no dimension
                        // instead of zero.
                        val width = selectedMedia.width.takeIf { it > 0 }
                        val height = selectedMedia.height.takeIf { it > 0 }
                        putJsonObject("image", ImageParam(imageUri, width, height, fileId, hasFace, entrance.orEmpty()))
                    },
                ) {
                    // Finishing waits for the editor launch to call back.
                    activity.finish()
                }
            },
        )
    }

    /**
     * Only type and h5Page from the param reach startCreate; the feed and scene built in
     * handleEnhance are not passed on this path.
     */
    private fun launchCreate(context: Context, param: CreateInitParam, model: EventModel?) {
        val appCompatActivity = context as RouteActivity
        appCompatActivity.clearPendingAction()

        // On success the route finishes only after the draft check calls back; on failure it
        // finishes at once.
        appCompatActivity.requireLogin { loginSuccess ->
            if (loginSuccess) {
                ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).startCreate(
                    param.type,
                    context as FragmentActivity,
                    model,
                    param.h5Page
                ) {
                    appCompatActivity.finish()
                }
            } else {
                appCompatActivity.finish()
            }
        }
    }

    /**
     * Handles agent?page=template&templateID=<id>, the form buildDeepLink produces for template_id
     * links. It launches the ReactNative template page with a fully transparent background.
     */
    private fun handleTemplatePage(context: Context, uri: Uri): Boolean {
        val activity = ResourceUtils.findFragmentActivity(context)
            ?: (ActivityTracker.currentActivity() as? FragmentActivity) ?: return false
        val page = uri.getQueryParameter("page") ?: return false
        // Only page=template, case-insensitive, is handled; other agent pages return false.
        if (page.equals("template", ignoreCase = true).not()) return false

        // The key here is templateID with a capital ID, unlike the template_id that handleGenerate
        // reads.
        val templateId = uri.getQueryParameter("templateID") ?: return false

        // Hard cast even though the launch itself may use a tracker-provided activity; a non-route
        // context throws here.
        val endActivity = context as RouteActivity
        endActivity.clearPendingAction()
        ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launchRNPage(activity, LorbeRiaBuilder.build(
            bundleName = "rn_bundle_create_android",
            pageType = "template",
            navOptions = RouterNavOptions(backgroundColor = "#00000000"),
        ) {
            putJsonParam("templateID", templateId)
        }) {
            endActivity.finish()
        }

        return true
    }

    /**
     * Rewrites a generate URI into a template URI on the same scheme and delegates to the
     * template-card handler, e.g. generate?template_id=42&userName=Ann becomes
     * template?video_id=42&userName=Ann. A blank userName is dropped.
     */
    private fun handleGenerate(context: Context, uri: Uri): Boolean {
        // A missing template_id declines the URI; an empty one is passed on as an empty video_id.
        val templateId = uri.getQueryParameter("template_id") ?: return false
        val userName = uri.getQueryParameter("userName")?.takeIf { it.isNotBlank() }
        Logger.logDebug("GenerateFlow") { "handleGenerateScheme: templateId=$templateId, userName=$userName" }

        // generate?template_id=X&userName=Y → <原 scheme>://template?video_id=X&userName=Y
        val uriString = Uri.Builder()
            .scheme(uri.scheme)
            .authority("template")
            .appendQueryParameter("video_id", templateId)
            .apply { userName?.let { appendQueryParameter("userName", it) } }
            .build()

        // The URI counts as handled only when the template-card handler accepts the rebuilt URI.
        val templateHandler = TemplateCardRouteHandler()
        return templateHandler.handle(context, uriString)
    }

    private companion object {
        /**
         * Used for the cold-start replay in handleToolPage; the URI is passed to Navigator
         * unchanged, as a string.
         */
        fun openUriInBrowser(uri: Uri) {
            // Does nothing when no activity is current at replay time.
            val activity = ActivityTracker.currentActivity() ?: return
            ClaymoreServiceLoader.loadFirst(Navigator::class.java).openUrl(activity, uri.toString())
        }

    }
}
