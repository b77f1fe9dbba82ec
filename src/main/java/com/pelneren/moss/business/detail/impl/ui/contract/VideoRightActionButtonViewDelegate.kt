/*
 * Connects the detail screen's right-side action buttons (like, post, download, create, AI edit,
 * share) to analytics events and to services loaded through ClaymoreServiceLoader, and supplies
 * the share panel with image, link or video content. bind must run first: it stores the host
 * fragment and model, rebinds the like store to each current item, and installs a like-animation
 * listener in the single global StateInterceptor slot, swapping it in and out with the view
 * lifecycle. Each click handler reads model.currentItemData().value, so it acts on whichever item
 * is current at click time. onShareClick stores the share url result in userInfo, then opens the
 * panel with this delegate as the content generator.
 */
package com.pelneren.moss.business.detail.impl.ui.contract

import analytics.Event
import analytics.toInt
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.common3.intOrDefault
import app.executor.Dispatchers
import app.feed3.getDescription
import app.feed3.getPreviewUrl
import app.feed3.getUri
import app.feed3.getVideoUrls
import app.log2.Logger
import app.paging.BaseFragment
import app.lorberia.ImageParam
import app.lorberia.LorbeRiaBuilder
import app.lorberia.ReactNative
import app.status.CreateScene
import app.status.CreateType
import app.ui.context.checkLogin
import app.ui.context.findEventHostForFragment
import com.bumptech.glide.Glide
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import com.pelneren.moss.business.detail.impl.ui.widget.LikeLottieButton
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.share.api.ShareDownloadService
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo
import app.ui.context.LoginLauncher as ILoginCheck
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.util.ResourceUtils
import creatorpanel.CreatorPanel
import detail.repo.DetailRepo
import detail.video.DetailNavigator
import inspector.api.InspectionResult
import inspector.api.InspectorDataSource
import inspector.api.InspectorTarget
import interceptor.StateInterceptor
import interceptor.StateListener
import interceptor.VideoLikeStore
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediacache.MediaCache
import share.event.ShareUrlResult
import share.event.toParamsMap
import share.util.saveBitmapToShareCache

/**
 * Share content is only ready after onShareClick has run, because every generate method returns
 * null until userInfo holds a non-empty url.
 */
class VideoRightActionButtonViewDelegate : Actions, ShareContentGenerator {

    /**
     * Public and set from outside; the fragment getter falls back to it only when bind has not set
     * _loadFragment. If neither is set, fragment throws UninitializedPropertyAccessException.
     */
    lateinit var _dialogFragment: LoadingDialogView
    lateinit var _loadFragment: BaseFragment
    lateinit var model: Model

    /**
     * Performs like and unlike, and is rebound to the current item's likeStateSource each time
     * that item changes in bind.
     */
    val loginDelegate = VideoLikeStore()
    /**
     * Looked up once in bind. It is null when the view or the detailLikeIcon id is missing, and
     * the listener from createLikeListener handles that case.
     */
    private var likeButton: LikeLottieButton? = null
    /**
     * Result of the most recent onShareClick. Every generate method reads it last and yields null
     * while it is null or its url is empty.
     */
    private var userInfo: ShareUrlResult? = null

    // The load fragment hosts the delegate when bound; otherwise the dialog fragment does.
    val fragment: Fragment
        get() = if (::_loadFragment.isInitialized) {
            _loadFragment
        } else {
            _dialogFragment
        }
    /**
     * Null-safe version of fragment used by getHostFragment; it is null until bind runs, even when
     * a dialog fragment is set.
     */
    val fragment1: BaseFragment?
        get() = if (::_loadFragment.isInitialized) {
            _loadFragment
        } else {
            null
        }
    val dialogFragment1: LoadingDialogView?
        get() = if (::_dialogFragment.isInitialized) {
            _dialogFragment
        } else {
            null
        }
    /**
     * Holds at most one element: the current item's feedItem, or nothing when there is no current
     * item or it has no feedItem.
     */
    val feedItems: List<FeedDisplayItem>
        get() = listOfNotNull(model.currentItemData().value?.feedItem)

    /**
     * Falls back to an empty string when there is no current item.
     */
    fun currentFeedId(): String {
        return model.currentItemData().value?.feedId ?: ""
    }

