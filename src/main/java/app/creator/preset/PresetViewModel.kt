/*
 * Backs a preset panel: it loads tag tabs, pages preset lists and keyword search results from
 * UgcRepo, and runs create, delete, pin and update calls behind a blocking loading state. Lasting
 * screen state sits in LiveData, while one-shot requests (tab index, local removals, analytics
 * event builders) go through SharedFlows with small extra buffers and no replay. A tab selection
 * made before the tags arrive is stored in pendingTabSelection, and fetchTagList applies it once
 * the tags are loaded. Each successful change clears the search text and increments per-tab
 * counters exposed through getTabCount.
 */
package app.creator.preset

import analytics.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.common3.setIfChanged
import creator.repo.UgcRepo
import app.list.PageData
import app.media.model.GetPresetListReq
import app.media.model.PresetInfo
import app.media.model.PresetTagInfo
import app.media.model.SearchPresetReq
import app.network.response.isSuccess
import app.network.response.requireData
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.StatefulViewModel
import app.paging.ViewState
import app.ui.popup.PopupMenuItem
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.getString
import com.pelneren.moss.common.util.showToast
import com.pelneren.moss.common.util.R as AppResourceIds
import creator.preset.edit.stripHtmlTags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PresetViewModel : StatefulViewModel() {

    // Tab to switch to once the tag list has been loaded
    private var pendingTabSelection: TabKey? = null

    /**
     * Starts as DefaultConfig; menu actions switch it to PresetConfig or CustomConfig, and
     * successful create, pin and update calls reset it to DefaultConfig.
     */
    private val modeData = MutableLiveData<TabConfig>(TabConfig.DefaultConfig())
    val mode: LiveData<TabConfig> = modeData

    private val tabsData = MutableLiveData<List<PresetTagInfo>>(emptyList())
    val tabs: LiveData<List<PresetTagInfo>> = tabsData

    /**
     * fetchTagList moves this from LoadingState to MessageState on success, or to
     * NetworkErrorState on failure.
     */
    private val pageStateData = MutableLiveData<ViewState>(MessageState())
    val pageState: LiveData<ViewState> = pageStateData

    /**
     * Null means no loading overlay; only withLoading sets and clears it.
     */
    private val loadingData = MutableLiveData<LoadingState?>(null)
    val loading3: LiveData<LoadingState?> = loadingData

    /**
     * With no replay, an index emitted while nothing collects is lost; the single extra slot lets
     * one emission wait for a slow collector.
     */
    private val tabIndexRequests = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val tabIndex: SharedFlow<Int> = tabIndexRequests.asSharedFlow()

    /**
     * Holds a preset id, set by selectTab when it is given a preset, not a message text;
     * clearToast resets it to null.
     */
    private val toastData = MutableLiveData<String?>(null)
    val toast: LiveData<String?> = toastData

    /**
     * Written by setPresetForInsert with a copy whose prompt has HTML tags stripped.
     */
    val presetEditData = MutableLiveData<PresetInfo?>(null)

    /**
     * Fed by tryEmit, so when a collector exists and the single slot is still full, a further
     * removal request is dropped.
     */
    private val presetEditRequests = MutableSharedFlow<PresetInfo?>(extraBufferCapacity = 1)
    val presetEdits: SharedFlow<PresetInfo?> = presetEditRequests.asSharedFlow()

    private val searchKeywordData = MutableLiveData("")
    val searchKeyword: LiveData<String> = searchKeywordData

    /**
     * Typing "a" then "ab" within 200 ms yields a single "ab". The upstream stays active for 5 s
     * after the last collector leaves, and "" is the initial value.
     */
    @OptIn(FlowPreview::class)
    val searchQuery: StateFlow<String> = searchKeywordData
        .asFlow()
        .debounce(200L)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * Counters are created lazily by getTabCount, keyed by tab type; incrementTabCount only
     * updates types already requested there.
     */
    private val tabCounts = mutableMapOf<String, MutableLiveData<Int>>()

    /**
     * Builders rather than built events are passed, so the Event is made by the collector; tryEmit
     * drops a builder once all ten buffer slots are waiting.
     */
    private val eventRequests = MutableSharedFlow<() -> Event?>(extraBufferCapacity = 10)
    val events: SharedFlow<() -> Event?> = eventRequests.asSharedFlow()

    /**
     * Shows the preset id as the toast when a preset is given, and bumps the tab's counter if
     * asked. Before the tags load, only the type is stored for later; afterwards, a type that
     * matches no tag is ignored.
     */
    fun selectTab(tabType: String, updateTab: Boolean = false, presetInfo: PresetInfo? = null) {
        if (presetInfo != null) {
            toastData.value = presetInfo.presetId
        }
        if (updateTab) {
            incrementTabCount(tabType)
        }
        val tabs = tabsData.value
        if (tabs.isNullOrEmpty()) {
            pendingTabSelection = TabKey.ByType(tabType)
        } else {
            val index = tabs.indexOfFirst { it.typeValue == tabType }
            if (index >= 0) {
                switchTabByIndex(index)
            }
        }
    }

    /**
     * retain skips the loaded-tags check. The emit runs in a coroutine because emit can suspend,
     * and the pending selection is cleared at once rather than after delivery.
     */
    fun switchTabByIndex(tabIndex: Int, retain: Boolean = false) {
        if (retain || !tabsData.value.isNullOrEmpty()) {
            viewModelScope.launch {
                tabIndexRequests.emit(tabIndex)
            }
            pendingTabSelection = null
        } else {
            // Without tags the index cannot be shown yet, so it is kept until fetchTagList replays
            // it.
            pendingTabSelection = TabKey.ByIndex(tabIndex)
        }
    }

    fun postEvent(eventBuilder: () -> Event?) {
        eventRequests.tryEmit(eventBuilder)
    }

    fun postTagViewEvent(tagType: String) {
        postEvent { buildTabViewEvent(tagType) }
    }

    private fun buildTabViewEvent(tabType: String): Event {
        // Every tab type other than "self" is reported as "public".
        val wndTab = if (tabType == SELF_TAB) SELF_TAB else "public"
        return Event(
            "preset_wnd_view",
            mapOf("wnd_tab" to wndTab)
        )
    }

    private fun postSideClickEvent(presetId: String, options: String) {
        postEvent { buildPresetSideClickEvent(presetId, options) }
    }

    private fun buildPresetSideClickEvent(presetId: String, options: String): Event {
        return Event(
            "preset_side_click",
            mapOf("preset_id" to presetId, "options" to options)
        )
    }

    /**
     * The finally block clears the overlay even when block throws or the coroutine is cancelled,
     * so a failed call never leaves the screen blocked.
     */
    private suspend fun <T> withLoading(message: String = "", block: suspend () -> T): T {
        loadingData.value = LoadingState(
            content = message,
            blocking = true
        )
        return try {
            block()
        } finally {
            loadingData.value = null
        }
    }

    fun clearToast() {
        toastData.value = null
    }

    private fun showAddedToast() {
        showToast(getString(R.string.presets_panel_added_presets))
    }

    /**
     * The analytics event uses the original preset. A null promptText gives a null prompt in the
     * copy.
     */
    fun setPresetForInsert(preset: PresetInfo) {
        postEvent { buildInsertClickEvent(preset) }
        presetEditData.value = preset.copy(
            prompt = preset.promptText?.stripHtmlTags()
        )
    }

    private fun buildInsertClickEvent(presetInfo: PresetInfo): Event {
        return Event(
            "preset_insert_click",
            mapOf("preset_id" to (presetInfo.presetId ?: ""))
        )
    }

    /**
     * Public presets get "add" and "detail". Other presets get pin or unpin (chosen by isTopFlag),
     * followed by edit and delete, so that list always has three items. Every click first posts a
     * side-click event, with a null id sent as "".
     */
    fun buildPresetMenuItems(item: PresetInfo): List<PopupMenuItem> {
        return if (item.isPublicPresetFlag) {
            listOf(
                PopupMenuItem(
                    icon = R.drawable.creator_plus_ic_16,
                    text = getString(R.string.presets_panel_add_presets),
                    onClick = {
                        val presetId = item.presetId
                        postSideClickEvent(presetId ?: "", "add_to_my_presets")
                        addUserPreset(item)
                    }
                ),
                PopupMenuItem(
                    icon = R.drawable.detail_info_ic_20,
                    text = getString(R.string.presets_panel_view_detail),
                    onClick = {
                        val presetId = item.presetId
                        postSideClickEvent(presetId ?: "", "preset_detail")
                        setMode(TabConfig.PresetConfig(item))
                    }
                )
            )
        } else {
            val items = mutableListOf<PopupMenuItem>()
            if (item.isTopFlag) {
                items.add(
                    PopupMenuItem(
                        icon = R.drawable.creator_ic_cancel_pin,
                        text = getString(R.string.cancel_pin_button),
                        onClick = {
                            val presetId = item.presetId
                            postSideClickEvent(presetId ?: "", "cancel_pin")
                            pinUserPreset(false, item)
                        }
                    )
                )
            } else {
                items.add(
                    PopupMenuItem(
                        icon = R.drawable.creator_ic_pin,
                        text = getString(R.string.presets_panel_pin_to_top),
                        onClick = {
                            val presetId = item.presetId
                            postSideClickEvent(presetId ?: "", "pin")
                            pinUserPreset(true, item)
                        }
                    )
                )
            }
            items.add(
                PopupMenuItem(
                    icon = R.drawable.creator_ic_edit,
                    text = getString(R.string.presets_panel_edit),
                    onClick = {
                        val presetId = item.presetId
                        postSideClickEvent(presetId ?: "", "edit")
                        setMode(TabConfig.CustomConfig(item))
                    }
                )
            )
            items.add(
                PopupMenuItem(
                    icon = R.drawable.creator_ic_delete,
                    text = getString(R.string.presets_panel_delete),
                    onClick = {
                        val presetId = item.presetId
                        postSideClickEvent(presetId ?: "", "delete")
                        removePresetLocally(item)
                    }
                )
            )
            items
        }
    }

    /**
     * On failure, the server's error message is shown, or a generic one when it is absent, and
     * nothing else changes. On success, the callback runs first, then the search is cleared, the
     * mode is reset and the "self" tab is selected with its counter bumped.
     */
    fun createUserPreset(
        title: String?,
        prompt: String,
        onSuccess: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            val resp = withLoading {
                UgcRepo.fetchTaskStatus(title, prompt)
            }
            if (!resp.isSuccess) {
                showToast(resp?.status?.errorMessage ?: getString(R.string.server_error_msg))
                return@launch
            }
            onSuccess?.invoke()
            clearSearchInput()
            setMode(TabConfig.DefaultConfig())
            // Reached only after isSuccess passed, so requireData has data to return.
            val info = requireData(resp)
            // Passing the returned preset makes selectTab show its id as the toast.
            selectTab(SELF_TAB, true, info.presetAlias)
        }
    }

    /**
     * Copies another preset into the user's own list; a null title or prompt is sent as "".
     */
    fun addUserPreset(preset: PresetInfo) {
        createUserPreset(
            title = preset.presetTitle ?: "",
            prompt = preset.promptText ?: ""
        ) {
            showAddedToast()
        }
    }

    /**
     * Unlike the other changes, this leaves the mode as it is and only bumps the "self" counter.
     */
    fun deleteUserPreset(preset: PresetInfo) {
        viewModelScope.launch {
            val resp = withLoading {
                UgcRepo.removeTask(preset.presetId.orEmpty())
            }
            if (!resp.isSuccess) {
                showToast(resp?.status?.errorMessage ?: getString(R.string.server_error_msg))
                return@launch
            }
            clearSearchInput()
            incrementTabCount(SELF_TAB)
        }
    }

    fun pinUserPreset(pin: Boolean, preset: PresetInfo) {
        viewModelScope.launch {
            val resp = withLoading {
                UgcRepo.updateShownFlag(preset.presetId.orEmpty(), pin)
            }
            if (!resp.isSuccess) {
                showToast(resp?.status?.errorMessage ?: getString(R.string.server_error_msg))
                return@launch
            }
            clearSearchInput()
            setMode(TabConfig.DefaultConfig())
            // Pinning selects the "self" tab, which also bumps its counter and toasts the id;
            // unpinning only bumps the counter.
            if (pin) {
                selectTab(SELF_TAB, true, preset)
            } else {
                incrementTabCount(SELF_TAB)
            }
        }
    }

    fun updateUserPreset(preset: PresetInfo) {
        viewModelScope.launch {
            val resp = withLoading {
                UgcRepo.reportAction(
                    preset.presetId.orEmpty(),
                    preset.presetTitle.orEmpty(),
                    preset.promptText.orEmpty()
                )
            }
            if (!resp.isSuccess) {
                showToast(resp?.status?.errorMessage ?: getString(R.string.server_error_msg))
                return@launch
            }
            clearSearchInput()
            setMode(TabConfig.DefaultConfig())
            // No preset is passed, so no toast id is set.
            selectTab(SELF_TAB, true)
        }
    }

    fun clearSearchInput() {
        searchKeywordData.setIfChanged("")
    }

    fun setMode(mode: TabConfig) {
        modeData.value = mode
    }

    /**
     * Always requests pages of 30; hasMore comes from the server, and a missing value is treated
     * as false.
     */
    suspend fun fetchPresetList(tagType: String, page: Int): PageData {
        val resp = UgcRepo.fetchCreationOptions(
            GetPresetListReq(
                tagType,
                page,
                30
            )
        )
        // A failure returns success false with no items, so the caller can tell an error apart
        // from an empty page.
        if (!resp.isSuccess) {
            return PageData(success = false, hasMore = false, items = emptyList())
        }
        val data = resp?.let { requireData(it) }
        val items = data?.presetsAlias ?: emptyList()
        val hasMore = data?.hasMoreAlias ?: false
        return PageData(
            success = true,
            hasMore = hasMore,
            items = items
        )
    }

    /**
     * Sets a loading page state, then fills the tabs and replays any pending selection; a
     * non-success response or an exception produces a retryable error state.
     */
    fun fetchTagList() {
        viewModelScope.launch {
            pageStateData.value = LoadingState()
            try {
                val resp = UgcRepo.fetchConfig()
                if (resp?.isSuccess == true) {
                    val data = resp.payload
                    tabsData.value = data?.tagsAlias ?: emptyList()
                    pageStateData.value = MessageState()
                    pendingTabSelection?.let {
                        // A type that is no longer among the loaded tags resolves to -1, and the
                        // selection is then dropped without switching.
                        val index = when (it) {
                            is TabKey.ByIndex -> it.index
                            is TabKey.ByType -> tabsData.value?.indexOfFirst { tag ->
                                tag.typeValue == it.tabType
                            } ?: -1
                        }
                        if (index >= 0) {
                            // retain forces the emission; the tags were already set just above.
                            switchTabByIndex(index, retain = true)
                        }
                    }
                } else {
                    pageStateData.value = NetworkErrorState(
                        desc = resp?.status?.errorMessage
                            ?: getString(AppResourceIds.string.network_error_message),
                        onRefresh = { fetchTagList() }
                    )
                }
            } catch (e: Exception) {
                // Any exception ends up here; unlike the response-failure branch, no description
                // is passed.
                pageStateData.value = NetworkErrorState(
                    onRefresh = { fetchTagList() }
                )
            }
        }
    }

    /**
     * An empty keyword returns an empty successful page without calling the server.
     */
    suspend fun searchPresets(keyword: String, page: Int, pageSize: Int = 20): PageData {
        if (keyword.isEmpty()) {
            return PageData(success = true, hasMore = false, items = emptyList())
        }
        val resp = UgcRepo.fetchMediaResult(
            SearchPresetReq(
                keyword = keyword,
                needHighlight = true,
                pageNum = page,
                pageSize = pageSize
            )
        )
        if (!resp.isSuccess) {
            return PageData(success = false, hasMore = false, items = emptyList())
        }
        val data = resp?.let { requireData(it) }
        val items = data?.presetList ?: emptyList()
        // The server gives no more-pages flag here, so one is inferred: with pageSize 20, 20 items
        // yield true and 19 yield false.
        val hasMore = items.size >= pageSize
        return PageData(
            success = true,
            hasMore = hasMore,
            items = items
        )
    }

    fun updateSearchText(text: String) {
        searchKeywordData.setIfChanged(text)
    }

    fun removePresetLocally(preset: PresetInfo) {
        presetEditRequests.tryEmit(preset)
    }

    /**
     * Creates a zero counter on first request, so later increments for this type take effect.
     */
    fun getTabCount(tabType: String): LiveData<Int> {
        return tabCounts.getOrPut(tabType) { MutableLiveData(0) }
    }

    fun incrementTabCount(tabType: String) {
        // A tab type never requested through getTabCount is silently ignored.
        val counter = tabCounts[tabType] ?: return
        val current = counter.value ?: 0
        counter.value = current + 1
    }

    companion object {
        /**
         * Tab type of the user's own presets, and the value reported for it in view events.
         */
        private const val SELF_TAB = "self"
    }
}
