/*
 * Adapts the detail item's view model to the owner page's bindings and delegates, giving each
 * piece of state under the name its reader expects. Most reads are getters that forward to a
 * LiveData on [item]. The others are built once at construction, either with map or switchMap over
 * the shown item or as fixed LiveData holding constants. Three state objects bundle these reads
 * for the info section, the bottom bar and the tool column. fetchTools fills the tool column's
 * list once from the repository, on the view model's scope.
 */
package com.pelneren.moss.business.detail.impl.ui.owner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.config3.ToolDetailConfig
import app.executor.AppDispatchers
import app.network.response.isSuccessWithData
import app.network.response.requireData
import app.paging.PagingData
import app.ui.binding3.ChangeIndex
import app.video.model.PlayerViewModel
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.hasToolName
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.business.detail.impl.R
import detail.owner.action.FeedDisplayContract
import detail.owner.action.FeedListContract
import detail.owner.action.OwnerDetailContract
import detail.owner.action.OwnerRightActionItem
import detail.repo.DetailRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model2.toolList
import video.detail.VideoDetailItemViewModel
import videostate.VideoStateItemDelegate

/**
 * What the owner page's bindings and delegates read, over the item's [VideoDetailItemViewModel]
 * (the owner page runs on the detail item's view model; the first commit's OwnerDetailItemViewModel
 * is another version's copy of it, held out). Each read is the view model's state under the name
 * the owner layout's binding (FragmentOwnerDetailItemBinding, its info section and bottom bar) or
 * a delegate asks for:
 *  - the page: the video's player, the image pages and their index, the audio container (an audio
 *    item), the loading spinner, the seek bar (a video);
 *  - the info section ([infoState] and the label/description reads): the item's title, a "made with
 *    a tool" row, its prompt;
 *  - the bottom bar ([bottomState]): edit again or recreate, reference creation, "use as" video;
 *  - the tool column ([toolState]): the tools the server lists for the item, fetched once.
 */
class OwnerPageModel(val item: VideoDetailItemViewModel) {

    /**
     * A getter, so each read asks the view model again instead of keeping a reference of its own.
     */
    private val shownItem: MutableLiveData<FeedDisplayItem> get() = item.displayItem()

    /**
     * Each call builds a new mapped LiveData over the shown item's feedType. For that reason every
     * caller below calls it once, in a property initializer, and keeps the result.
     */
    private fun isType(check: (FeedType) -> Boolean): LiveData<Boolean> = shownItem.map { check(it.feedType) }

    // ==================== The page (FragmentOwnerDetailItemBinding) ====================

    /** The video's position, read by the seek bar. */
    val sliderValue: LiveData<Int> get() = item.position

    /** The info section is always shown. */
    val isInfoHidden: Boolean get() = false

    /** A single image shown outside the pager: none, the image pages are the pager's. */
    val imageUrl: LiveData<String> = MutableLiveData("")

    /** The number of image pages (the page indicator). */
    val pageCount: LiveData<Int> = item.assetModels().map { it.size }

    /** The info sheet covering the tool column: never. */
    val isInfoVisible: LiveData<Boolean> = MutableLiveData(false)

    /** The spinner while the item's detail loads. */
    val isProgressVisible: LiveData<Boolean> get() = item.loadingState

    /** An image item: its pages in the pager instead of the player's blur. */
    val isBlurVisible: LiveData<Boolean> = isType { it.isImageType() }

    /**
     * Forwarding getters like this one add no state of their own: the binding observes the view
     * model's LiveData directly.
     */
    val pagerPosition: LiveData<Int> get() = item.selectedPosition()

    val pagingData: LiveData<PagingData> get() = item.displayItemsState

    val changeIndex: LiveData<ChangeIndex> get() = item.changeIndex()

    /** The video's position while it plays (the seek bar follows it unless dragged). */
    val progress: LiveData<Int> get() = item.position

    /**
     * Fixed at 0, so the page adds no bottom margin.
     */
    val bottomMargin: LiveData<Int> = MutableLiveData(0)

    /** An audio item: the audio container is shown. */
    val isLeftVisible: LiveData<Boolean> = isType { it == FeedType.AudioFeed }

    val videoViewModel: LiveData<PlayerViewModel> get() = item.videoState

    /** A video: the seek bar is shown. */
    val isPanelExpanded: LiveData<Boolean> = isType { it.isVideoType() }

    /** The tool column hides while this is true: it stays shown. */
    val isPlaying: LiveData<Boolean> = MutableLiveData(false)

    // ==================== The info section (ParameterTagBindingImpl) ====================

    /** The item's title (its content title; the view model's own title is the creation's id). */
    val label: LiveData<String> = shownItem.map { it.feed.contentInfo.title.ifEmpty { it.feedKey } }

    /** The "made with a tool" row's icon: none. */
    val count: LiveData<Int> = MutableLiveData(0)

    /** The "made with a tool" row shows for an item made with a tool. */
    val isExpanded: LiveData<Boolean> get() = editAgain

    val isVisible: Boolean get() = true

    /** The item's prompt. */
    val description: LiveData<CharSequence> get() = item.promptText()

    /** The prompt shows when there is one. */
    val isHidden: LiveData<Boolean> get() = item.hasText()

    // ==================== The delegates' states ====================

    /** The item and whether it is the signed-in user's (OwnerBottomInfoViewDelegate). */
    val infoState = object : OwnerDetailContract.OwnerDetailState {
        override fun getCurrentPosition(): MutableLiveData<Int> = item.position
        override fun isRefreshing(): LiveData<Boolean> = item.loadingState
        override fun getDisplayItem(): MutableLiveData<FeedDisplayItem> = shownItem
        // Null until the view model has a shown item.
        override fun getFeedId(): String? = shownItem.value?.feedKey
        // Fixed at true for every item this model serves.
        override fun isOwner(): Boolean = true
    }

