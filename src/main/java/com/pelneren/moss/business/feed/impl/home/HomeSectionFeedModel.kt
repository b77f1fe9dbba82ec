/*
 * Loads the home feed's sections for one tab, choosing per request between a cached JSON copy
 * keyed by tab and gender and a network fetch. fetchPage picks the source, advances the section-id
 * paging cursor, publishes the tool list and search placeholders, and rewrites the cache on
 * refresh. processLoadResult turns the returned FeedSection items into topic-block or
 * template-group list items. onPageLoaded and fetchPage share networkRefreshed and lastSectionIds
 * so that a cached page starts one follow-up refresh, and a network result whose section ids match
 * the cache returns no items. A gender or interest change event clears that shared state and
 * refreshes.
 */
package com.pelneren.moss.business.feed.impl.home

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import json.getGson
import json.toJson2
import app.event2.GenderAndInterestChangedEvent
import app.list.LabelState
import app.list.ListState
import app.list.ListViewModel
import app.list.LoadMoreAvailable
import app.list.PageData
import app.list.RefreshState
import app.log2.Logger
import annotations.ClaymoreServiceLoader
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.home.HomeFeedBean
import com.pelneren.moss.common.bean.video.FeedSection
import feed.home.binder.TemplateGroupBinder
import feed.home.binder.TopicBlockBinder
import feed.home.repo.HomeRepo
import feed.home.repo.ToolListRepository
import feedcard.FeedCardBinder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.list.ListItem

/**
 * desc   : 首页视频信息流 ViewModel。
 */
class HomeSectionFeedModel(private val tabId: String = "") : ListViewModel() {

    /**
     * Set when a cached page starts the follow-up refresh, so onPageLoaded starts it at most once
     * until the gender or interest event clears it.
     */
    private var networkRefreshed = false

    /**
     * Section IDs from the last cache load (refresh), used to detect
     * when network returns identical data and skip UI refresh.
     */
    private var lastSectionIds: List<String?>? = null

    /**
     * @return TRUE 则启用加载更多
     */
    override val loadMoreEnabled: Boolean = true

    /**
     * @return TRUE 则展示没有更多内容
     */
    override val showNoMore: Boolean = true

    override fun isEventBusEnabled(): Boolean = true

    private val listAdapter = ListAdapter(onLoadMoreRequest, onLoadBeforeRequest)

    override val adapter: ListState
        get() = listAdapter

    /**
     * Only a cached, non-null page loaded as LoadMoreAvailable starts the refresh, and only once
     * while networkRefreshed is false.
     */
    override fun onPageLoaded(page: PageData?, result: List<ListItem>, loadType: LabelState) {
        if (!networkRefreshed && loadType is LoadMoreAvailable && page != null && page.isCache) {
            Logger.logInfo(TAG) { "[DIAG-FEED] Triggering network refresh after cache, resultSize=${result.size}" }
            networkRefreshed = true
            refresh(false, true)
        }
    }

    /**
     * Items that are not FeedSection are dropped. For example, sections with blockType 2 (no
     * items), 1, and 2 (two items) give one TemplateGroupBinder item and one TopicBlockBinder
     * item, because an empty topic block maps to null.
     */
    override suspend fun processLoadResult(page: PageData, loadType: LabelState): List<ListItem> {
        val feedSections = page.items.filterIsInstance<FeedSection>()
        Logger.logInfo(TAG) { "[DIAG-FEED] handleListData: rawItems=${page.items.size} (types=${page.items.map { it::class.simpleName }.distinct()}), feedSections=${feedSections.size}, details=${feedSections.map { "id=${it.id},blockType=${it.blockType},feedsCount=${it.feeds?.size},subBlocksCount=${it.subBlocks?.size},blockName=${it.tabName}" }}" }
        return feedSections.mapNotNull { section ->
            if (section.blockType == 2) {
                val item = TopicBlockBinder.Item(section)
                if (item.items.isEmpty()) null else item
            } else {
                TemplateGroupBinder.Item(section)
            }
        }
    }

    /**
     * Paging cursor passed to fetchHomeFeed. It is cleared on refresh and then set to the last
     * loaded section's id, keeping its old value when a bean has no sections or that id is null.
     */
    var currentSectionId = ""

    init {
        listAdapter.setHasStableIds(true)
        listAdapter.register(FeedCardBinder.Item::class.java, FeedCardBinder())
    }

    /**
     * For example, tabId "7" and gender 1 give "tab=7&g=1", so each gender has its own cache entry
     * per tab.
     */
    private fun buildTabKey(gender: Int): String = "tab=$tabId&g=$gender"

