/*
 * Handles a tapped share-sheet item by sending it either into a content-type share flow or into a
 * fixed action (download, report, copy link). attachToActivity must run first, because activity
 * and exitFunc are lateinit. shareItemByType picks the path: special-group items and MORE go to
 * shareByContentType, and the other items go to handleActionClick. shareByContentType asks the
 * item's modelGenerator for image, video or link content through callbacks, wraps the result in a
 * ShareStrategy and passes it to shareByStrategy, which gives it to the first matching
 * ShareModule. Most paths close the sheet through exitFunc and record a share_popup_click event
 * whose params come from buildShareParams.
 */
package share.action

import app.account.AccountManager
import analytics.Event
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import appenv.AppContext
import shareui.ShareModule
import channel.ShareResultListener
import com.zalmevel.app.claymore.loadAll
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareDownloadService
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import detail.video.DetailNavigator
import share.event.ShareItem
import share.event.eventName
import share.event.toParamsMap
import app.feed3.getVideoUrls
import kotlinx.coroutines.launch
import app.log2.Logger

/**
 * 分享处理代理.
 * 用来处理所有分享的基础逻辑
 */
internal class ShareActionHandlerDelegate : IShareActionHandler {
    /**
     * Set only by attachToActivity; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: FragmentActivity
    lateinit var exitFunc: () -> Unit
    /**
     * When non-null, image shares reuse this content instead of asking the generator for a new
     * image.
     */
    var previewImage: ShareImage.Content? = null

    override fun shareItemByType(item: ShareItem, shareContentType: String, model: ImmutableShareEventParamsModel?) {
        // Example: a special-group item that is not TIKTOK or INS is shared as linkType whatever
        // shareContentType says; MORE also gets linkType, since it is not in that list.
        if (item.isInSpecialGroup || item.shareTypeAlias == ShareType.MORE) {
            // 只有TikTok和Instagram按传入的内容类型分享，其余渠道分享链接
            shareByContentType(
                item,
                if (item.shareTypeAlias !in listOf(ShareType.TIKTOK, ShareType.INS)) ShareUrl.linkType else shareContentType
            )
        } else {
            // Items outside the special group, other than MORE, land here; types without a branch
            // in handleActionClick only get the click event tracked.
            handleActionClick(item, model)
        }
    }

    /**
     * 生成分享入参的Map结构
     */
    fun buildShareParams(item: ShareItem, model: ImmutableShareEventParamsModel?): MutableMap<String, Any> {
        // With a null model this starts from an empty map; toMutableMap builds a new map, so
        // adding channel leaves the model's own map unchanged.
        val paramsMap = model?.toParamsMap()?.toMutableMap() ?: mutableMapOf()
        // Overwrites any channel value that came from the model.
        paramsMap["channel"] = item.shareTypeAlias.eventName()
        return paramsMap
    }

    /**
     * 绑定Activity、预览图和退出回调
     */
    override fun attachToActivity(activity: FragmentActivity, previewImage: ShareImage.Content?, exitFunc: () -> Unit) {
        this.activity = activity
        this.exitFunc = exitFunc
        this.previewImage = previewImage
    }

    fun shareByStrategy(shareStrategy: ShareStrategy) {
        // If several loaded modules support the type, the first in load order wins.
        val shareService = loadAll<ShareModule>()
            .firstOrNull { shareStrategy.shareType in it.supportedTypes }
        // When no module matches, only a toast with the channel name is shown; the callback passed
        // to the module just logs the result.
        shareService?.share(activity, shareStrategy, ShareResultCallback(shareStrategy)) ?: ResourceUtils.showContextToast(activity, "没找到对应渠道的Service:${shareStrategy.shareType.channelName}")
        // MORE keeps the sheet open; every other type closes it right after the share call, even
        // when no service was found.
        if (shareStrategy.shareType != ShareType.MORE) {
            exitFunc()
        }
    }

