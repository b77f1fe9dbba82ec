/*
 * Backs the owner's view of one detail item. It holds the opened display item and serves as host
 * for the top bar, menu, player, media, action bar, share, favorite and info components, exposing
 * LiveData to each. Data flows from displayItemLive: its observer rebuilds videoStateItem, which
 * feeds the card-type flags and most derived texts, visibilities and action lists. fetchItemDetail
 * starts a coroutine that picks fetchVideoDetail or fetchBatchDetailForAssets by entrance scene;
 * each loads in the background, then writes pager data, page indices, displayItemLive and
 * pageStateLive. Several sources are kept active with empty observeForever calls so their values
 * stay current without a UI observer. Buffering indicators show only after a 500 ms delay posted
 * on mainHandler.
 */
package com.pelneren.moss.business.detail.impl.ui.owner

import actionbar.ActionBarComponent
import actionbar.ActionItem
import actionbar.FavoriteComponent
import actionbar.ShareComponent
import album.ImageAlbumAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import bus.EventCenter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.CardType
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.feedStatus
import com.pelneren.moss.common.bean.video.fileSize
import com.pelneren.moss.common.bean.video.isAiEditFeed
import com.pelneren.moss.common.bean.video.isBookmarked
import com.pelneren.moss.common.bean.video.isDownloadForbidden
import com.pelneren.moss.common.bean.video.isImageFeed
import com.pelneren.moss.common.bean.video.isReferableImage
import com.pelneren.moss.common.bean.video.isReferableVideo
import com.pelneren.moss.common.bean.video.isRestricted
import com.pelneren.moss.common.bean.video.isToolFeed
import com.pelneren.moss.common.bean.video.mainMedia
import com.pelneren.moss.common.bean.video.modelName
import com.pelneren.moss.common.bean.video.prompt
import com.pelneren.moss.common.bean.video.relatedFeedId
import com.pelneren.moss.common.bean.video.tags
import com.pelneren.moss.common.bean.video.templateName
import com.pelneren.moss.common.bean.video.toolType
import com.pelneren.moss.common.util.ResourceUtils
import core.ErrorCode
import core.PagerItem
import create.CreateMode
import create.CreateStatus
import create.GenerateType
import create.createStatusOf
import createapi.CreateApi
import debug.DebugService
import detailpart.InfoComponent
import detailpart.MediaComponent
import detailpart.MenuComponent
import detailpart.PlayerComponent
import detailpart.TagItem
import detailpart.TopBarComponent
import dispatch.backgroundDispatcher
import entry.CreateEntryConfig
import event.FeedDeletedEvent
import ext.combine
import ext.mainHandler
import ext.orDefault
import feedmodel.batchId
import feedmodel.downloadUrl
import feedmodel.splitToDisplayItems
import feedmodel.toDisplayItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogConfig
import app.log2.Logger
import media.VideoSource
import net.isSuccess
import net.requireData
import page.BasePageViewModel
import page.ErrorState
import app.paging.LoadingState
import page.PagerData
import page.PagerUpdate
import page.SuccessState
import pageindex.PageIndex
import app.feed.ui.PlayerState
import repository.DetailRepository
import services.ServiceRegistry
import threshold.MediaThreshold
import videostate.VideoStateItem

/**
 * Built by Factory from a fragment item. videoStateItem defaults to a state created from that
 * item's display item, so the card type is known from the moment of construction.
 */