    /**
     * These overrides expose the host, dialog, items and feed id through the Actions and
     * ShareContentGenerator interfaces.
     */
    override fun getHostFragment(): BaseFragment? = fragment1

    override fun getLoadingDialog(): LoadingDialogView? = dialogFragment1

    override fun getDisplayItems(): List<FeedDisplayItem> = feedItems

    override fun getShareFeedId(): String = currentFeedId()

    override fun onLikeClick() {
        // Without an event host the click is ignored entirely, and no event is tracked.
        val eventHost = fragment.findEventHostForFragment() ?: return
        val feedId = model.currentItemData().value?.feedId ?: ""
        val isLiked = model.currentItemData().value?.likeState?.value?.isLike

        // is_like is sent as an int; a null like state goes through intOrDefault instead.
        Event(
            "video_like_click",
            mutableMapOf<String, Any>(
                "video_id" to feedId, "state_type" to "visitor",
                "is_like" to isLiked?.toInt().intOrDefault()
            )
        ).trackFragment(fragment)
        // The like state is read again here rather than reusing isLiked. A true value unlikes;
        // false or null likes.
        if (model.currentItemData().value?.likeState?.value?.isLike == true) {
            // The cast throws ClassCastException if the host fragment does not implement
            // LoginLauncher; the same holds for the other ILoginCheck casts.
            loginDelegate.unlike(fragment as ILoginCheck, eventHost)
        } else {
            loginDelegate.like(fragment as ILoginCheck, eventHost)
        }
    }

    override fun onPostClick() {
        // Returns before tracking, so no event is sent when there is no feed item.
        val feedItem = model.currentItemData().value?.feedItem ?: return
        Event(
            "video_post_click",
            mutableMapOf<String, Any>("video_id" to feedItem.feedKey)
        ).trackFragment(fragment)
        VideoPostActivity.open(fragment as ILoginCheck, feedItem)
    }

    override fun onDownloadClick() {
        // Tracked before the null checks, so the event is sent even when no dialog opens.
        Event("download_click").trackFragment(fragment)
        val currentItemData = model.currentItemData().value ?: return
        val isTemplate = currentItemData.cardType == FeedType.ImageTemplateFeed
        val feedItem = currentItemData.feedItem ?: return
        // Template image cards offer every item from itemsData. A null or empty list falls back to
        // the current item alone, and other card types always use the current item alone.
        val applyItems = if (isTemplate) {
            model.itemsData().value?.takeIf { it.isNotEmpty() } ?: listOf(feedItem)
        } else {
            listOf(feedItem)
        }
        // Locates the current item in the offered list. For example, with items [a, b, c] and
        // current id b the index is 1; an id that is not found gives -1, which is raised to 0.
        val index = applyItems.indexOfFirst { it.feedKey == currentItemData.feedId }.coerceAtLeast(0)
        ClaymoreServiceLoader.loadFirst(serviceClass = DetailNavigator::class.java).showVideoMoreDialog(
            fragment.childFragmentManager, VideoMoreDialogArgs(
                displayItems = applyItems, onlyShowDownload = false, currentBeanIndex = index
            )
        )
    }

    override fun onBananaCreateClick() {
        val feedItem = model.currentItemData().value?.feedItem
        if (feedItem == null) {
            Logger.logInfo("VideoRightActionButtonViewDelegate") {
                "onBananaClick feed is null"
            }
            return
        }

        // Tracked only after the null check, unlike onDownloadClick.
        Event("banana_create_click").trackFragment(fragment)
        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        val activity = fragment.requireActivity()
        // Null when there is no event host or its value2 is not an EventModel; openCreate receives
        // that null as is.
        val eventUploader = fragment.findEventHostForFragment()?.value2 as? EventModel
        // Feed types that support omni reference open the OMNI creator. All others open the A2I
        // creator with an image reference.
        if (feedItem.feedType.supportsOmniReference) {
            creatorPanel.openCreate(
                activity,
                CreateInitParam(feedAsset = feedItem.feedSource,
                createScene = CreateScene.OMNI_REFERENCE,
                type = CreateType.OMNI),
                eventUploader
            )
        } else {
            // Template feeds pass the selected image position, with a negative index raised to 0.
            // Other feed types pass their source unchanged.
            val sourceWithSelection = if (feedItem.feedType == FeedType.ImageTemplateFeed) {
                feedItem.feedSource.copy(selectedImageIndex = feedItem.index.coerceAtLeast(0))
            } else {
                feedItem.feedSource
            }
            creatorPanel.openCreate(
                activity,
                CreateInitParam(feedAsset = sourceWithSelection,
                createScene = CreateScene.IMAGE_REFERENCE,
                type = CreateType.A2I),
                eventUploader
            )
        }

    }

