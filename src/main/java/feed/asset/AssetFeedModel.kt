/*
 * A list view model that loads asset feed pages and turns them into date-grouped cards under
 * section headers. It also drives selection, batch delete, favoriting and removal from a folder.
 * The constructor params fix the folder type, and that type settles the title, tab, edit and
 * empty-state choices once, at construction. processLoadResult runs on the IO dispatcher: on
 * refresh it reuses cards that are still in progress, and on load more it drops a leading header
 * that already exists. Batch actions read the selection from the adapter items and remove those
 * items after a successful call, while EventBus handlers refresh the list or prune rows when
 * videos are reported, retried, cancelled or removed elsewhere.
 */
package feed.asset

import analytics.Event
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import feed.asset.binder.AssetCardBinder
import feed.asset.binder.AssetSectionBinder
import feed.asset.binder.AssetUpgradeTipTypeBinder
import bus.ReportEvent
import bus.RetryEvent
import bus.VideoCancelEvent
import app.video2.VideoRemovedEvent
import feed2.FilterType
import feed2.FolderType
import feed2.fromVideoType
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getCreateTime
import com.pelneren.moss.common.bean.video.isInProgress
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.getTextInActivity
import com.pelneren.moss.common.util.isNotNullOrEmpty
import com.pelneren.moss.common.util.ErrorToasts
import com.pelneren.moss.common.util.ResourceUtils.tryOrNull
import app.common3.ThreadUtils
import app.common3.setValueOrPost
import app.wallet2.ConfigService
import app.executor.AppDispatchers
import events.VideoFavoriteStateStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.list.LabelState
import app.list.ListViewModel
import app.list.LoadMore
import app.list.PageData
import app.list.RefreshState
import app.log2.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.NoContentState
import placement.Placement
import app.list.ListItem
import app.util.time.TimeFormatter