class OwnerDetailItemViewModel(
    val item: OwnerDetailItemFragment.Item,
    override val videoStateItem: MutableLiveData<VideoStateItem> =
        MutableLiveData(VideoStateItem.create(item.displayItem))
) : BasePageViewModel(), TopBarComponent.Host, MenuComponent.Host, PlayerComponent.Host, MediaComponent.Host,
    ActionBarComponent.Host, ShareComponent.Host, FavoriteComponent.Host, InfoComponent.Host {

    /**
     * Set only by the fetch paths when a multi-item pager is built: a batch with more than one
     * item, or an image template with more than one media. fetchBatchDetailForAssets clears it to
     * null for a single item. Its playState is carried over whenever videoStateItem is recreated.
     */
    override var currentEntity: VideoStateItem? = null
        private set

    /**
     * Mirrors videoStateItem's card type. The empty forever-observer activates the mediator, so
     * the source is attached at once. That lets the isVideoLive, isImageLive and isAudioLive maps
     * below hold values synchronously, which scrollIndex relies on during construction.
     */
    val cardTypeLive: MediatorLiveData<CardType?> = MediatorLiveData<CardType?>().apply {
        addSource(videoStateItem) { value = it.cardType }
        observeForever { }
    }

    /**
     * Null while no card type is known; the forever-observer keeps the mapped value current for
     * synchronous reads, and the image and audio flags below work the same way.
     */
    override val isVideoLive: LiveData<Boolean?> = cardTypeLive.map { it?.isVideo }.apply { observeForever { } }

    override val isImageLive: LiveData<Boolean?> = cardTypeLive.map { it?.isImage }.apply { observeForever { } }

    override val isAudioLive: LiveData<Boolean?> = cardTypeLive.map { it?.isAudio }.apply { observeForever { } }

    /**
     * Starts at the item's media index, clamped to at least 0 (for example -1 becomes 0), but only
     * for image cards; every other card starts at 0. This reads isImageLive during construction,
     * which works only because the forever-observers above have already given it a value.
     */
    override var scrollIndex: Int =
        if (isImageLive.value == true) item.displayItem.mediaIndex.coerceAtLeast(0) else 0

    /**
     * Central source of the shown item. Each value, including the initial one delivered when the
     * forever-observer attaches, rebuilds videoStateItem from the new item while keeping
     * currentEntity's play state. Components reading videoStateItem therefore follow every page
     * change.
     */
    override val displayItemLive: MutableLiveData<FeedDisplayItem> = MutableLiveData(item.displayItem).also { live ->
        live.observeForever { displayItem ->
            Logger.debug(TAG, LogConfig(true)) {
                "displayItem: feedId=${displayItem.feedId}, mediaIndex=${displayItem.mediaIndex}"
            }
            // The favorite state before and after the rebuild is read only for the debug log, to
            // show whether recreating the state changed it.
            val oldFavoriteState = videoStateItem.value?.favoriteLive?.value?.data?.isFavorite
            videoStateItem.value = VideoStateItem.create(displayItem, currentEntity?.playState)
            val newFavoriteState = videoStateItem.value?.favoriteLive?.value?.data?.isFavorite
            Logger.debug(TAG) {
                "displayItem observer: recreated videoStateItem, oldFavoriteState=$oldFavoriteState, newFavoriteState=$newFavoriteState, displayItemIsBookmarked=${displayItem.feed.isBookmarked()}"
            }
        }
    }

    /**
     * Derives the generation status from each displayed item; it is kept active so hideActionBars
     * receives every status change.
     */
    override val createStatusLive: LiveData<CreateStatus> =
        displayItemLive.map { createStatusOf(it) }.apply { observeForever { } }

    /**
     * Turns true once fetchItemDetail's coroutine ends, whether the fetch succeeded, failed or
     * threw, because it is set in a finally block.
     */
    val isFetchFinished: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Initial image pages come from splitting the opened feed into display items and keeping only
     * image feeds. When splitting yields null, the list holds just the opened item if it is an
     * image feed, and is empty otherwise. Both fetch paths can replace this with a Refresh.
     */
    val imagePagerData: MutableLiveData<PagerData> = MutableLiveData(
        PagerData(
            PagerUpdate.Refresh,
            item.displayItem.feed.splitToDisplayItems()
                ?.filter { it.feed.isImageFeed() }
                ?.map { ImageDetailItemFragment.Item(it) }
                ?: mutableListOf<ImageDetailItemFragment.Item>().apply {
                    if (item.displayItem.feed.isImageFeed()) {
                        add(ImageDetailItemFragment.Item(item.displayItem))
                    }
                }
        )
    )

    /**
     * Starts with one audio page for an audio card, unless entranceScene is "assets". In that
     * scene the list starts empty and fetchBatchDetailForAssets fills it.
     */
    val audioPagerData: MutableLiveData<PagerData?> = MutableLiveData(
        PagerData(
            PagerUpdate.Refresh,
            mutableListOf<PagerItem>().apply {
                if (item.displayItem.cardType.isAudio && item.entranceScene != "assets") {
                    add(DetailAudioPageFragment.Item(item.displayItem, 0))
                }
            }
        )
    )

    /**
     * Null until a fetch sets an audio page index; audioIndexLive reports 0 for null.
     */
    val audioIndexHolder: MutableLiveData<PageIndex?> = MutableLiveData()

    /**
     * Reports 0 when the pager data is null.
     */
    val audioCountLive: LiveData<Int> = audioPagerData.map { it?.items?.size ?: 0 }

    val audioIndexLive: LiveData<Int> = audioIndexHolder.map { it?.index ?: 0 }

    /**
     * Audio progress, duration and buffering are written from outside this class; progressLive and
     * durationLive switch to the first two whenever the card is audio.
     */
    val audioProgressLive: MutableLiveData<Int> = MutableLiveData(0)

    val audioDurationLive: MutableLiveData<Int> = MutableLiveData(0)

    val audioBufferingLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 缓冲持续 500ms 且未在播放时才展示缓冲状态
     */
    val showAudioBufferingLive: MutableLiveData<Boolean> = MutableLiveData(false).also { showLive ->
        val showTask = Runnable { showLive.value = true }
        // Each buffering start posts showTask 500 ms ahead. Any non-buffering value, or buffering
        // while isPlayingLive is true, cancels a pending task and hides the indicator at once.
        // Example: buffering at 0 ms and stopping at 300 ms never shows it.
        audioBufferingLive.observeForever { buffering ->
            if (buffering == true && isPlayingLive.value != true) {
                mainHandler.postDelayed(showTask, 500L)
            } else {
                mainHandler.removeCallbacks(showTask)
                showLive.value = false
            }
        }
    }

    /**
     * Reset to null whenever displayItemLive emits, so any PlayerState held for an earlier item is
     * dropped on page change.
     */
    override val videoInfoLive: MediatorLiveData<PlayerState?> = MediatorLiveData<PlayerState?>().apply {
        addSource(displayItemLive) { value = null }
    }

    /**
     * Null whenever no player state is held.
     */
    override val videoUriLive: LiveData<VideoSource?> = videoInfoLive.map { it?.videoUri }

    /**
     * Follows audioProgressLive for audio cards. Otherwise it follows the progress LiveData of the
     * current PlayerState, falling back to a fresh LiveData holding 0 when the state is null.
     */
    val progressLive: LiveData<Int> = isAudioLive.switchMap { isAudio ->
        if (isAudio == true) {
            audioProgressLive
        } else {
            videoInfoLive.switchMap { state -> state?.progress ?: MutableLiveData(0) }
        }
    }

    /**
     * Same switching as progressLive, but for duration, again falling back to 0 when there is no
     * player state.
     */
    val durationLive: LiveData<Int> = isAudioLive.switchMap { isAudio ->
        if (isAudio == true) {
            audioDurationLive
        } else {
            videoInfoLive.switchMap { state -> state?.duration ?: MutableLiveData(0) }
        }
    }

    /**
     * Recomputed when either displayItemLive or videoStateItem emits. The lambda ignores its first
     * value and takes the download URL from the videoStateItem value, giving an empty string when
     * the state, its display item or the URL is missing.
     */
    override val downloadUrlLive: LiveData<String> =
        MediatorLiveData("").combine(displayItemLive, videoStateItem) { _, state ->
            state?.displayItem?.downloadUrl() ?: ""
        }

    /**
     * Builds album items from the image pages. Only the page whose feedId equals the opened item's
     * feedId starts selected, so after a batch load the originally opened item is marked even when
     * other pages come first.
     */
    override val imageItems: LiveData<List<ImageAlbumAdapter.Item>> = imagePagerData.map { data ->
        data.items.filterIsInstance<ImageDetailItemFragment.Item>().map { pageItem ->
            ImageAlbumAdapter.Item(pageItem.displayItem).also { albumItem ->
                albumItem.isSelected.value = pageItem.displayItem.feedId == item.displayItem.feedId
            }
        }
    }

    /**
     * Current image page index, null until a fetch sets it; imageIndexLive maps null to 0.
     */
    override val indexHolder: MutableLiveData<PageIndex?> = MutableLiveData()

    val imageCountLive: LiveData<Int> = imageItems.map { it.size }

    override val imageIndexLive: LiveData<Int> = indexHolder.map { it?.index ?: 0 }

    /**
     * 缓冲持续 500ms 且未在播放时才展示缓冲状态
     */
    val showBufferingLive: MutableLiveData<Boolean> = MutableLiveData(false).also { showLive ->
        val showTask = Runnable { showLive.value = true }
        // Subscribes to the isBuffering LiveData of each new PlayerState, using the same 500 ms
        // delayed show as the audio indicator; a null state adds no subscription.
        videoInfoLive.observeForever { state ->
            state?.isBuffering?.observeForever { buffering ->
                if (buffering == true && isPlayingLive.value != true) {
                    mainHandler.postDelayed(showTask, 500L)
                } else {
                    mainHandler.removeCallbacks(showTask)
                    showLive.value = false
                }
            }
        }
    }

    /**
     * 图片页码，例如 "1/3"，不足两张时为空
     */
    val indicatorText: MediatorLiveData<String> =
        MediatorLiveData("").combine(indexHolder, imageItems) { index, items ->
            if ((items?.size).orDefault(0) <= 1) {
                ""
            } else {
                "${index?.let { it.index + 1 }}/${items?.size}"
            }
        }

    /**
     * Visible only when indicatorText is non-empty and the card is an image. For example, two
     * images at index 0 give "1/2" and the indicator shows; a single image gives "" and it hides.
     */
    val isIndicatorVisible: MediatorLiveData<Boolean> =
        MediatorLiveData(false).combine(indicatorText, isImageLive) { text, isImage ->
            text != null && text.length > 0 && isImage == true
        }

    override val indexLive: MutableLiveData<Int> = MutableLiveData(0)

    override val isRetryable: MutableLiveData<Boolean> = MutableLiveData(false)

    override val entranceScene: String? = item.entranceScene

    override val isPlayingLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 从 rn_image_edit 进入时，出现过非成功的生成状态后，未成功前隐藏操作栏
     */
    val hideActionBars: LiveData<Boolean> = MediatorLiveData(false).apply {
        // For any other subEntrance no source is added, so the value stays false for the model's
        // whole life.
        if (item.subEntrance == "rn_image_edit") {
            var hasSeenGenerating = false
            // Stays at the initial value false until a non-success status is seen; after that the
            // bars are hidden while not successful and shown on success. A first status of Success
            // therefore keeps the initial false.
            addSource(createStatusLive) { status ->
                val isSuccess = status is CreateStatus.Success
                if (!isSuccess) {
                    hasSeenGenerating = true
                }
                Logger.debug(TAG) {
                    "hideActionBars: createStatus=$status, hasSeenGenerating=$hasSeenGenerating, result=${hasSeenGenerating && status !is CreateStatus.Success}"
                }
                if (hasSeenGenerating) {
                    value = !isSuccess
                }
            }
        }
    }

    /**
     * Lazy, so the mapping is created on first access. It is true for every ImageFeed card, true
     * for other image cards only when entranceScene is "assets", and false for non-image cards.
     */
    override val isReferenceVisible: LiveData<Boolean> by lazy {
        videoStateItem.map { state ->
            if (state.cardType == CardType.ImageFeed) {
                true
            } else {
                state.cardType.isImage && entranceScene == "assets"
            }
        }
    }

    /**
     * Allowed unless the feed reports download as forbidden; a missing display item or feed counts
     * as allowed.
     */
    override val isDownloadAllowed: LiveData<Boolean> = videoStateItem.map { state ->
        state.displayItem?.feed?.isDownloadForbidden() != true
    }

    /**
     * Counted as restricted unless the feed reports false; a missing display item or feed yields
     * true.
     */
    override val isRestrictedLive: LiveData<Boolean> = videoStateItem.map { state ->
        state.displayItem?.feed?.isRestricted() != false
    }

    /**
     * The order of checks decides the label. AI edit and tool feeds come first, then the assets
     * scene, then the card type; unmatched card types fall back to the recreate label.
     */
    override val createButtonText: LiveData<String> = videoStateItem.map { state ->
        if (state.displayItem?.feed?.isAiEditFeed() == true || state.displayItem?.feed?.isToolFeed() == true) {
            ResourceUtils.getString(R.string.app_ai_edit_detail_cta_edit_again)
        } else if (entranceScene == "assets") {
            ResourceUtils.getString(R.string.button_recreate)
        } else {
            when (state.cardType) {
                CardType.TemplateFeed -> ResourceUtils.getString(R.string.template_create_video_button)
                CardType.ImageTemplateFeed -> ResourceUtils.getString(R.string.template_create_image_button)
                CardType.ImageTool -> ResourceUtils.getString(R.string.app_ai_edit_detail_cta_edit_again)
                else -> ResourceUtils.getString(R.string.button_recreate)
            }
        }
    }

    override val isToolFeedLive: LiveData<Boolean> = videoStateItem.map { state ->
        state.displayItem?.feed?.isToolFeed() == true
    }

    override val isImageTemplateLive: LiveData<Boolean> = videoStateItem.map { state ->
        state.cardType == CardType.ImageTemplateFeed
    }

    /**
     * Returns the default text when there is no feed. Referable videos get the reference text, and
     * non-tool feeds get the default text. Only tool feeds look up a settings config for their
     * tool type and tool id.
     */
    override val configLive: LiveData<CreateEntryConfig> = videoStateItem.map { state ->
        val feed = state.displayItem?.feed
            ?: return@map CreateEntryConfig(text = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it))
        if (feed.isReferableVideo()) {
            return@map CreateEntryConfig(text = ResourceUtils.getString(R.string.all_reference))
        }
        if (!feed.isToolFeed()) {
            return@map CreateEntryConfig(text = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it))
        }
        // A null config from settings falls back to the default text.
        val config = ServiceRegistry.get(SettingApi::class.java)
            .getCreateEntryConfig(feed.toolType(), feed.toolInfo.param?.toolId)
            ?: return@map CreateEntryConfig(text = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it))
        // 优先使用按 key 取到的本地化文案
        val localizedText = config.textKey
            ?.takeIf { it.length > 0 }
            ?.let { ServiceRegistry.get(SettingApi::class.java).getLocalizedText(it) }
            ?.takeIf { it.length > 0 }
        if (localizedText != null) {
            return@map config.copy(text = localizedText)
        }
        // Without localized text, the config keeps its own text if that is non-empty, and
        // otherwise takes the default string.
        config.copy(
            text = config.text?.takeIf { it.length > 0 } ?: ResourceUtils.getString(R.string.app_h5_IG_AC_video_it)
        )
    }

    /**
     * Hidden for download-disabled card types and image templates. Other templates show it only
     * when the template media's download size is present, non-empty and not "0", so a size of "0"
     * hides it. Any remaining card shows it only if it is video or audio.
     */
    override val isDownloadVisible: LiveData<Boolean> by lazy {
        videoStateItem.map { state ->
            val cardType = state.cardType
            if (cardType.isDownloadDisabled || cardType == CardType.ImageTemplateFeed) {
                false
            } else if (cardType.isTemplate) {
                val size = state.displayItem?.feed?.metaInfo?.videoTemplate?.media?.downloadUrl?.size
                !(size == null || size.length == 0 || size == "0")
            } else {
                cardType.isVideo || cardType.isAudio
            }
        }
    }

    /**
     * Any card that is neither video nor audio gets the use-as label; video and audio cards get
     * the reference label.
     */
    override val referenceText: LiveData<String> = videoStateItem.map { state ->
        if (!state.cardType.isVideo && !state.cardType.isAudio) {
            ResourceUtils.getString(R.string.image_action_use_as)
        } else {
            ResourceUtils.getString(R.string.all_reference)
        }
    }

    val isOwner: Boolean = true

    /**
     * AI edit feeds always show the title. Other feeds hide it only when they have no template
     * name and are not tool feeds.
     */
    val isTitleVisible: LiveData<Boolean> = displayItemLive.map { displayItem ->
        if (!displayItem.feed.isAiEditFeed()) {
            val templateName = displayItem.feed.templateName()
            if ((templateName == null || templateName.length == 0) && !displayItem.feed.isToolFeed()) {
                return@map false
            }
        }
        true
    }

    /**
     * Tool feeds take precedence over a template name, and with neither the AI edit label is used;
     * titleIconRes below follows the same order so icon and text match.
     */
    val titleText: LiveData<String> = displayItemLive.map { displayItem ->
        if (displayItem.feed.isToolFeed()) {
            ResourceUtils.getString(R.string.app_detail_page_tool_title)
        } else {
            val templateName = displayItem.feed.templateName()
            if (templateName != null && templateName.length != 0) {
                displayItem.feed.templateName()!!
            } else {
                ResourceUtils.getString(R.string.app_ai_edit_detail_label)
            }
        }
    }

    val titleIconRes: LiveData<Int> = displayItemLive.map { displayItem ->
        if (displayItem.feed.isToolFeed()) {
            R.drawable.detail_tool_ic
        } else {
            val templateName = displayItem.feed.templateName()
            if (templateName != null && templateName.length != 0) {
                R.drawable.detail_template_ic
            } else {
                R.drawable.detail_ai_edit_ic
            }
        }
    }

    /**
     * An empty prompt becomes null so isPromptVisible can treat null and empty alike.
     */
    val promptText: LiveData<CharSequence?> = displayItemLive.map { displayItem ->
        val prompt = displayItem.feed.prompt()
        if (prompt.length <= 0) null else prompt
    }

    val isPromptVisible: LiveData<Boolean> = promptText.map { !(it == null || it.length == 0) }

    /**
     * Pairs each tag with the feedId of the displayed item.
     */
    override val tagItems: LiveData<List<TagItem>> = displayItemLive.map { displayItem ->
        displayItem.feed.tags().map { TagItem(displayItem.feedId, it) }
    }

    /**
     * Kept active so the displayed feed list follows every image pager refresh.
     */
    override val displayItems: LiveData<List<FeedDisplayItem>> = imagePagerData.map { data ->
        data.items.filterIsInstance<ImageDetailItemFragment.Item>().map { it.displayItem }
    }.apply { observeForever { } }

    /**
     * These values are taken once from the opened item at construction and are not updated after a
     * fetch replaces the displayed item.
     */
    override val isAiEdit: Boolean = item.displayItem.feed.isAiEditFeed()

    override val reportSource: String = item.reportSource

    override val feedId: String = item.displayItem.feedId

    override val isDesktopLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Rebuilt for each displayed item. When the debug service enables mock actions, the list is a
     * fixed mock list. Otherwise it is the feed's related actions mapped to items, each disabled
     * when the action is not enabled and carrying the action's disabled toast.
     */
    override val toolItems: LiveData<List<ActionItem>> = displayItemLive.map { displayItem ->
        val actions: MutableList<ActionItem> =
            if (ServiceRegistry.get(DebugService::class.java).isMockActionsEnabled()) {
                mutableListOf(
                    ActionItem("enhance", "Enhance", R.drawable.owner_action_enhance_ic, trackName = "enhance"),
                    ActionItem("remove_bg", "Remove BG", R.drawable.owner_action_remove_bg_ic, trackName = "remove_bg"),
                    ActionItem("resize", "Resize", R.drawable.owner_action_resize_ic, trackName = "resize"),
                    ActionItem("retouch", "Retouch", R.drawable.owner_action_retouch_ic, trackName = "retouch"),
                    ActionItem("ai_edit", "AI Edit", R.drawable.owner_action_ai_edit_ic, trackName = "ai_edit"),
                    ActionItem("use_as", "Use as", R.drawable.owner_action_use_as_ic, trackName = "use_as"),
                    ActionItem("use_as_alt", "Use as", R.drawable.owner_action_use_as_alt_ic, trackName = "use_as_alt"),
                    ActionItem("open_in", "Open in", R.drawable.owner_action_open_in_ic, trackName = "open_in"),
                    ActionItem("enhance_2", "Enhance 2", R.drawable.owner_action_enhance_ic, trackName = "enhance_2"),
                    ActionItem("remove_bg_2", "Remove BG 2", R.drawable.owner_action_remove_bg_ic, trackName = "remove_bg_2"),
                    ActionItem("resize_2", "Resize 2", R.drawable.owner_action_resize_ic, trackName = "resize_2"),
                    ActionItem("retouch_2", "Retouch 2", R.drawable.owner_action_retouch_ic, trackName = "retouch_2"),
                    ActionItem("ai_edit_2", "AI Edit 2", R.drawable.owner_action_ai_edit_ic, trackName = "ai_edit_2"),
                    ActionItem("use_as_2", "Use as 2", R.drawable.owner_action_use_as_ic, trackName = "use_as_2"),
                    ActionItem("enhance_3", "Enhance 3", R.drawable.owner_action_enhance_ic, trackName = "enhance_3"),
                    ActionItem("remove_bg_3", "Remove BG 3", R.drawable.owner_action_remove_bg_ic, trackName = "remove_bg_3"),
                    ActionItem("resize_3", "Resize 3", R.drawable.owner_action_resize_ic, trackName = "resize_3"),
                    ActionItem("retouch_3", "Retouch 3", R.drawable.owner_action_retouch_ic, trackName = "retouch_3"),
                    ActionItem(
                        "video_extend",
                        "Extend",
                        R.drawable.owner_action_extend_ic,
                        schema = "examplevideo://enhance?page=video_extend",
                        trackName = "video_extend"
                    )
                )
            } else {
                displayItem.feed.relatedActions.items.map { action ->
                    ActionItem(
                        key = action.name,
                        title = action.name,
                        iconUrl = action.iconUrl,
                        schema = action.schema,
                        disabled = !action.isEnabled,
                        disabledTip = action.disabledToast
                    )
                }.toMutableList()
            }
        // The early return is skipped only for an image template opened from "assets". In every
        // other case the list is returned unchanged, unless the card is an ImageFeed whose model
        // name is in the supported subject-reference model list; a null model name is checked as
        // an empty string.
        if (displayItem.cardType != CardType.ImageTemplateFeed || entranceScene != "assets") {
            val supportModels = ServiceRegistry.get(SettingApi::class.java)
                .setting.supportSubjectReferImageModels
            val isModelSupported = supportModels.contains(displayItem.feed.modelName() ?: "")
            if (displayItem.cardType != CardType.ImageFeed || !isModelSupported) {
                return@map actions
            }
        }
        // The use-as action is appended only to a non-empty list, so a feed with no actions gets
        // none.
        if (actions.isNotEmpty()) {
            actions.add(
                ActionItem(
                    "use_as",
                    ResourceUtils.getString(R.string.image_action_use_as),
                    R.drawable.detail_reference_image_ic,
                    trackName = "use_as",
                    onClick = onClick@{ context ->
                        val feed = if (displayItem.cardType == CardType.ImageTemplateFeed) {
                            // For image templates the feed is copied with the current media index,
                            // clamped to at least 0, so the chosen media index travels with the
                            // feed; for example, -1 becomes 0.
                            displayItem.feed.copy(mediaIndex = displayItem.mediaIndex.coerceAtLeast(0))
                        } else {
                            displayItem.feed
                        }
                        // Opening the create page needs a FragmentActivity; with any other context
                        // the click does nothing.
                        val activity = context as? FragmentActivity ?: return@onClick
                        ServiceRegistry.get(CreateApi::class.java).openCreatePage(
                            activity,
                            feed,
                            CreateMode.IMAGE_REFERENCE,
                            GenerateType.A2I,
                            extras = null
                        )
                    }
                )
            )
        }
        actions
    }

    /**
     * Returns false only when a threshold is exceeded. A feed that is neither a referable video
     * nor a referable image passes, and so does any check whose threshold field is null.
     */
    override fun canRefer(feed: Feed): Boolean {
        // referThreshold falls back to a default MediaThreshold if reading the setting throws.
        val threshold = referThreshold()
        if (feed.isReferableVideo()) {
            threshold.maxFileSize?.let { maxFileSize ->
                if (feed.fileSize() > maxFileSize) {
                    return false
                }
            }
        } else if (feed.isReferableImage()) {
            threshold.maxFileSize?.let { maxFileSize ->
                if (feed.fileSize() > maxFileSize) {
                    return false
                }
            }
            // A missing main media, or a width or height that is not positive, skips the shape
            // checks and allows the reference.
            val media = feed.mainMedia() ?: return true
            val width = media.width
            val height = media.height
            if (width <= 0L || height <= 0L) {
                return true
            }
            // Example: 1920 by 1080 gives a ratio of about 1.78, which is checked against the min
            // and max ratios; the product of 2,073,600 pixels is checked against maxPixels.
            val ratio = width.toFloat() / height
            threshold.minAspectRatio?.let { if (ratio < it) return false }
            threshold.maxAspectRatio?.let { if (ratio > it) return false }
            threshold.maxPixels?.let { if (width * height > it) return false }
        }
        return true
    }

    /**
     * Runs on viewModelScope, so the suspend fetches resume on the main thread and can set
     * LiveData values directly after their background calls.
     */
    fun fetchItemDetail() {
        viewModelScope.launch {
            try {
                Logger.info(TAG) {
                    "fetchItemDetail: start, entranceScene=$entranceScene, feedId=${item.displayItem.feedId}, batchID=${item.displayItem.batchId()}, feedStatus=${item.displayItem.feed.feedStatus()}, feedType=${item.displayItem.feed.type}, cardType=${item.displayItem.cardType}"
                }
                // Shows the loading state only when neither the opened feed nor the currently
                // displayed feed is an image, so image pages that already have content are not
                // covered by a loading view.
                if (!item.displayItem.feed.isImageFeed()) {
                    if (displayItemLive.value?.feed?.isImageFeed() != true) {
                        pageStateLive.value = LoadingState()
                    }
                }
                // The "assets" and "image_edit" scenes load the batch; every other scene,
                // including null, loads the single item.
                if (entranceScene != "assets" && entranceScene != "image_edit") {
                    fetchVideoDetail()
                } else {
                    fetchBatchDetailForAssets()
                }
            } finally {
                isFetchFinished.value = true
            }
        }
    }

    /**
     * Loads the opened item's batch in the background and rebuilds the image or audio pager from
     * it.
     */
    private suspend fun fetchBatchDetailForAssets() {
        val result = withContext(backgroundDispatcher) {
            DetailRepository.fetchBatchDetail(item.displayItem.batchId(), item.batchScene)
        }
        Logger.info(TAG) {
            val batchFeed = if (result.isSuccess()) result.requireData().batchFeed else null
            "fetchBatchDetailForAssets: requestSuccess=${result.isSuccess()}, statusCode=${result?.error?.statusCode}, batchFeed=${batchFeed != null}, feedsSize=${batchFeed?.feeds?.size}"
        }
        if (result.isSuccess() && result.requireData().batchFeed != null) {
            val batchFeed = result.requireData().batchFeed
            // 视频类只保留与当前条目关联的 feed
            val filteredBatch = if (CardType.fromType(batchFeed?.type ?: item.displayItem.feed.type).isVideo) {
                val feedId = item.displayItem.feedId
                result.requireData().batchFeed?.let { batch ->
                    batch.copy(feeds = batch.feeds.filter { it.relatedFeedId() == feedId })
                }
            } else {
                result.requireData().batchFeed
            }
            val feeds = filteredBatch?.feeds ?: emptyList()
            if (feeds.isNotEmpty()) {
                val feedType = filteredBatch?.type ?: item.displayItem.feed.type
                // Any type that matches no entry maps to NotSupported.
                val cardType = CardType.entries.firstOrNull { it.typeValue == feedType } ?: CardType.NotSupported
                // A single image-template feed with more than one media expands into one display
                // item per media index; for example, one feed with 3 medias gives items for
                // indices 0, 1 and 2.
                val displayItems = if (cardType == CardType.ImageTemplateFeed && feeds.size == 1) {
                    val feed = feeds.first()
                    val medias = feed.metaInfo.imageTemplate?.medias ?: emptyList()
                    if (medias.size > 1) {
                        medias.mapIndexed { index, _ -> feed.toDisplayItem(index) }
                    } else {
                        feeds.map { it.toDisplayItem() }
                    }
                } else {
                    feeds.map { it.toDisplayItem() }
                }
                // Position of the opened item in the new list, or 0 when it is absent.
                val index = displayItems.indexOfFirst { it.feedId == item.displayItem.feedId }.coerceAtLeast(0)
                // Anything that is neither an audio batch nor an opened audio card goes to the
                // image pager. Audio goes to the audio pager, with each page given its list
                // position.
                if (cardType != CardType.AudioFeed && !item.displayItem.cardType.isAudio) {
                    imagePagerData.value = PagerData(
                        PagerUpdate.Refresh,
                        displayItems.map { ImageDetailItemFragment.Item(it) }
                    )
                    indexHolder.value = PageIndex(index)
                } else {
                    audioPagerData.value = PagerData(
                        PagerUpdate.Refresh,
                        displayItems.mapIndexed { position, displayItem ->
                            DetailAudioPageFragment.Item(displayItem, position)
                        }
                    )
                    audioIndexHolder.value = PageIndex(index)
                }
                // getOrNull guards the index; first() cannot fail here because feeds is non-empty
                // in this branch.
                val displayItem = displayItems.getOrNull(index) ?: displayItems.first()
                displayItemLive.value = displayItem
                // Setting displayItemLive above already rebuilt videoStateItem using the previous
                // currentEntity. The next two lines update currentEntity, kept only for multi-item
                // batches, and rebuild videoStateItem again with that entity's play state.
                currentEntity = if (displayItems.size > 1) VideoStateItem.create(displayItem) else null
                videoStateItem.value = VideoStateItem.create(displayItem, currentEntity?.playState)
                pageStateLive.value = SuccessState()
            } else if (!item.displayItem.feed.isImageFeed()) {
                if (displayItemLive.value?.feed?.isImageFeed() != true) {
                    pageStateLive.value = ErrorState(onRetry = { fetchItemDetail() })
                }
            }
        } else if (!item.displayItem.feed.isImageFeed()) {
            if (displayItemLive.value?.feed?.isImageFeed() != true) {
                pageStateLive.value = ErrorState(onRetry = { fetchItemDetail() })
            }
        }
        // A deleted-item status code posts FeedDeletedEvent with the opened feedId, regardless of
        // which branch ran above.
        if (result?.error?.statusCode == ErrorCode.VIDEO_DELETED.code) {
            EventCenter.getDefault().post(FeedDeletedEvent(item.displayItem.feedId))
        }
    }

    /**
     * Loads the single feed by the opened feedId and entrance scene, then routes the result by
     * card type.
     */
    suspend fun fetchVideoDetail() {
        val result = withContext(backgroundDispatcher) {
            DetailRepository.fetchVideoDetail(item.displayItem.feedId, item.entranceScene)
        }
        Logger.info(TAG) {
            val feedNotNull: Any = if (result.isSuccess()) result.requireData().feed != null else "N/A"
            "fetchVideoDetail: requestSuccess=${result.isSuccess()}, feedNotNull=$feedNotNull, statusCode=${result?.error?.statusCode}"
        }
        if (result.isSuccess() && result.requireData().feed != null) {
            val feed = result.requireData().feed!!
            val displayItem = feed.toDisplayItem()
            val medias = feed.metaInfo.imageTemplate?.medias ?: emptyList()
            // An image template with more than one media fills the image pager with one page per
            // media index, sets currentEntity, and shows the first page at index 0.
            if (displayItem.cardType == CardType.ImageTemplateFeed && medias.size > 1) {
                currentEntity = VideoStateItem.create(displayItem)
                val displayItems = medias.mapIndexed { index, _ -> feed.toDisplayItem(index) }
                imagePagerData.value = PagerData(
                    PagerUpdate.Refresh,
                    displayItems.map { ImageDetailItemFragment.Item(it) }
                )
                displayItemLive.value = displayItems.first()
                indexHolder.value = PageIndex(0)
            } else {
                // Other image cards get one image page and other audio cards one audio page at
                // index 0; video cards change no pager, only displayItemLive.
                if (displayItem.cardType.isImage) {
                    imagePagerData.value = PagerData(
                        PagerUpdate.Refresh,
                        mutableListOf(ImageDetailItemFragment.Item(displayItem))
                    )
                } else if (displayItem.cardType.isAudio) {
                    audioPagerData.value = PagerData(
                        PagerUpdate.Refresh,
                        mutableListOf(DetailAudioPageFragment.Item(displayItem, 0))
                    )
                    audioIndexHolder.value = PageIndex(0)
                }
                displayItemLive.value = displayItem
            }
            pageStateLive.value = SuccessState()
        } else if (!item.displayItem.feed.isImageFeed()) {
            if (displayItemLive.value?.feed?.isImageFeed() != true) {
                pageStateLive.value = ErrorState(onRetry = { fetchItemDetail() })
            }
        }
        if (result?.error?.statusCode == ErrorCode.VIDEO_DELETED.code) {
            EventCenter.getDefault().post(FeedDeletedEvent(item.displayItem.feedId))
        }
    }

    /**
     * 引用素材的阈值配置，读取失败时使用默认值
     */
    fun referThreshold(): MediaThreshold {
        return runCatching {
            ServiceRegistry.get(SettingApi::class.java).setting.referMediaThresholdConfig.subject.threshold
        }.getOrDefault(MediaThreshold())
    }

    /**
     * Lets the fragment create this view model with its item through ViewModelProvider.
     */
    class Factory(
        private val item: OwnerDetailItemFragment.Item
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Whatever modelClass is requested, this always returns an OwnerDetailItemViewModel,
            // cast unchecked to T.
            return OwnerDetailItemViewModel(item) as T
        }
    }

    companion object {
        /**
         * Log tag used by every Logger call in this class.
         */
        const val TAG = "OwnerDetailItemViewModel"
    }
}