    override fun onAiEditClick() {
        val feedId = model.currentItemData().value?.feedId ?: ""
        // Tracked without a context and before the login check, so it is sent even when the user
        // does not log in.
        Event("ai_edit_click")
            .putString("function", "ai_edit")
            .putString("entity_id", feedId)
            .trackWithoutContext()
        (fragment as ILoginCheck).checkLogin { isLoggedIn ->
            if (!isLoggedIn) return@checkLogin
            // The item and activity are read inside the login callback, so they reflect the state
            // when login completes rather than when the button was tapped.
            val feedItem = model.currentItemData().value?.feedItem ?: return@checkLogin
            val activity = fragment.activity ?: return@checkLogin
            // Tied to the fragment's lifecycleScope, so the face check and launch are cancelled
            // with it.
            fragment.lifecycleScope.launch {
                // The description value is used as the image source for face detection and also as
                // fileID. The editor opens only after the download and inspection finish.
                val hasFace = detectFace(activity, feedItem.getDescription())
                ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(
                    activity, LorbeRiaBuilder.build(
                        "rn_bundle_create_android", "editImage"
                    ) {
                        putJsonParam(
                            "image", ImageParam(
                                fileID = feedItem.getDescription(),
                                imageUri = feedItem.getPreviewUrl(),
                                hasFace = hasFace,
                                entrance = "detail_ai_edit"
                            )
                        )
                    }
                )
            }
        }
    }

    /**
     * Runs on Dispatchers.IO from app.executor, downloads the image to a file through Glide by
     * blocking on get(), and asks InspectorDataSource for face details. Any exception, a missing
     * Face entry, or a result of another type yields false.
     */
    private suspend fun detectFace(context: Context, imageId: String?): Boolean = withContext(Dispatchers.IO) {
        try {
            val file = Glide.with(context).asFile().load(imageId).submit().get()
            val uri = Uri.fromFile(file)
            val inspectorDataSource = ClaymoreServiceLoader.loadFirst(InspectorDataSource::class.java)
            val result = inspectorDataSource.loadDetails(context, uri, setOf(InspectorTarget.Face))
            val details = result[InspectorTarget.Face]
            (details as? InspectionResult.Face)?.hasFace ?: false
        } catch (e: Exception) {
            Logger.logError("VideoRightActionButtonViewDelegate") {
                "detectFace failed: ${e.message}"
            }
            false
        }
    }

    /**
     * Resolves a local image file for the current item. It uses the shared MediaCache file cache
     * first; otherwise it downloads a bitmap through Glide inside ResourceUtils.runSafely and
     * saves it to the share cache. The completion gets null on an empty url, when no file is
     * produced, or when no share url is set.
     */
    override fun generateImageContent(completion: (ShareImage.Content?) -> Unit) {
        fragment.lifecycleScope.launch {
            val coverUrl = model.currentItemData().value?.feedItem?.getUri()
            Logger.logInfo("DetailShare") {
                "generateImageContent: originUrl=$coverUrl, coverURL=${model.currentItemData().value?.feedItem?.getDescription()}"
            }
            if (coverUrl.isNullOrEmpty()) {
                completion.invoke(null)
                return@launch
            }
            val cachedFile: File? = MediaCache.fileCache[coverUrl]?.get()
            val file = cachedFile?.also {
                Logger.logDebug("DetailShare") { "get image file from cache $it" }
            } ?: withContext(Dispatchers.IO) {
                ResourceUtils.runSafely {
                    // Blocking get() is acceptable here only because this block runs on the IO
                    // dispatcher.
                    val bitmap = Glide.with(fragment).asBitmap().load(coverUrl).submit().get() as Bitmap
                    saveBitmapToShareCache(bitmap)
                }
            }
            if (file == null) {
                completion.invoke(null)
                return@launch
            }
            // Written on both hits and misses. The SoftReference lets the garbage collector drop
            // the entry under memory pressure, which is why the read above also handles a cleared
            // reference.
            MediaCache.fileCache.put(coverUrl, SoftReference(file))
            val userInfo = userInfo
            // Checked only after the file is obtained, so the download and caching still happen
            // when no share url is available.
            if (userInfo == null || userInfo.url.isEmpty()) {
                completion.invoke(null)
                return@launch
            }
            completion.invoke(ShareImage.Content(file, userInfo.url))
        }
    }

