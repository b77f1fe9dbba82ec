/*
 * Holds the state of one item on the detail page and loads its full data. fetchItemDetail picks a
 * request by entrance scene. "assets" and "image_edit" go to fetchImageEditDetail or
 * fetchBatchDetailForAssets, and any other scene goes to a single feed-detail request. Each path
 * fills displayItemsState with the pages, changeIndexState with the shown index and
 * displayItemState with the shown item, and sets the paging state. Every new displayItemState
 * value rebuilds videoStateItem, on which the bottom and right action-button delegates are built.
 * Several derived LiveData get an empty observeForever so their values stay computed while no view
 * observes them.
 */
package video.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.feed.videoext.coverUrl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import login.LoginResultCode
import org.greenrobot.eventbus.EventBus
import app.common3.intOrDefault
import app.common3.mainHandler
import app.common3.mergeTwoWithFlag as mergeTwoWithFlagDefault
import app.executor.AppDispatchers
import event.FeedDeletedEvent as VideoDeletedEvent
import feed.card.FeedItemDelegate
import app.feed.ui.ActionButtonContract
import app.feed.ui.ActionButtonState
import app.feed.ui.DetailState
import app.feed.ui.ImageDetailContract
import app.feed.ui.DialogState
import app.feed.ui.ImageDetailState
import app.feed.ui.ListState
import app.feed.ui.PlayerState
import app.feed.ui.ToolbarState
import app.feed.ui.VideoBottomActionButtonModelDelegate
import app.feed.ui.VideoRightActionButtonModelDelegate
import app.feed.ui.VideoTagModel
import app.feed3.BatchFeed
import app.feed3.batchId
import app.feed3.selectedId
import app.feed3.toDisplayItemAt
import app.feed3.toImageTemplateDisplayItems
import app.log2.LogOptions
import app.log2.Logger
import app.network.response.isSuccessWithData
import app.network.response.requireData
import app.paging.LoadAction
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.PagingData
import app.paging.StatefulViewModel
import app.status.Status2
import app.status.toItem
import app.ui.binding3.ChangeIndex
import app.video.VideoModel
import app.config3.ToolDetailConfig
import app.video.toVideoItem
import app.video.model.PlayerViewModel
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getFeedId
import com.pelneren.moss.common.bean.video.getFeedTitle
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getOriginFiles
import com.pelneren.moss.common.bean.video.getSourceFileId
import com.pelneren.moss.common.bean.video.getStatusValue
import com.pelneren.moss.common.bean.video.getTags
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.isInListC
import com.pelneren.moss.common.util.ResourceUtils
import detail.repo.DetailRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videostate.VideoStateItemDelegate

