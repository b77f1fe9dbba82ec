package com.pelneren.moss.business.feed.impl.home.tools

import androidx.fragment.app.Fragment
import tools.ToolCategoryTab
import ui.autoscroll.AutoScrollFragmentAdapter

internal class AllToolsCategoryAdapter(
    private val fragment: AllToolsFragment,
    override var data: List<ToolCategoryTab>
) : AutoScrollFragmentAdapter<ToolCategoryTab>(fragment, data) {
    /**
     * Each page gets a new fragment built from its tab; source comes from the parent's Args, so
     * the parent must have Args set before pages are created.
     */
    override fun createFragment(position: Int): Fragment {
        val tab = data[position]
        return AllToolsCategoryFragment.newInstance(
            AllToolsCategoryFragment.Args(
                categoryTabId = tab.tabIdValue,
                categoryTabName = fragment.getString(tab.tabNameResIdValue),
                tabType = tab.filterTypeCode,
                source = fragment.requireArgs().source
            )
        )
    }
}