    /**
     * Builds link content from userInfo alone. It fails only when the share url is missing or
     * empty; a missing feed item just leaves the text fallback and a null image.
     */
    override fun generateUrlContent(completion: (ShareUrl.Content?) -> Unit) {
        fragment.lifecycleScope.launch {
            val userInfo = userInfo
            if (userInfo == null || userInfo.url.isEmpty()) {
                completion.invoke(null)
                return@launch
            }
            val title = ResourceUtils.getStringRes(R.string.user_post_share_title)
            // Uses the media prompt when it is non-empty; otherwise it uses the no-prompt string
            // resource.
            val text = model.currentItemData().value?.feedItem?.feedSource?.getMediaPrompt()?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getStringRes(R.string.text_video_no_prompt)
            // The same share url is used both as the link target and as the text to copy.
            val targetUrl = userInfo.url
            val imageUrl = model.currentItemData().value?.feedItem?.getDescription()
            val urlToCopy = userInfo.url
            completion.invoke(ShareUrl.Content(targetUrl, title, text, imageUrl, urlToCopy))
        }
    }

    /**
     * Picks a watermarked video url and turns it into a local uri. It tries the uri cache first,
     * then ShareDownloadService. The completion gets null when no url, no uri or no share url is
     * available.
     */
    override fun generateVideoContent(completion: (ShareVideo.Content?) -> Unit) {
        fragment.lifecycleScope.launch {
            val feedItem = model.currentItemData().value?.feedItem
            var videoUrl: String? = null

            feedItem?.let {
                Logger.logInfo("DetailShare") {
                    "generateVideoContent urls: feedURL=${feedItem.getVideoUrls().feedURL}, " +
                            "withWatermark=${feedItem.getVideoUrls().downloadURLWithWatermark}, " +
                            "withoutWatermark=${feedItem.getVideoUrls().downloadURLWithoutWatermark}, " +
                            "withAIWatermark=${feedItem.getVideoUrls().downloadURLWithAIWatermark}, " +
                            "withGaldelinWatermark=${feedItem.getVideoUrls().downloadURLWithGaldelinWatermark}"
                }
                // Order of preference: the galdelin watermark url, then the watermark url. Empty
                // strings count as missing.
                videoUrl = feedItem.getVideoUrls().downloadURLWithGaldelinWatermark.ifEmpty { null }
                    ?: feedItem.getVideoUrls().downloadURLWithWatermark.ifEmpty { null }
                if (videoUrl == null) {
                    // The batch download is requested only when both urls are empty. It takes the
                    // first bean, preferring its galdelin watermark url.
                    videoUrl = DetailRepo.batchDownloadVideos(listOf(feedItem.feedKey))
                        ?.takeIf { result -> result.isSuccess }
                        ?.payload
                        ?.urls
                        ?.map { bean -> bean.downloadURLWithGaldelinWatermark.ifEmpty { null } ?: bean.downloadURLWithWatermark }
                        ?.firstOrNull()
                }
            }

            // videoUrl stays null when there is no current feed item, so the next check ends with
            // null.
            Logger.logInfo("DetailShare") { "generateVideoContent selected videoUrl=$videoUrl" }
            if (videoUrl.isNullOrEmpty()) {
                completion.invoke(null)
                return@launch
            }
            // On a cache miss, ShareDownloadService downloads the video and the first returned uri
            // is used; an empty result leads to null.
            val videoUri = MediaCache.uriCache[videoUrl]?.get()?.also {
                Logger.logDebug("DetailShare") { "get video uri from cache $it" }
            } ?: ClaymoreServiceLoader.loadFirst(ShareDownloadService::class.java).downloadVideos(fragment, listOf(videoUrl)).await().firstOrNull()
            if (videoUri == null) {
                completion.invoke(null)
                return@launch
            }
            // Refreshes the soft cache entry, including on a cache hit.
            MediaCache.uriCache.put(videoUrl, SoftReference(videoUri))
            val userInfo = userInfo
            if (userInfo == null || userInfo.url.isEmpty()) {
                completion.invoke(null)
                return@launch
            }
            completion.invoke(ShareVideo.Content(videoUri, userInfo.url))
        }
    }