    override suspend fun fetchPage(loadType: LabelState, byDispatch: Boolean, extra: Bundle?): PageData {
        if (loadType is RefreshState) {
            currentSectionId = ""
        }
        // Uses the first component of the onboarding interest as the gender in both the cache key
        // and the network request.
        val gender = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getOnboardingInterest().first
        val tabKey = buildTabKey(gender)
        // A cached string that fails to parse is treated as no cache and falls through to the
        // network.
        val cache = HomeRepo.cachedHomeFeedBeanJsonMap?.get(tabKey)?.let { jsonStr ->
            try {
                getGson().fromJson<HomeFeedBean>(jsonStr, object : TypeToken<HomeFeedBean>() {}.type)
            } catch (_: Exception) {
                null
            }
        }
        val fromCache = loadType is LoadMoreAvailable && cache != null
        val videoId = extra?.getString(VIDEO_ID_KEY)
        // Requests 10 sections after currentSectionId. A refresh always goes to the network
        // because only LoadMoreAvailable may use the cache.
        val homeFeedBean = if (fromCache) cache else HomeRepo.fetchHomeFeed(tabId, currentSectionId, 10, gender, videoId)

        if (homeFeedBean != null) {
            currentSectionId = homeFeedBean.feedSections.lastOrNull()?.id ?: currentSectionId
            homeFeedBean.let { bean ->
                bean.toolList?.takeIf { it.isNotEmpty() }?.let { ToolListRepository.saveToolList(it) }
                bean.searchPlaceholders?.takeIf { it.isNotEmpty() }?.let { HomeRepo.searchPlaceholders.postValue(it) }
            }
        }

        if (loadType is RefreshState && homeFeedBean != null) {
            // Builds a new map with toMutableMap and assigns it back, so the repository field is
            // replaced rather than changed in place. Only a successful refresh overwrites this tab
            // and gender's entry.
            HomeRepo.cachedHomeFeedBeanJsonMap = (HomeRepo.cachedHomeFeedBeanJsonMap ?: mutableMapOf()).toMutableMap().also { map ->
                map[tabKey] = homeFeedBean.toJson2()
            }
        }
        val feedSections = homeFeedBean?.feedSections ?: emptyList()
        val sectionIds = feedSections.map { it.id }
        Logger.logInfo(TAG) { "[DIAG-FEED] loadDataAsync loadType=${loadType.label}, fromCache=$fromCache, byDispatch=$byDispatch, sectionCount=${feedSections.size}, sectionIds=$sectionIds" }

        if (fromCache) {
            // Cache result: always track section IDs for subsequent network comparison
            lastSectionIds = sectionIds
        } else if (byDispatch) {
            // Network result: check if data is identical to last cache
            val cachedIds = lastSectionIds
            // Both lists come from section ids in the same order, so equality means the same
            // sections in the same order.
            if (cachedIds != null && sectionIds == cachedIds) {
                Logger.logInfo(TAG) { "[DIAG-FEED] Network data identical to cache, skipping refreshContainer" }
                lastSectionIds = null
                // Returns success with no items so the identical sections are not redrawn.
                // Clearing lastSectionIds allows only one comparison per cache load.
                return PageData(
                    success = homeFeedBean != null,
                    hasMore = homeFeedBean?.hasNext ?: false,
                    items = emptyList(),
                    isCache = false
                )
            }
        }
        // Any network result that reaches this point discards the comparison baseline, so later
        // network pages are never compared against an older cache load.
        if (!fromCache) {
            lastSectionIds = null // data changed or no comparison data, let onPageLoaded handle it
        }
        return PageData(
            success = homeFeedBean != null,
            hasMore = homeFeedBean?.hasNext ?: false,
            items = feedSections,
            isCache = fromCache
        )
    }

    /**
     * Runs on the main thread. Clearing both flags lets the next cached page start a fresh network
     * refresh under the new gender key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenderAndInterestChangedEvent(event: GenderAndInterestChangedEvent) {
        // Reset so next cache-loaded event can trigger a network refresh again
        networkRefreshed = false
        lastSectionIds = null
        refresh(true)
    }

    companion object {
        private const val TAG = "HomeSectionFeedModel"

        private const val VIDEO_ID_KEY = "video_id"
    }

    private class ListAdapter(onLoadMoreRequest: () -> Unit, onLoadBeforeRequest: () -> Unit) : ListState(-4, onLoadMoreRequest, headerItemCallback = onLoadBeforeRequest) {
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Makes each attached FeedCardBinder view span the whole staggered grid. The params
            // are assigned again because View.setLayoutParams requests a new layout with the
            // changed span.
            if (holder is FeedCardBinder.ViewHolder && holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.isFullSpan = true
                holder.itemView.layoutParams = lp
            }
        }
    }

    /**
     * ViewModel factory creating a [HomeSectionFeedModel] for the given tab.
     */
    class ViewModelFactory(private val tabId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeSectionFeedModel(tabId) as T
    }
}
