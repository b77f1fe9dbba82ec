/*
 * Supplies one page per category tab to a ViewPager2. Each position builds an
 * AllToolsCategoryFragment whose Args copy the tab's id and filter type, its name resolved from a
 * string resource, and the source read from the host fragment's args.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import androidx.fragment.app.Fragment
import tools.ToolCategoryTab
import ui.autoscroll.BaseViewPager2Adapter

internal class AllToolsCategoryAdapter(
    private val fragment: AllToolsFragment,
    override var items: List<ToolCategoryTab>
) : BaseViewPager2Adapter<ToolCategoryTab>(fragment, items) {
    override fun createFragment(position: Int): Fragment {
        val tab = items[position]
        return AllToolsCategoryFragment.newInstance(
            AllToolsCategoryFragment.Args(
                categoryTabId = tab.tabId,
                categoryTabName = fragment.getString(tab.tabNameResId),
                tabType = tab.filterType,
                source = fragment.requireArgs().source
            )
        )
    }
}