    override fun onShareClick() {
        // Runs in lifecycleScope because generateShareVideoUrl is called from a coroutine here.
        fragment.lifecycleScope.launch {
            val feed = model.currentItemData().value
            val cardType = feed?.cardType
            // contentType is only for analytics: template and video cards count as video, image
            // cards as image, and anything else as an empty string.
            val contentType = when (cardType) {
                FeedType.VideoFeed, FeedType.TemplateFeed -> "video"
                FeedType.ImageFeed -> "image"
                else -> ""
            }
            // A missing current item sends an empty feed id.
            val shareInfo = ClaymoreServiceLoader.loadFirst(ShareApi::class.java).generateShareVideoUrl(
                feed?.feedId ?: "",
                model.shareSource(),
                AccountManager.getCurrentUser()?.userId
            )
            // Stored before the panel is shown, so the generate methods that the panel may call
            // can see the url.
            userInfo = shareInfo
            // stateType is personal only when isOwner is exactly true; a null value counts as
            // visitor. templateId falls back to an empty string.
            val eventParams = ImmutableShareEventParamsModel(
                entityId = feed?.feedId ?: "",
                stateType = if (model.isOwner().value == true) "personal" else "visitor",
                shareId = shareInfo.shareId,
                templateId = feed?.feedItem?.feedSource?.getTemplateId()?.takeIf { it.isNotEmpty() } ?: "",
                contentType = contentType
            )
            Event("share_click", eventParams.toParamsMap().toMutableMap()).trackFragment(fragment)
            // The panel type follows the card: videos share as video, images as image, anything else as a link.
            val sharePanel = ClaymoreServiceLoader.loadFirst(ShareApi::class.java).createSharePanelSetting(
                false,
                this@VideoRightActionButtonViewDelegate,
                eventParams,
                when (cardType) {
                    FeedType.VideoFeed, FeedType.TemplateFeed -> "video"
                    FeedType.ImageFeed -> ShareImage.getType()
                    else -> ShareUrl.linkType
                }
            )
            // ShareApi is loaded again for each call rather than kept in a local.
            ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
                .showSharePanel(sharePanel, fragment.childFragmentManager, eventParams)
        }
    }

    /**
     * Must run before any click handler, because those handlers read the lateinit model and,
     * through fragment, the host.
     */
    override fun bind(v: BaseFragment, model: Model) {
        _loadFragment = v
        this.model = model
        // Each emission rebinds the like store to the new item's likeStateSource, scoped to the
        // view lifecycle.
        model.currentItemData().observe(v.viewLifecycleOwner) {
            loginDelegate.bind(v.viewLifecycleOwner, it.likeStateSource)
        }
        // Found in the view present at bind time; a view recreated later is not searched again.
        likeButton = v.view?.findViewById(R.id.detailLikeIcon)
        // StateInterceptor holds one global listener, and the last writer wins. Installing here
        // covers the first frame; re-installing on resume takes the slot back from any other
        // instance that set it meanwhile.
        StateInterceptor.listener = createLikeListener()
        v.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    StateInterceptor.listener = createLikeListener()
                }

                // Clearing on pause stops animations from playing in the background.
                // showIconImmediately puts the button back to its static icon, so no animation is
                // left half-played.
                Lifecycle.Event.ON_PAUSE -> {
                    StateInterceptor.listener = null
                    likeButton?.showIconImmediately()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Cleared again on destroy so the global slot keeps no reference to this
                    // delegate's likeButton.
                    StateInterceptor.listener = null
                }

                else -> {}
            }
        })
    }

    /**
     * Each callback forwards to likeButton. When the button is null, it calls onPipelineRelease
     * directly, so the release callback runs in either case.
     */
    fun createLikeListener(): StateListener {
        return object : StateListener {
            override fun playAnimation(onPipelineRelease: () -> Unit) {
                val button = likeButton
                if (button == null) {
                    onPipelineRelease()
                    return
                }
                button.playAnimation(onPipelineRelease)
            }

            override fun transitionToIcon(onPipelineRelease: () -> Unit) {
                val button = likeButton
                if (button == null) {
                    onPipelineRelease()
                    return
                }
                button.transitionToIcon(onPipelineRelease)
            }
        }
    }
}