class AssetFeedModel(
    val params: AssetFeedParams? = null,
) : ListViewModel(), Placement by Placement.create(params) {

    /**
     * True only when the feedType in params equals the SelectDialog value, so null params give
     * false and the initial mode Normal.
     */
    val isSelectionSource = params?.feedType == FolderType.SelectDialog.value

    /**
     * Every card and section item built in processLoadResult receives this same LiveData, so one
     * value change reaches all rows.
     */
    val selectionMode = MutableLiveData(if (isSelectionSource) SelectionMode.Selection else SelectionMode.Normal)

    /**
     * Kept apart from selectionMode; it only changes which button the empty state offers.
     */
    private var selectMode: Boolean = false
    /**
     * One tip item reused across loads; processLoadResult inserts it at index 0 on refresh when
     * the conditions hold.
     */
    val sorter = AssetUpgradeTipTypeBinder.Item()
    /**
     * Uses the filter mapped from params.filterType when fromVideoType returns non-null; otherwise
     * AiEditHistory starts on Image and every other type on All.
     */
    val mediaFilterState = MutableLiveData(
        fromVideoType(params?.filterType)
            ?: if (params?.feedType == FolderType.AiEditHistory.value) FilterType.Image else FilterType.All
    )
    /**
     * An unknown or null feedType maps to Default.
     */
    val folderType = MutableLiveData(
        when (params?.feedType) {
            FolderType.FolderDetail.value -> FolderType.FolderDetail
            FolderType.SelectDialog.value -> FolderType.SelectDialog
            FolderType.CreateResult.value -> FolderType.CreateResult
            FolderType.AiEditHistory.value -> FolderType.AiEditHistory
            else -> FolderType.Default
        }
    )
    val folderName = params?.folderInfo?.dirInfo?.dirName ?: ""

    /**
     * Lazy, so SettingApi is loaded only on the first read of isDeleteEnabled.
     */
    private val hasFavoriteFolder = lazy {
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).isAssetAudioEntryShown()
    }

    /**
     * This and the flags below are plain vals computed from folderType's initial value; later
     * writes to folderType do not recompute them.
     */
    val titleStr = when (folderType.value) {
        FolderType.FolderDetail -> folderName
        FolderType.AiEditHistory -> R.string.app_describe_ai_edit_history_title.getTextInActivity()
        else -> ""
    }
    val tabVisible = folderType.value == FolderType.Default || folderType.value == FolderType.CreateResult
    val returnable = when (folderType.value) {
        FolderType.FolderDetail, FolderType.AiEditHistory, FolderType.CreateResult -> true
        else -> false
    }

    val editable = when (folderType.value) {
        FolderType.FolderDetail, FolderType.Default, FolderType.CreateResult -> true
        else -> false
    }
    val canShowAddButton = folderType.value != FolderType.AiEditHistory && folderType.value != FolderType.SelectDialog

    val selectedVideosState = MutableLiveData(false)
    /**
     * Each change of selectAllState rebuilds uiState, which switches the empty text and button.
     */
    val selectAllState = MutableLiveData(false).apply {
        observeForever { uiState = buildEmptyState(it == true) }
    }
    /**
     * Starts at a count of 0; updateSelectedCountText keeps the same "count label" format.
     */
    val selectedCountStr = MutableLiveData("0 ${R.string.video_asset_select_x.getTextInActivity()}")

    override val loadMoreEnabled: Boolean
        get() = true

    val isDeleteEnabled: Boolean
        get() = hasFavoriteFolder.value

    override var uiState: NoContentState = buildEmptyState(selectAllState.value == true)

    val isSelectionMode: Boolean
        get() = selectMode

    /**
     * The empty state is rebuilt here because selectMode decides whether a button is shown.
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        uiState = buildEmptyState(selectAllState.value == true)
    }

    /**
     * Example: with selected false in FolderDetail, the title is empty and the button reads
     * folder_empty_add. With selected true, the title is text_fav_video_empty and there is no
     * button. In SelectDialog or select mode there is no button.
     */
    private fun buildEmptyState(selected: Boolean): NoContentState {
        val empty = if (selected) {
            R.string.text_fav_video_empty.getTextInActivity()
        } else if (folderType.value == FolderType.FolderDetail) {
            ""
        } else {
            R.string.assets_empty.getTextInActivity()
        }
        val button = if (selected) {
            ""
        } else if (folderType.value == FolderType.FolderDetail) {
            R.string.folder_empty_add.getTextInActivity()
        } else if (folderType.value == FolderType.SelectDialog || selectMode) {
            ""
        } else {
            R.string.assets_empty_create.getTextInActivity()
        }

        // Whatever its label, the button only posts true to deleteTrigger.
        return NoContentState(
            title = empty,
            btnText = button,
            buttonAction = { deleteTrigger.postValue(true) },
        )
    }

    /**
     * Counts selected cards only, not section headers; setValueOrPost allows calls from any
     * thread.
     */
    fun updateSelectedCountText() {
        selectedCountStr.setValueOrPost("${selectedFeedCards().size} ${R.string.video_asset_select_x.getTextInActivity()}")
    }

    /**
     * Selection dialogs never show the end-of-list footer.
     */
    override val showNoMore: Boolean
        get() = folderType.value != FolderType.SelectDialog

    /**
     * The setter is left empty on purpose, so the base class can't switch the loading flag.
     * showLoadingOnRefresh follows emptyViewEnabled instead.
     */
    override var showLoadingOnRefresh: Boolean
        get() = emptyViewEnabled
        set(value) {
        }

    override suspend fun processLoadResult(data: PageData, extra: LabelState): List<ListItem> {
        return withContext(AppDispatchers.io()) {
            // On load more, if the last header already shown is selected, new cards from that same
            // date start selected, so a selected day stays fully selected across pages.
            val selectedDate = if (extra is LoadMore) {
                this@AssetFeedModel.adapter.items
                    .filterIsInstance<AssetSectionBinder.Item>()
                    .lastOrNull()?.takeIf { it.selected.value == true }
                    ?.dateStr
            } else {
                null
            }
            // On refresh, existing cards whose status is Creating are indexed by feedKey, so
            // in-progress entries keep their item objects and state.
            val cache = if (extra is RefreshState) {
                this@AssetFeedModel.adapter.items
                    .filterIsInstance<AssetCardBinder.Item>()
                    .filter { it.status.value == AssetCardBinder.Status.Creating }
                    .associateBy { it.feedItem.value?.feedKey }
            } else {
                emptyMap()
            }
            val newData = data.items.mapNotNull {
                // Page entries that are not FeedDisplayItem are dropped.
                if (it !is FeedDisplayItem) return@mapNotNull null
                // A cached card is reused only on refresh, for an in-progress feed whose key is in
                // the cache; otherwise a new card is built.
                val item = (if (extra is RefreshState && it.feed.isInProgress()) {
                    cache[it.feedKey]
                } else {
                    null
                }) ?: it.run {
                    val timestamp = feed.getCreateTime()
                    // A create time of zero or less gives an empty dateStr.
                    val dateStr = if (timestamp > 0L) {
                        TimeFormatter.formatDate(timestamp)
                    } else {
                        ""
                    }
                    AssetCardBinder.Item(it, dateStr, selectionMode)
                        .apply {
                            if (selectedDate.isNotNullOrEmpty() && groupKey == selectedDate) {
                                selected.value = true
                            }
                        }
                }
                item
            }
            val allItems = mutableListOf<ListItem>().apply {
                // groupBy keeps first-seen key order. Example: keys A, A, B give header A, card,
                // card, header B, card. A group with an empty key gets no header.
                newData.groupBy { it.groupKey }.forEach {
                    if (it.key.isNotEmpty()) {
                        add(AssetSectionBinder.Item(it.key, selectionMode))
                    }
                    addAll(it.value)
                }

                when (extra) {
                    is RefreshState -> {
                        val subscriptionState =
                            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getSubscriptionLiveData().value
                        // On refresh the tip goes to the top only for a free subscription and a
                        // non-empty list.
                        if (subscriptionState?.isFree == true && isNotEmpty()) {
                            add(0, sorter)
                        } else {
                            remove(sorter)
                        }
                    }

                    else -> {
                        (firstOrNull() as? AssetSectionBinder.Item)?.let { item ->
                            if (adapter.items.any { it is AssetSectionBinder.Item && it.dateStr == item.dateStr }) {
                                remove(item)
                            }
                        }
                    }
                }
            }
            allItems
        }
    }

    /**
     * Delegates to doLoadDataAsync; fault is not used here.
     */
    override suspend fun fetchPage(extra: LabelState, loadMore: Boolean, fault: Bundle?): PageData {
        return doLoadDataAsync(extra, loadMore)
    }

    fun batchDelete(
        fragment: Fragment,
        onSuccess: () -> Unit,
    ) {
        // IDs are captured before launching, so later selection changes do not alter the request.
        val videoIds = selectedVideoIds()
        viewModelScope.launch {
            // A null response does nothing, with no toast and no callback.
            AssetRepository.postBatchDelete(videoIds)?.apply {
                if (isSuccess()) {
                    // Removes selected cards and selected headers together.
                    removeItems(selectedFeedItems())
                    Event(
                        "selection_delete_confirm",
                        mapOf("video_id_list" to videoIds.joinToString(","))
                    ).trackFragment(fragment)
                    ResourceUtils.showToast(R.string.toast_delete_suc)
                    onSuccess()
                } else {
                    ErrorToasts.showErrorMessage(this)
                }
            }
        }
    }

    fun batchFavorite(
        fragment: AssetFragment,
        onSuccess: () -> Unit,
    ) {
        val videoStateList = selectedFeedCards()
        // Favoriting applies unless every selected card is already a favorite. Example: two
        // selected cards, one a favorite, gives true and calls loadVideoStates; both favorites
        // gives false and calls loadFavoriteStates.
        val isFavorite = !videoStateList.all { it.favorite.value?.isFavorite == true }
        // Under select-all, the rows leave the list before the save is started.
        if (selectAllState.value == true) {
            removeItems(selectedFeedItems())
        }
        folderRepository.save(fragment, videoStateList.map { it.toStoreItem() })
        // onSuccess is called from inside this coroutine on AppDispatchers.io(), not on the main
        // dispatcher.
        viewModelScope.launch(AppDispatchers.io()) {
            val result = if (!isFavorite) {
                folderRepository.loadFavoriteStates(fragment, fragment)
            } else {
                folderRepository.loadVideoStates(fragment, fragment)
            }
            if (result.await().isSuccess) {
                onSuccess()
            }
        }
    }

    fun batchRemoveFromFolder(onSuccess: () -> Unit) {
        val videoIds = selectedFeedCards().mapNotNull { it.feedItem.value?.feedKey }
        viewModelScope.launch {
            // On success it posts VideoRemovedEvent with this folder's name, so models subscribed
            // for the same folder prune those rows.
            AssetRepository.deleteFolder(videoIds).apply {
                if (this?.isSuccess() == true) {
                    removeItems(selectedFeedItems())
                    EventBus.getDefault().post(
                        VideoRemovedEvent(
                            folderID = params?.folderName ?: "",
                            videoIDs = videoIds,
                        )
                    )
                    ResourceUtils.showToast(R.string.toast_text_success)
                    onSuccess()
                } else {
                    ErrorToasts.showErrorMessage(this)
                }
            }
        }
    }

    /**
     * Exactly one match removes that card and possibly its header. More than one triggers a full
     * refresh, and no match changes nothing. Any exception is logged and followed by a refresh.
     */
    fun deleteVideos(videoIDs: List<String>) {
        if (videoIDs.isEmpty()) return
        ThreadUtils.runOnMainThread {
            try {
                val items = adapter.items.toList()
                val videos = items.filterIsInstance<AssetCardBinder.Item>()
                    .filter { it.feedItem.value?.feedKey in videoIDs }
                    .toMutableList<ListItem>()
                when {
                    videos.size > 1 -> refresh(true)
                    videos.size == 1 -> {
                        val card = videos[0] as AssetCardBinder.Item
                        // The date header goes too, unless another card of the same group follows it.
                        var dateItem: AssetSectionBinder.Item? = null
                        // Example: in [header A, c1 A, c2 A], deleting c1 meets c2, which clears
                        // dateItem and keeps the header. In [header A, c1 A, header B], the header
                        // is removed with c1.
                        for (item in items) {
                            when {
                                item is AssetSectionBinder.Item && item.dateStr == card.groupKey -> {
                                    dateItem = item
                                }

                                item is AssetCardBinder.Item && item != card && item.groupKey == card.groupKey -> {
                                    dateItem = null
                                }
                            }
                        }
                        if (dateItem != null) {
                            videos += dateItem
                        }
                        removeItems(videos)
                    }
                }
            } catch (e: Exception) {
                Logger.emitError("AssetFeedModel") { "Error in deleteVideos: ${e.message}" }
                refresh(true)
            }
        }
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * loadMore is ignored; a pull always does a refresh.
     */
    override fun pullToRefresh(loadMore: Boolean, showLoading: Boolean) {
        refresh(true, showLoading)
    }

    /**
     * Posted by the empty-state button action built in buildEmptyState.
     */
    val deleteTrigger = MutableLiveData<Boolean>()

    init {
        // Runs after the property initializers declared above it.
        bindViewModel()
    }

    private val folderRepository by lazy {
        VideoFavoriteStateStore()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReportEvent(event: ReportEvent) {
        refresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRetryEvent(event: RetryEvent) {
        refresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoBatchDeleteEvent(event: VideoRemovedEvent) {
        // Acts only on events for this model's folderName that carry at least one ID.
        if (event.folderID == params?.folderName && event.videoIDs.isNotEmpty()) {
            deleteVideos(event.videoIDs)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCancelEvent(event: VideoCancelEvent) {
        try {
            val items = adapter.items.toList()
            // Returns early if no card carries the cancelled video's key.
            val card = items.firstOrNull { it is AssetCardBinder.Item && it.feedItem.value?.feedKey == event.videoId } as? AssetCardBinder.Item ?: return
            // The date header goes too, unless another card of the same group follows it.
            var dateItem: AssetSectionBinder.Item? = null
            for (item in items) {
                when {
                    item is AssetSectionBinder.Item && item.dateStr == card.groupKey -> {
                        dateItem = item
                    }

                    item is AssetCardBinder.Item && item != card && item.groupKey == card.groupKey -> {
                        dateItem = null
                    }
                }
            }
            if (dateItem != null) {
                // Header and card are removed in one call.
                removeItems(listOf(dateItem, card))
            } else {
                removeItem(card)
            }
        } catch (e: Exception) {
            Logger.emitError("AssetFeedModel") { "Error in onVideoCancelEvent: ${e.message}" }
            refresh(true)
        }
    }

    /**
     * Includes selected section headers, so removing these also clears their headers.
     */
    private fun selectedFeedItems(): List<Any> {
        return adapter.items.filter {
            it is AssetCardBinder.Item && it.selected.value == true ||
                it is AssetSectionBinder.Item && it.selected.value == true
        }
    }

    fun selectedVideoIds(): List<String> {
        // Cards without a feedKey are skipped.
        return selectedFeedCards().mapNotNull { it.feedItem.value?.feedKey }
    }

    fun selectedFeedCards(): List<AssetCardBinder.Item> {
        return adapter.items.filterIsInstance<AssetCardBinder.Item>().filter { it.selected.value == true }
    }

    class ViewModelFactory(private val params: AssetFeedParams?) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds each model from the params captured by the factory.
            return AssetFeedModel(tryOrNull { params }) as T
        }
    }
}
