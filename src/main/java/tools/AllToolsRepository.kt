/*
 * Loads the tool list and wraps it as a single, non-paged grid response. A remote app setting
 * chooses whether the network or the cache is tried first. The object also supplies the fixed
 * category tabs.
 */
package tools

import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import annotations.ClaymoreServiceLoader
import feed.home.repo.ToolListRepository

object AllToolsRepository {
    /** 获取工具网格列表响应 */
    suspend fun fetchAllTools(): GetAllToolsResp? {
        // When the setting is on, a failed fetch falls back to the cache. When it is off, a cache
        // miss triggers a fetch.
        val toolListResp = if (ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().getToolsConfig().allToolsFetchEnabled) {
            ToolListRepository.fetchToolList() ?: ToolListRepository.loadCachedToolList()
        } else {
            ToolListRepository.loadCachedToolList() ?: ToolListRepository.fetchToolList()
        }
        // This is reached only when both sources return null.
        if (toolListResp == null) return null
        // hasNext is always false because the whole list arrives at once.
        return GetAllToolsResp(
            entries = ToolListRepository.toEntries(toolListResp),
            hasNext = false,
        )
    }

    /** 获取 Tab 列表 */
    fun getToolTabs(): List<ToolCategoryTab> {
        // Three fixed tabs, each pairing an id and label with a filter constant.
        return listOf(
            ToolCategoryTab(tabId = "all", tabNameResId = R.string.all, filterType = ToolCategoryTab.FILTER_ALL),
            ToolCategoryTab(tabId = "image", tabNameResId = R.string.tools_tab_image, filterType = ToolCategoryTab.FILTER_IMAGE),
            ToolCategoryTab(tabId = "video", tabNameResId = R.string.tools_tab_video, filterType = ToolCategoryTab.FILTER_VIDEO),
        )
    }
}