    // The bottom bar's reads, made once: its binding observes each one it is given, so a new
    // LiveData on every read would rebind it without end.
    private val liked = item.videoStateItem().switchMap { delegate ->
        delegate.likeStateSource.map { source -> source?.state?.isLike == true }
    }
    /**
     * Shared constant false and true sources, used for every flag the bar has no real state for.
     */
    private val off = MutableLiveData(false)
    private val on = MutableLiveData(true)
    /**
     * The prompt converted to String, because the bar's description read takes a String rather
     * than a CharSequence.
     */
    private val promptString = item.promptText().map { it.toString() }
    private val referenceText = MutableLiveData(ResourceUtils.getString(R.string.detail_owner_reference))
    private val imageItem = isType { it.isImageType() }
    /**
     * Items made with a tool read "edit again" and others read "recreate". The text is recomputed
     * whenever the shown item changes.
     */
    private val recreateText = shownItem.map {
        ResourceUtils.getString(if (it.feed.hasToolName()) R.string.app_ai_edit_detail_cta_edit_again else R.string.button_recreate)
    }
    /**
     * Drives both isExpanded and the bar's edit-again flag, so the info row and the bottom bar
     * always agree.
     */
    private val editAgain = shownItem.map { it.feed.hasToolName() }

    /** The bottom bar (OwnerBottomActionViewDelegate and its binding). */
    val bottomState = object : FeedDisplayContract.FeedDisplayState {
        // Matches by the feed's common id rather than by object identity, so a reloaded copy of
        // the same feed still counts as the same.
        override fun isSameFeed(feed: Feed): Boolean = shownItem.value?.feed?.commonInfo?.id == feed.commonInfo.id
        override fun isPlaying(): LiveData<Boolean> = this@OwnerPageModel.isPlaying
        override fun getDisplayItem(): MutableLiveData<FeedDisplayItem> = shownItem
        override fun getFeedId(): String? = shownItem.value?.feedKey
        override fun isLiked(): LiveData<Boolean> = liked
        override fun getItemDelegate(): MutableLiveData<VideoStateItemDelegate> = item.videoStateItem()
        override fun isMuted(): LiveData<Boolean> = off
        override fun isPrivate(): LiveData<Boolean> = off
        override fun getTitle(): LiveData<String> = label
        override fun getDescription(): LiveData<String> = promptString
        override fun isLoading(): LiveData<Boolean> = item.loadingState
        override fun isFullScreen(): LiveData<Boolean> = off
        override fun getToolDetailConfig(): LiveData<ToolDetailConfig> = item.videoStateDelegate.actionInfo
        override fun isControlsVisible(): LiveData<Boolean> = on
        // The reference button's visibility comes from the view model's state delegate. Its text
        // is the fixed reference string.
        override fun getLeftButtonVisible(): LiveData<Boolean> = item.videoStateDelegate.useAsReferenceVisible
        override fun getLeftButtonText(): LiveData<String> = referenceText
        // The extra button shows only for image items.
        override fun getExtraButtonVisible(): LiveData<Boolean> = imageItem
        override fun getRightButtonVisible(): LiveData<Boolean> = on
        override fun getRightButtonText(): LiveData<String> = recreateText
        override fun getShowEditAgain(): LiveData<Boolean> = editAgain
        // Both tool config reads return the same action info LiveData.
        override fun getToolConfig(): LiveData<ToolDetailConfig> = item.videoStateDelegate.actionInfo
        override fun getShowAllReference(): LiveData<Boolean> = off
        override fun getButtonsEnabled(): LiveData<Boolean> = on
    }

    /** Whether the tool column is expanded (its expand button). */
    private val toolsExpanded = MutableLiveData(false)

    /**
     * Starts empty, so the column lists no tools until a fetch succeeds.
     */
    private val tools = MutableLiveData<List<OwnerRightActionItem>>(emptyList())

    /** The tool column (OwnerRightActionViewDelegate): the tools the server lists for the item. */
    val toolState = object : FeedListContract.FeedListState {
        override fun isLoading(): MutableLiveData<Boolean> = toolsExpanded
        override fun getActionItems(): LiveData<List<OwnerRightActionItem>> = tools
        override fun getDisplayItem(): LiveData<FeedDisplayItem> = shownItem
        // A fixed source page name, the same for every item.
        override fun getSourcePage(): String = "owner_detail"
    }

    /**
     * Once set, later fetchTools calls return at once.
     */
    private var toolsRequested = false

    /** Fetches the tool column's tools once (the tool list for the item's id and kind). */
    fun fetchTools() {
        if (toolsRequested) return
        // Set before the request starts, so a second call while the first is still running starts
        // no other request.
        toolsRequested = true
        val current = shownItem.value ?: return
        // Runs on the detail view model's scope, so the request is cancelled when that view model
        // is cleared. This model has no lifecycle of its own.
        item.viewModelScope.launch {
            // Only the network call runs on the io dispatcher. The code after it resumes on the
            // launching context, where setting the LiveData's value is allowed.
            val resp = withContext(AppDispatchers.io()) { DetailRepo.getToolList(current.feedKey, current.feedType.value) }
            // A response that is not a success with data leaves the list unchanged.
            if (resp.isSuccessWithData()) {
                // Each server tool becomes one column entry. Its schema serves as both the type
                // and the schema, and its title also serves as the report key.
                tools.value = resp.requireData().toolList.map { tool ->
                    OwnerRightActionItem(type = tool.schema, title = tool.title, iconUrl = tool.icon, schema = tool.schema, reportKey = tool.title)
                }
            }
        }
    }
}