class VideoDetailItemViewModel(
    item: DetailItem,
    videoStateItem: MutableLiveData<VideoStateItemDelegate> = MutableLiveData(VideoStateItemDelegate.Factory.create(item.displayItem))
) : StatefulViewModel(), ToolbarState,
    ActionButtonState,
    ListState,
    PlayerState, DialogState, ImageDetailState, DetailState,
    ImageDetailContract.ImagePagerModel {
    override val videoState: MediatorLiveData<PlayerViewModel> get() = playerState

    /**
     * Reading lazyLoading.value builds its mapping on first access, so nothing is derived from
     * stateItem() until some caller asks for loadingState.
     */
    val loadingState: LiveData<Boolean> get() = lazyLoading.value

    override val selectedFeedId: LiveData<String> get() = selectedFeedIdState

    private var selectedState: VideoStateItemDelegate? = null
    /**
     * The action bar is reported visible in every case, because showActionBarFlag is a constant
     * true.
     */
    override fun isVisible(): Boolean = showActionBarFlag

    override fun notAssetsMode(): MutableLiveData<Boolean> = notAssetsMode

    override fun tags(): LiveData<List<VideoTagModel>> = tagsState

    override fun scene(): String? = entranceSceneValue

    override val entrance: String get() = entranceScene

    override fun loaded(): LiveData<Boolean?> = loadedState

    override fun reusable(): LiveData<Boolean> = videoStateDelegate.reusable

    override fun imageTemplate(): LiveData<Boolean> = videoStateDelegate.imageTemplate

    override fun subtitleSource(): LiveData<String> = subtitleSourceState

    override fun toolbarVisible(): LiveData<Boolean> = toolbarVisible

    override fun likeLabelState(): LiveData<LiveData<String>> = videoStateSource.likeLabelState

    override fun buttonLabel(): LiveData<String> = videoStateDelegate.buttonLabel

    override fun assetModels(): LiveData<List<FeedItemDelegate.FeedItem>> = assetModelsState

    override fun actionButtonModel(): LiveData<ActionButtonContract.ActionButtonConfig> = videoStateSource.actionButtonState

    override fun videoModel(): LiveData<VideoModel?> = videoModelState

    override fun loadOnStart(): Boolean = loadOnStart

    override fun actionInfo(): LiveData<ToolDetailConfig> = videoStateDelegate.actionInfo

    override fun feedDisplayItems(): LiveData<List<FeedDisplayItem>> = feedDisplayItems

    override fun titleSource(): LiveData<String> = titleSourceState

    override fun nestedFlags(): LiveData<LiveData<Boolean>> = videoStateSource.nestedFlags

    override fun actionLabel(): LiveData<String> = actionLabelState

    override fun displayItem(): MutableLiveData<FeedDisplayItem> = displayItemState

    override fun selectedPosition(): LiveData<Int> = selectedPositionState

    override fun promptText(): LiveData<CharSequence> = promptTextState

    override fun imageFeedState(): LiveData<Boolean> = videoStateSource.imageFeedState

    override fun downloadHidden(): LiveData<Boolean> = videoStateDelegate.downloadHidden

    override fun isImageEditItem(): LiveData<Boolean> = isImageEditItemState

    override fun createStatus(): LiveData<Status2> = createStatusFlow

    override fun imageEditLoading(): MutableLiveData<Boolean> = imageEditLoading

    override fun changeIndex(): MutableLiveData<ChangeIndex> = changeIndexState

    override fun notLockedState(): LiveData<LiveData<Boolean>> = videoStateSource.notLockedState

    override fun getTitle(): LiveData<String> = titleState

    override fun videoStateItem(): MutableLiveData<VideoStateItemDelegate> = videoStateItem

    override fun hasText(): LiveData<Boolean> = hasTextState

    override fun stateItem(): MutableLiveData<VideoStateItemDelegate> = videoStateDelegate.stateItem

    override fun rightStateItem(): MutableLiveData<VideoStateItemDelegate> = videoStateSource.videoStateItem

    override fun hidingState(): LiveData<Boolean> = videoStateSource.hidingState

    override fun selectedStateItem(): VideoStateItemDelegate? = selectedState

    override fun useAsReferenceVisible(): LiveData<Boolean> = videoStateDelegate.useAsReferenceVisible

    override fun entranceTag(): String? = entranceTag

    /**
     * Double-tap like follows notAssetsMode, so it is enabled only when the page was not opened
     * from "assets", "folder" or "image_edit".
     */
    override fun doubleTapLikeEnabled(): LiveData<Boolean> = notAssetsMode
    override fun videoState(): MutableLiveData<VideoStateItemDelegate> = videoStateItem()
    override fun currentItem(): MutableLiveData<FeedDisplayItem> = displayItem()
    override fun imageFeedItems(): LiveData<List<FeedDisplayItem>> = feedDisplayItems()
    override fun currentImageIndex(): LiveData<Int> = selectedPosition()
    override fun entranceScene(): String? = detailItem.entranceScene
    override fun folderId(): String = detailItem.folderId
    override fun loadStatus(): LiveData<Status2> = createStatus()

    // The image pager's model (ImagePagerViewDelegate, on the owner page): the shown page's index,
    // the pages, and whether the item is an image-edit result (its compare button).
    override fun previewIndex(): MutableLiveData<ChangeIndex> = changeIndex()
    /**
     * This is decided by the item the page was opened with, not by the page shown now.
     */
    override fun isAiEdit(): Boolean = detailItem.displayItem.feed.isImageEditTool()
    override fun pageItems(): LiveData<List<FeedItemDelegate.FeedItem>> = assetModels()
    /**
     * Returns the delegate last built for the shown item. After a fetch this can be one created
     * with a shared like source.
     */
    override fun currentVideoState(): VideoStateItemDelegate? = videoStateItem().value
    /**
     * Only the plain field changes here; no LiveData is updated, so observers of changeIndex() are
     * not told.
     */
    override fun updateItemIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * Both delegates get the constructor's MutableLiveData, the same object held in the
     * videoStateItem property. Any later value set on it therefore reaches their derived LiveData.
     */
    val videoStateDelegate = VideoBottomActionButtonModelDelegate(videoStateItem, item.entranceScene)
    private val videoStateSource = VideoRightActionButtonModelDelegate(videoStateItem, item.entranceScene)

    /**
     * Runs on viewModelScope, so all LiveData writes below happen on the main thread. The
     * repository calls are moved to the IO dispatcher with withContext.
     */
    fun fetchItemDetail() {
        viewModelScope.launch {
            Logger.i(TAG) {
                "fetchItemDetail: start, entranceScene=${entranceSceneValue}, feedId=${detailItem.displayItem.feedKey}, batchID=${
                    detailItem.displayItem.batchId()
                }, feedStatus=${detailItem.displayItem.feed.getStatusValue()}, feedType=${detailItem.displayItem.feed.feedType}, cardType=${detailItem.displayItem.feedType}, isBookmarked=${
                    detailItem.isBookmarked
                }"
            }
            // A loading state is shown only when neither the opened item nor the item already on
            // screen is in list C. An item that can already be shown is therefore not covered by a
            // spinner; the same check guards the error states later.
            if (!detailItem.displayItem.feed.isInListC()) {
                val currentItem = displayItemState.value
                if (currentItem == null || currentItem.feed == null || !currentItem.feed.isInListC()) {
                    state.value = LoadingState()
                }
            }
            // Only these two scenes take the batch paths. "folder" also counts as assets mode in
            // isAssetsMode but is loaded through getFeedDetail below.
            if (entranceSceneValue == "assets" || entranceSceneValue == "image_edit") {
                val feed = detailItem.displayItem.feed
                val isImageEdit = feed.isImageEditTool()
                if (isImageEdit) {
                    fetchImageEditDetail()
                } else {
                    fetchBatchDetailForAssets()
                }
            } else {
                val result = withContext(AppDispatchers.io()) {
                    DetailRepo.getFeedDetail(detailItem.displayItem.feedKey, detailItem.entranceScene)
                }
                Logger.i(TAG) {
                    "fetchItemDetail non-ASSETS: requestSuccess=${result.isSuccessWithData()}, feedNotNull=${if (result.isSuccessWithData()) result.requireData().feed != null else "N/A"}, statusCode=${result?.status?.statusCode}"
                }
                // The request counts only when it succeeded with data and carries a non-null feed;
                // anything else falls to the error branch.
                if (result.isSuccessWithData() && result.requireData().feed != null) {
                    val meta = result.requireData().feed!!
                    val firstItem = meta.toDisplayItemAt()
                    val imageTemplateMeta = meta.metaInfo.imageTemplateMetaInfo
                    val mediaInfoList = imageTemplateMeta?.mediaInfoList ?: emptyList()
                    // An image template with several media entries becomes one page per entry. For
                    // example, three entries give pages built by toDisplayItemAt(0), (1) and (2),
                    // with page 0 shown.
                    if (firstItem.feedType == FeedType.ImageTemplateFeed && mediaInfoList.size > 1) {
                        // This is assigned before displayItemState changes, so the
                        // displayItemState observer already passes this delegate's likeStateSource
                        // into the new video state. All pages then share one like state.
                        selectedState = VideoStateItemDelegate.Factory.create(firstItem)
                        val imageDisplayItems = mediaInfoList.indices.map { index ->
                            meta.toDisplayItemAt(index)
                        }.map { ImageDetailItemFragment.Item(it) }
                        displayItemsState.value = PagingData(LoadAction.Refresh, imageDisplayItems)
                        displayItemState.value = imageDisplayItems[0].displayItem
                        changeIndexState.value = ChangeIndex(0)
                    } else {
                        // With a single media entry, the pages list is replaced only for
                        // bookmarkable card types. For other types the pages built at construction
                        // stay as they were.
                        if (firstItem.feedType.isBookmarkable()) {
                            displayItemsState.value = PagingData(LoadAction.Refresh, listOf(ImageDetailItemFragment.Item(firstItem)))
                        }
                        displayItemState.value = firstItem
                    }

                    // The content state replaces the loading state. selectedIndexState turning
                    // true marks that a fetch has finished with data.
                    state.value = MessageState()
                    selectedIndexState.value = true
                    Logger.i(TAG) { "fetchItemDetail non-ASSETS: wiperDebug, isImageEdit=${firstItem.feed.isImageEditTool()}, originFiles=${firstItem.feed.getOriginFiles().map { it.url }}, wiperUrl=$wiperUrl" }
                } else {
                    if (!detailItem.displayItem.feed.isInListC()) {
                        val currentItem = displayItemState.value
                        if (currentItem == null || currentItem.feed == null || !currentItem.feed.isInListC()) {
                            // Retrying runs the whole fetch again, including the scene check and
                            // the loading state.
                            state.value = NetworkErrorState(onRefresh = {
                                fetchItemDetail()
                            })
                        }
                    }
                }
                // The deleted-item event is checked whether or not the request returned a feed, so
                // a failed request with this status code still announces the deletion.
                val statusCode = result?.status?.statusCode
                if (statusCode == LoginResultCode.VIDEO_DELETED.code) {
                    EventBus.getDefault().post(
                        VideoDeletedEvent(detailItem.displayItem.feedKey)
                    )
                }
            }
        }
    }

    override fun hasParentTemplate(): Boolean = hasParentTemplate
    override fun canShowAssetSubtitle(): LiveData<Boolean> = canShowAssetSubtitleState
    override fun canShowAssetTitle(): LiveData<Boolean> = canShowAssetTitleState

    var wiperUrl: String? = null
    internal val detailItem: DetailItem = item
    /**
     * Constructor parameters shadow properties inside initializers. The initializers below that
     * name videoStateItem therefore read the same object passed in.
     */
    private val videoStateItem = videoStateItem
    private val toolbarVisible = MutableLiveData(false)
    /**
     * Tracks the card type of the current video state delegate. The empty observer keeps it active
     * so bookmarkedState and loadedState, and the selectedIndex initializer, can read current
     * values.
     */
    val createStatusState = MediatorLiveData<FeedType>().apply {
        addSource(videoStateItem) { value = it?.cardType }
        observeForever { }
    }
    /**
     * True for video card types, false for others, and null when no delegate or card type is set.
     */
    private val loadedState: LiveData<Boolean?> = createStatusState.map { it?.isVideo() }.apply {
        observeForever { }
    }
    private val lazyLoading = lazy {
        stateItem().map { state ->
            if (state.cardType.isTemplate) {
                // For template cards the flag depends on a watermark-free download URL. For image
                // templates only the first media entry is checked.
                val feed = state.displayItem?.feed
                val url: CharSequence? = if (state.cardType == FeedType.ImageTemplateFeed) {
                    feed?.metaInfo?.imageTemplateMetaInfo?.mediaInfoList?.firstOrNull()?.downloadURL?.withoutWatermarkURL
                } else {
                    feed?.metaInfo?.videoTemplateMetaInfo?.mediaInfo?.downloadURL?.withoutWatermarkURL
                }
                // The URL counts only when it is neither null, empty nor the literal "0".
                !url.isNullOrEmpty() && url != "0"
            } else {
                // Cards that are not templates count only when they are video cards.
                state.cardType.isVideo()
            }
        }
    }
    /**
     * Video cards get the "all reference" label and every other card type the "use as" label.
     */
    private val actionLabelState = stateItem().map { state ->
        if (state.cardType.isVideo()) {
            ResourceUtils.getString(R.string.all_reference)
        } else {
            ResourceUtils.getString(R.string.image_action_use_as)
        }
    }
    val bookmarkedState: LiveData<Boolean?> = createStatusState.map { it?.isBookmarkable() }.apply {
        observeForever { }
    }
    /**
     * The opened item's index is used only for bookmarkable card types, with a negative index
     * raised to 0; otherwise the start index is 0. bookmarkedState already holds a value here
     * because its observeForever pushed the card type through at construction.
     */
    override var selectedIndex: Int = if (bookmarkedState.value == true) {
        detailItem.displayItem.index.coerceAtLeast(0)
    } else {
        0
    }
    /**
     * Stays false until one of the fetch paths has filled the pages and shown item successfully.
     */
    val selectedIndexState = MutableLiveData(false)
    /**
     * Holds every feed from the last batch or image-edit response, before the list C and
     * video-card filters are applied.
     */
    var feeds: List<Feed> = emptyList()
        private set
    var batchFeeds: List<BatchFeed> = emptyList()
        private set
    /**
     * The observer runs once at construction and again on each new item. Each time it replaces
     * videoStateItem with a fresh delegate for that item, taking the like source from
     * selectedState when one is set.
     */
    private val displayItemState = MutableLiveData(detailItem.displayItem).apply {
        observeForever { item ->
            Logger.log(TAG, LogOptions(true)) { "displayItem: feedId=${item.feedKey}, mediaIndex=${item.index}" }
            // At construction selectedState is still null, so the first delegate gets no shared
            // like source.
            videoStateItem().value = VideoStateItemDelegate.Factory.create(item, selectedStateItem()?.likeStateSource)
        }
    }
    private val isImageEditItemState = displayItem().map { item ->
        item?.feed?.isImageEditTool() == true
    }
    /**
     * Every shown item is converted to a creation status and logged. The empty observer keeps this
     * running so imageEditState sees each status.
     */
    private val createStatusFlow = displayItem().map { createStatusOf(it) }.apply {
        observeForever { }
    }
    /**
     * The first pages come from the opened feed's image-template items that are in list C. When
     * the feed has no such items list, the opened item alone is used, and only if it is in list C,
     * so this list can start empty.
     */
    val displayItemsState = MutableLiveData(
        PagingData(
            type = LoadAction.Refresh,
            data = detailItem.displayItem.feed.toImageTemplateDisplayItems()?.filter {
                it.feed.isInListC()
            }?.map {
                ImageDetailItemFragment.Item(it)
            } ?: ArrayList<ImageDetailItemFragment.Item>().apply {
                if (detailItem.displayItem.feed.isInListC()) {
                    add(ImageDetailItemFragment.Item(detailItem.displayItem))
                }
            }
        )
    )
    /**
     * The selected id is read from the current video state delegate, with an empty string when it
     * has none.
     */
    private val selectedFeedIdState = MediatorLiveData("").mergeTwoWithFlagDefault(
        displayItem(), videoStateItem()
    ) { _, delegate ->
        delegate?.displayItem?.selectedId() ?: ""
    }
    /**
     * Each page is wrapped in a FeedItem whose selected flag is computed once, when the pages list
     * changes.
     */
    private val assetModelsState = displayItemsState.map { pagingData ->
        pagingData.data.filterIsInstance<ImageDetailItemFragment.Item>().map { imageItem ->
            FeedItemDelegate.FeedItem(imageItem.displayItem).apply {
                // The selected flag marks the page with the key of the item the page was opened
                // with, not the page shown now.
                selected.value = imageItem.displayItem.feedKey == detailItem.displayItem.feedKey
            }
        }
    }
    private val changeIndexState = MutableLiveData<ChangeIndex>()
    /**
     * Emits the number of pages, for example 4 for a batch of four images.
     */
    val positionState = assetModels().map { models ->
        models.size
    }
    /**
     * A missing index is reported as position 0.
     */
    private val selectedPositionState = changeIndex().map { index ->
        index?.index ?: 0
    }
    /**
     * Video-type items become a player model. Any other item sets null, so observers of videoState
     * see the player removed.
     */
    private val playerState = MediatorLiveData<PlayerViewModel>().apply {
        addSource(displayItem()) { item ->
            value = item?.takeIf { it.feedType.isVideoType() }?.toVideoItem()
        }
    }
    /**
     * Null when no player model is set.
     */
    private val videoModelState = videoState.map { viewModel ->
        viewModel?.getMediaUris()
    }
    /**
     * Width divided by height of the current video. For example, 1080 by 1920 gives 0.5625.
     * intOrDefault(1) supplies the size used when a value is missing.
     */
    val progressState = videoState.map { viewModel ->
        viewModel?.info?.videoWidth.intOrDefault(1) * 1.0 / viewModel?.info?.videoHeight.intOrDefault(1)
    }.apply {
        observeForever { }
    }
    /**
     * Turns true only after buffering has lasted 500 ms. Any other buffering value cancels the
     * pending update and sets false at once.
     */
    val hasRatioState = MutableLiveData(false).also { flag ->
        val update = Runnable {
            flag.value = true
        }
        videoState.observeForever { viewModel ->
            viewModel?.buffering?.observeForever { buffering ->
                if (buffering == true && imageEditLoading().value != true) {
                    // Buffering during an image-edit load does not arm the flag; it takes the
                    // branch that clears it instead.
                    mainHandler.postDelayed(update, 500L)
                } else {
                    mainHandler.removeCallbacks(update)
                    flag.value = false
                }
            }
        }
    }
    /**
     * Shows a one-based counter only when there is more than one page. For example, index 2 of 5
     * pages gives "3/5", and zero or one page gives an empty string.
     */
    val batchTitleState: MediatorLiveData<String> = MediatorLiveData("").mergeTwoWithFlagDefault(
        changeIndex(),
        assetModels()
    ) { index, items ->
        if (items?.size.intOrDefault(0) <= 1) {
            ""
        } else {
            "${index?.index?.plus(1)}/${items?.size}"
        }
    }
    /**
     * True only when the counter is shown and the card type is bookmarkable.
     */
    val hasNextState: MediatorLiveData<Boolean> = MediatorLiveData(false).mergeTwoWithFlagDefault(
        batchTitleState,
        bookmarkedState
    ) { indicator, bookmarked ->
        !indicator.isNullOrEmpty() && bookmarked == true
    }
    val versionState = MutableLiveData(0)
    /**
     * These three scenes count as assets mode, which hides author titles and disables double-tap
     * like.
     */
    val isAssetsMode = detailItem.entranceScene == "assets" || detailItem.entranceScene == "folder" || detailItem.entranceScene == "image_edit"
    private val notAssetsMode = MutableLiveData(!isAssetsMode)
    internal val entranceSceneValue = detailItem.entranceScene
    /**
     * The title and subtitle both show only outside assets mode and when the author name is not
     * blank; both use the same rule.
     */
    private val canShowAssetTitleState = displayItem().map { item ->
        !isAssetsMode && item.feed.author.name.isNotBlank()
    }
    private val canShowAssetSubtitleState = displayItem().map { item ->
        !isAssetsMode && item.feed.author.name.isNotBlank()
    }
    val isImageEditState = MutableLiveData(false)
    private val titleState = displayItem().map { item ->
        item.feed.getFeedTitle() ?: ""
    }
    /**
     * A blank prompt is replaced by the "no prompt" resource string.
     */
    private val promptTextState: LiveData<CharSequence> = displayItem().map { item ->
        val prompt = item.feed.getMediaPrompt()
        prompt.takeIf { it.isNotBlank() } ?: ResourceUtils.getString(R.string.text_video_no_prompt)
    }
    private val hasTextState = promptText().map { text ->
        !text.isNullOrEmpty()
    }
    private val titleSourceState = displayItem().map { feedItem ->
        feedItem.feed.author.name
    }
    private val subtitleSourceState = displayItem().map { feedItem ->
        feedItem.feed.author.name
    }
    private val imageEditLoading = MutableLiveData(false)
    /**
     * Only when the page was opened from "rn_image_edit" does this track creation status. It
     * starts false, stays unchanged until a status other than Completed has been seen, and from
     * then on is true while the status is not Completed.
     */
    val imageEditState = MediatorLiveData(false).apply {
        if (detailItem.fromPage == "rn_image_edit") {
            // This flag lives per instance inside the source callback and never resets. After the
            // first non-success status, every later status updates the value.
            var hasSeenGenerating = false
            addSource(createStatus()) { status ->
                val completed = status is Status2.Success
                if (!completed) {
                    hasSeenGenerating = true
                }
                Logger.d(TAG) {
                    "hideActionBars: createStatus=$status, hasSeenGenerating=$hasSeenGenerating, result=${hasSeenGenerating && !completed}"
                }
                // For example, the statuses Success, then a non-success status, then Success give
                // false (unchanged), then true, then false.
                if (hasSeenGenerating) {
                    value = !completed
                }
            }
        }
    }
    /**
     * The inverse of imageEditLoading: true while no image-edit load is running.
     */
    val showLoadingState = imageEditLoading().map { loading ->
        !loading
    }
    private val showActionBarFlag = true
    private val loadOnStart = true
    private val entranceTag: String? = null
    /**
     * Set once from the opened item; it does not follow the shown page.
     */
    private val hasParentTemplate = detailItem.displayItem.feed.isImageEditTool()
    private val entranceScene = detailItem.entranceScene.orEmpty()
    private val tagsState = displayItem().map { feedItem ->
        feedItem.feed.getTags().map { tag ->
            VideoTagModel(feedItem.feedKey, tag)
        }
    }
    /**
     * Unwraps the pages back to display items. The empty observer keeps feedDisplayItems() current
     * for imageFeedItems() readers.
     */
    private val feedDisplayItems = displayItemsState.map { pagingData ->
        pagingData.data.filterIsInstance<ImageDetailItemFragment.Item>().map { it.displayItem }
    }.apply {
        observeForever { }
    }

    /**
     * Removes the item with the given id from the list.
     * Returns false if no item would be left, true otherwise.
     */
    fun removeItemById(videoID: String): Boolean {
        // With no pages list set, nothing is removed and true is returned.
        val currentPaging = displayItemsState.value ?: return true
        val currentItems = currentPaging.data
        // The index is searched over all pages of any type, and the DeleteItem action reports that
        // position.
        val index = currentPaging.data.indexOfFirst { it.id.toString() == videoID }
        if (index == -1) return true
        // The kept list holds only ImageDetailItemFragment.Item pages, filtered by the same id
        // comparison as the index search.
        val updatedItems = currentItems.filterIsInstance<ImageDetailItemFragment.Item>().filter { it.id.toString() != videoID }
        // When the removed page was the last one, the list is left unchanged and the caller gets
        // false. For example, removing "b" from pages a, b, c gives index 1 and pages a, c, while
        // removing the only page returns false.
        if (updatedItems.isEmpty()) {
            return false
        } else {
            displayItemsState.value = PagingData(
                type = LoadAction.DeleteItem(index),
                data = updatedItems
            )
            return true
        }
    }

    /** True while the user drags the seek bar: the time label shows and the action buttons hide. */
    val isPlayerReady: LiveData<Boolean> = videoState.switchMap { it?.seeking ?: MutableLiveData(false) }

    /** The item's cover, shown behind the page. */
    val description: LiveData<String> = displayItem().map { it.coverUrl }

    /** The space below the bottom bar: none, as the page lays out inside the system bars. */
    val bottomOffset: Int = 0

    // The audio item's pager (DetailAudioItemFragment) and its player: the pages, the shown page
    // and item, and the playback position, duration and buffering the player reports.
    val pageList: LiveData<PagingData> = displayItemsState.map { paging ->
        PagingData(paging.type, paging.data.filterIsInstance<ImageDetailItemFragment.Item>().mapIndexed { position, page ->
            DetailAudioPageFragment.Item(page.displayItem, position)
        })
    }
    /**
     * This is another name for the shared shown-page index, so the audio pager and the image pager
     * move together.
     */
    val pageChange: MutableLiveData<ChangeIndex> get() = changeIndex()
    val currentItem: MutableLiveData<FeedDisplayItem> get() = displayItem()
    /**
     * Playback position, duration and buffering start at 0, 0 and false. They are set from
     * outside, not derived here.
     */
    val position = MutableLiveData(0)
    val duration = MutableLiveData(0)
    val buffering = MutableLiveData(false)

    /**
     * Builds the view model with the default video state created from the item's display item. The
     * requested class is ignored and cast unchecked.
     */
    class ViewModelFactory(item: DetailItem) : ViewModelProvider.Factory {
        private val detailItem: DetailItem = item
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return VideoDetailItemViewModel(detailItem) as T
        }
    }

    /**
     * Loads the other image-edit results made from the same source file. It falls back to the
     * batch detail when there is no source file id, and to the single feed detail when nothing
     * listable comes back.
     */
    private suspend fun fetchImageEditDetail() {
        val sourceFileId = detailItem.displayItem.feed.getSourceFileId()
        // Without a source file id the by-source request cannot be made, so the batch request is
        // used instead.
        if (sourceFileId.isEmpty()) {
            Logger.w(TAG) { "fetchImageEditDetail: sourceFileID is empty, fallback to fetchBatchDetailForAssets" }
            fetchBatchDetailForAssets()
            return
        }
        val response = withContext(AppDispatchers.io()) {
            DetailRepo.getToolCreationsBySource(
                "image_edit",
                detailItem.displayItem.batchId(),
                2,
                sourceFileId
            )
        }
        Logger.i(TAG) { "fetchImageEditDetail: requestSuccess=${response.isSuccessWithData()}, batchFeedsSize=${if (response.isSuccessWithData()) response.requireData().batchFeeds.size else "N/A"}" }
        if (response.isSuccessWithData()) {
            // Both fields keep the full response even when none of its feeds end up listed.
            val feedsMap = response.requireData().batchFeeds
            batchFeeds = feedsMap
            val allFeeds = feedsMap.flatMap { it.feeds }
            feeds = allFeeds
            if (allFeeds.isNotEmpty()) {
                // Only feeds in list C become pages, ordered by descending feedKey.
                val feedItems = allFeeds
                    .filter { it.isInListC() }
                    .map { it.toDisplayItemAt() }
                    .sortedByDescending { it.feedKey }
                if (feedItems.isNotEmpty()) {
                    val feedsList = feedItems.map { feedItem ->
                        ImageDetailItemFragment.Item(feedItem)
                    }
                    // When the opened item is not among the results, indexOfFirst gives -1 and the
                    // shown index becomes 0.
                    val targetIndex = feedsList.indexOfFirst { it.displayItem.feedKey == detailItem.displayItem.feedKey }.coerceAtLeast(0)
                    displayItemsState.value = PagingData(type = LoadAction.Refresh, data = feedsList)
                    changeIndexState.value = ChangeIndex(targetIndex)
                    // Shows the opened item when present, otherwise the first page.
                    val firstItem = feedItems.firstOrNull { it.feedKey == detailItem.displayItem.feedKey }
                        ?: feedItems.first()
                    displayItemState.value = firstItem
                    // A shared like source is created only for more than one page.
                    selectedState = if (feedItems.size > 1) VideoStateItemDelegate.Factory.create(firstItem) else null
                    // displayItemState's observer ran before selectedState changed. This second
                    // set rebuilds the delegate with the new like source, or with none.
                    videoStateItem.value = VideoStateItemDelegate.Factory.create(firstItem, selectedState?.likeStateSource)
                    state.value = MessageState()
                    selectedIndexState.value = true
                    Logger.i(TAG) { "fetchImageEditDetail: success, matchedIndex=$targetIndex, displayItemsSize=${feedItems.size}" }
                } else {
                    // API 未返回 isInListC 素材，补调 fetchVideoDetailFallback
                    fetchVideoDetailFallback()
                }
            } else {
                Logger.i(TAG) { "fetchImageEditDetail: feeds empty, fallback to fetchVideoDetail" }
                // An empty response takes the same fallback as a response with no listable feeds.
                fetchVideoDetailFallback()
            }
        } else {
            Logger.w(TAG) { "fetchImageEditDetail: API failed, statusCode=${response?.status?.statusCode}" }
            // A failed request shows the error only when neither the opened item nor the shown
            // item is in list C. Otherwise the current content stays.
            if (!detailItem.displayItem.feed.isInListC()) {
                val currentItem = displayItemState.value
                if (currentItem == null || currentItem.feed == null || !currentItem.feed.isInListC()) {
                    state.value = NetworkErrorState(onRefresh = {
                        fetchItemDetail()
                    })
                }
            }
        }
    }

    /**
     * Shows the single feed detail as the current item without touching the pages list. Both
     * branches end in the content state, so this path never shows a network error.
     */
    private suspend fun fetchVideoDetailFallback() {
        val response = withContext(AppDispatchers.io()) {
            DetailRepo.getFeedDetail(
                detailItem.displayItem.feedKey,
                detailItem.entranceScene
            )
        }
        val success = response.isSuccessWithData()
        Logger.i(TAG) { "fetchVideoDetailFallback: requestSuccess=$success, statusCode=${response?.status?.statusCode}" }
        // The parent feed is shown at media index 0 through toDisplayItemAt().
        if (success && response.requireData().feed != null) {
            val parentFeed = response.requireData().feed!!
            Logger.i(TAG) { "fetchVideoDetailFallback: feed status=${parentFeed.getStatusValue()}, feedType=${parentFeed.feedType}, feedId=${parentFeed.getFeedId()}" }
            displayItemState.value = parentFeed.toDisplayItemAt()
            state.value = MessageState()
        } else {
            Logger.i(TAG) { "fetchVideoDetailFallback: feed not found, assume Creating status" }
            // When no feed comes back, a placeholder Feed is built from the opened item's common
            // info with its status replaced. That placeholder is then shown.
            val creatingFeed = Feed(
                commonInfo = detailItem.displayItem.feed.commonInfo.copy(status = 1)
            )
            displayItemState.value = creatingFeed.toDisplayItemAt()
            state.value = MessageState()
        }
    }

    /**
     * Loads the opened item's whole batch, passing whether the item is bookmarked, and builds the
     * pages from it.
     */
    private suspend fun fetchBatchDetailForAssets() {
        val batchId = detailItem.displayItem.batchId()
        val response = withContext(AppDispatchers.io()) {
            DetailRepo.getBatchDetail(batchId, detailItem.isBookmarked)
        }

        Logger.i(TAG) {
            val loggedBatchFeed = if (response.isSuccessWithData()) response.requireData().batchFeed else null
            "fetchBatchDetailForAssets: requestSuccess=${response.isSuccessWithData()}, statusCode=${response?.status?.statusCode}, batchFeed=${loggedBatchFeed != null}, batchFeedType=${loggedBatchFeed?.feedType}, feedsSize=${loggedBatchFeed?.feeds?.size}"
        }
        if (response.isSuccessWithData() && response.requireData().batchFeed != null) {
            val batchFeed = response.requireData().batchFeed!!
            val allFeeds = batchFeed.feeds
            // The unfiltered batch is recorded before the video-card filter narrows it.
            feeds = allFeeds

            // Video cards show only the opened item, other cards the whole batch
            val cardType = FeedType.fromValue(batchFeed.feedType)
            val filteredBatch = if (cardType.isVideo()) {
                // This holds the opened item's feedKey, compared against each feed's id.
                val targetFeedTitle = detailItem.displayItem.feedKey
                Logger.i(TAG) { "fetchBatchDetailForAssets: isVideo filter, targetId=$targetFeedTitle, allFeedIds=${allFeeds.map { it.getFeedId() }}" }
                batchFeed.copy(feeds = batchFeed.feeds.filter { it.getFeedId() == targetFeedTitle })
            } else {
                batchFeed
            }

            val processedFeeds = filteredBatch.feeds
            Logger.i(TAG) { "fetchBatchDetailForAssets: responseFeedType=$cardType, filteredFeedsSize=${processedFeeds.size}, feedIds=${processedFeeds.map { it.getFeedId() }}, feedStatuses=${processedFeeds.map { it.getStatusValue() }}" }
            if (processedFeeds.isNotEmpty()) {
                // The card type is looked up again by value, with NotSupported when no FeedType
                // matches the batch's type value.
                val responseFeedType = FeedType.entries.firstOrNull { it.value == filteredBatch.feedType } ?: FeedType.NotSupported
                // A single image-template feed with several media entries expands to one page per
                // entry. For example, one feed with 4 images gives 4 pages; every other case gives
                // one page per feed.
                val displayItems = if (responseFeedType == FeedType.ImageTemplateFeed && processedFeeds.size == 1) {
                    val feed = processedFeeds.first()
                    val imageMediaInfos = feed.metaInfo.imageTemplateMetaInfo?.mediaInfoList.orEmpty()
                    if (imageMediaInfos.size > 1) {
                        imageMediaInfos.indices.map { index ->
                            feed.toDisplayItemAt(index)
                        }
                    } else {
                        processedFeeds.map { it.toDisplayItemAt() }
                    }
                } else {
                    processedFeeds.map { it.toDisplayItemAt() }
                }

                // When no page has the opened item's key, the shown index falls back to 0.
                val targetIndex = displayItems.indexOfFirst {
                    it.feedKey == detailItem.displayItem.feedKey
                }.coerceAtLeast(0)

                displayItemsState.value = PagingData(
                    type = LoadAction.Refresh,
                    data = displayItems.map { displayItem ->
                        ImageDetailItemFragment.Item(displayItem)
                    }
                )
                // The index is set after the pages so the pager receives it for the new list.
                changeIndexState.value = ChangeIndex(targetIndex)

                // targetIndex is never negative here and the list is not empty, so the first page
                // is only a guard.
                val firstItem = displayItems.getOrNull(targetIndex) ?: displayItems.first()
                displayItemState.value = firstItem
                // As in fetchImageEditDetail, the like source is shared only across several pages.
                // The delegate is rebuilt because the displayItemState observer ran before this
                // assignment.
                selectedState = if (displayItems.size > 1) VideoStateItemDelegate.Factory.create(firstItem) else null
                videoStateItem.value = VideoStateItemDelegate.Factory.create(firstItem, selectedState?.likeStateSource)

                state.value = MessageState()
                selectedIndexState.value = true

                Logger.i(TAG) { "fetchBatchDetailForAssets: success, matchedIndex=$targetIndex, displayItemsSize=${displayItems.size}" }
                Logger.i(TAG) { "fetchBatchDetailForAssets: wiperDebug, isImageEdit=${displayItems.firstOrNull()?.feed?.isImageEditTool()}, originFiles=${displayItems.firstOrNull()?.feed?.getOriginFiles()?.map { it.url }}, wiperUrl=$wiperUrl" }

            } else {
                // API succeeded but feeds empty: fall back to the feed detail
                // only when neither the opened item nor the current one is in the list.
                if (!detailItem.displayItem.feed.isInListC()) {
                    // When either item is already in list C, an empty batch leaves the page as it
                    // is, with no fallback and no state change.
                    val currentItem = displayItemState.value
                    if (currentItem == null || currentItem.feed == null || !currentItem.feed.isInListC()) {
                        Logger.i(TAG) { "fetchBatchDetailForAssets: feeds empty, fallback to fetchVideoDetail" }
                        fetchVideoDetailFallback()
                    }
                }
            }
        } else {
            Logger.w(TAG) { "fetchBatchDetailForAssets: API failed or batchFeed null, requestSuccess=${response.isSuccessWithData()}, statusCode=${response?.status?.statusCode}, message=${response?.status?.errorMessage}" }
            // As on the other paths, the retry reruns fetchItemDetail from the start.
            if (!detailItem.displayItem.feed.isInListC()) {
                val currentItem = displayItemState.value
                if (currentItem == null || currentItem.feed == null || !currentItem.feed.isInListC()) {
                    state.value = NetworkErrorState(onRefresh = {
                        fetchItemDetail()
                    })
                }
            }
        }
        // The deleted-item status is checked after either branch, so it is also seen on a failed
        // request.
        val bizCode = response?.status?.statusCode
        if (bizCode == LoginResultCode.VIDEO_DELETED.code) {
            EventBus.getDefault().post(
                VideoDeletedEvent(detailItem.displayItem.feedKey)
            )
        }
    }

    companion object {
        const val TAG = "VideoDetailItemViewModel"
        const val MODE_DEFAULT = 0
        const val MODE_SINGLE = 1
        const val MODE_BATCH = 2

        /**
         * Logs each conversion and maps the display item to its status with toItem.
         */
        private fun createStatusOf(item: FeedDisplayItem): Status2 {
            Logger.log(TAG, LogOptions(true)) { createStatusMessage(item) }
            return item.toItem()
        }

        private fun createStatusMessage(item: FeedDisplayItem) = "createStatus: feedId=${item.feedKey}"
    }
}