    fun handleActionClick(item: ShareItem, model: ImmutableShareEventParamsModel?) {
        // The host fragment is preferred, with the loading dialog as fallback; with neither, the
        // click is ignored with no tracking and no action.
        val fragment = item.modelGenerator.getHostFragment() ?: item.modelGenerator.getLoadingDialog() ?: return
        // Tracked before the action runs, so the click is counted even if the action later fails.
        Event("share_popup_click", buildShareParams(item, model)).trackFragment(fragment)
        when (item.shareTypeAlias) {
            ShareType.DOWN_LOAD -> {
                val childFragmentManager = fragment.childFragmentManager
                // 判断是不是自己发布的视频，如果有不是自己发布的视频就下载视频并且toast提示，否则打开更多操作弹窗
                val feedMediaList = item.modelGenerator.getDisplayItems()
                // True if any item's author differs from the current user, including when nobody
                // is logged in (null userId); an empty list gives false and opens the more-actions
                // dialog. Example: one own video plus one by another author takes the download
                // branch for both.
                if (feedMediaList.any { it.feed.author.userID != AccountManager.getCurrentUser()?.userId }) {
                    // Runs in the fragment's lifecycleScope, so the download wait is cancelled if
                    // the fragment is destroyed.
                    fragment.lifecycleScope.launch {
                        val videoShareDownloadApi = loadFirst<ShareDownloadService>()
                        // Per item, the watermarked download URL is used if non-empty, otherwise
                        // the feed URL, and items with neither are skipped.
                        videoShareDownloadApi.downloadVideos(
                            fragment,
                            item.modelGenerator.getDisplayItems().mapNotNull { feedMedia ->
                                feedMedia.getVideoUrls().downloadURLWithWatermark.takeIf { it.isNotEmpty() }
                                    ?: feedMedia.getVideoUrls().feedURL.takeIf { it.isNotEmpty() }
                            }
                        ).await().let {
                            // A non-empty result counts as success; the sheet is closed only then
                            // and stays open after a failure.
                            if (it.isNotEmpty()) {
                                // 提示下载成功
                                exitFunc()
                                ResourceUtils.showToast(R.string.toast_download_success)
                            } else {
                                // 提示下载失败
                                ResourceUtils.showToast(R.string.toast_download_fail)
                            }
                        }
                    }
                } else {
                    // Reached only when every item belongs to the current user.
                    val feedMedia = item.modelGenerator.getDisplayItems()
                    loadFirst<DetailNavigator>().showVideoMoreDialog(
                        childFragmentManager,
                        VideoMoreDialogArgs(feedMedia)
                    )
                    exitFunc()
                }
            }

            ShareType.REPORT -> {
                // Opens the report screen from the attached activity, not the fragment, keyed by
                // the shared feed id.
                loadFirst<SettingApi>().openReport(
                    activity,
                    ReportArgs(item.modelGenerator.getShareFeedId())
                )
                exitFunc()
            }

            ShareType.COPY_LINK -> {
                // Link content is generated through a callback, so the copy happens whenever the
                // generator responds.
                item.modelGenerator.generateUrlContent { shareUrlContent ->
                    if (shareUrlContent == null) {
                        reportInvalidParams()
                    } else {
                        trackSharePopupClick(item)
                        // The as? cast means a missing clipboard service skips setPrimaryClip
                        // instead of throwing.
                        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        val clip = ClipData.newPlainText("Label", shareUrlContent.copyUrlContent)
                        clipboardManager?.setPrimaryClip(clip)
                        ResourceUtils.showToast(R.string.toast_copy_success)
                        exitFunc()
                    }
                }
            }

            else -> {}
        }
    }

    fun reportInvalidParams() {
        // The warning toast appears only in non-release builds; the sheet is closed in every
        // build.
        if (!AppContext.current().isRelease()) {
            ResourceUtils.showTextToast("分享参数存在问题，请检查")
        }
        exitFunc()
    }

    fun trackSharePopupClick(item: ShareItem) {
        // Same fragment fallback as handleActionClick, but the params come from the item's own
        // model rather than one passed in.
        val fragment = item.modelGenerator.getHostFragment() ?: item.modelGenerator.getLoadingDialog() ?: return
        Event("share_popup_click", buildShareParams(item, item.immutableShareEventParamsModel)).trackFragment(fragment)
    }

    fun shareByContentType(item: ShareItem, shareContentType: String) {
        Logger.log("DetailShare") {
            val shareType = item.shareTypeAlias
            val hasPreviewImage = previewImage != null
            "shareToSocialMedia: type=$shareType, contentType=$shareContentType, hasPreviewImage=$hasPreviewImage"
        }
        // Image type is compared with ShareImage.getType() and video with the literal "video"; any
        // other type matches no branch, so nothing is shared and the sheet stays open.
        if (shareContentType == ShareImage.getType()) {
            // 分享图片
            // 先判断已经存在的图片
            val previewImageContent = previewImage
            // Copied into a local so the var can be smart-cast to non-null.
            if (previewImageContent != null) {
                shareByStrategy(ShareImage(item.shareTypeAlias, previewImageContent, item.immutableShareEventParamsModel))
                trackSharePopupClick(item)
            } else {
                // Unlike the video and link branches, tracking here also runs when the generated
                // image is null.
                item.modelGenerator.generateImageContent { shareImage ->
                    if (shareImage == null) {
                        reportInvalidParams()
                    } else {
                        shareByStrategy(ShareImage(item.shareTypeAlias, shareImage, item.immutableShareEventParamsModel))
                    }
                    trackSharePopupClick(item)
                }
            }
        } else if (shareContentType == "video") {
            item.modelGenerator.generateVideoContent { shareVideo ->
                if (shareVideo == null) {
                    reportInvalidParams()
                } else {
                    shareByStrategy(ShareVideo(item.shareTypeAlias, shareVideo, item.immutableShareEventParamsModel))
                    trackSharePopupClick(item)
                }
            }
        } else if (shareContentType == ShareUrl.linkType) {
            // 分享链接
            item.modelGenerator.generateUrlContent { shareUrlContent ->
                if (shareUrlContent == null) {
                    reportInvalidParams()
                } else {
                    shareByStrategy(ShareUrl(item.shareTypeAlias, shareUrlContent, item.immutableShareEventParamsModel))
                    trackSharePopupClick(item)
                }
            }
        }
    }

    /**
     * 分享结果回调，由各个渠道的service回调
     */
    private class ShareResultCallback(private val shareStrategy: ShareStrategy) : ShareResultListener {
        /**
         * Only logs the channel and the result; no UI reacts to it.
         */
        override fun onShareResult(isSuccess: Boolean) {
            Logger.log("ShareActionHandlerDelegate") {
                "share channel:${shareStrategy.shareType} result: $isSuccess"
            }
        }
    }
}
