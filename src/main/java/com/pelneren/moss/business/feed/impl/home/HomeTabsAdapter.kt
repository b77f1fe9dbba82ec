/*
 * Turns each home tab into the fragment shown for it. Type 0 gives a section feed keyed by the tab
 * id. Any other type gives an embedded flow feed that uses the tab id and name as its folder id
 * and name.
 */
package com.pelneren.moss.business.feed.impl.home

import androidx.fragment.app.Fragment
import com.pelneren.moss.business.feed.impl.home.internal.EmbeddedFlowFeedFragment
import app.list.ListItem
import autoscroll.AutoScrollAdapter

class HomeTabsAdapter(val fragment: HomeFeedFragment, override var data: List<HomeTabsAdapter.TabItem>) :
    AutoScrollAdapter<HomeTabsAdapter.TabItem>(fragment, data) {

    override fun createFragment(position: Int): Fragment {
        return data.get(position).let { tabItem ->
            when (tabItem.type) {
                0 -> HomeSectionFeedFragment.newInstance(
                    HomeSectionFeedFragment.Args(
                        tabId = tabItem.tabId,
                    )
                )

                else -> EmbeddedFlowFeedFragment.newInstance(
                    EmbeddedFlowFeedFragment.Args(
                        folderId = tabItem.tabId,
                        folderName = tabItem.tabName,
                    )
                )
            }
        }
    }

    class TabItem(
        val tabName: String,
        val tabId: String,
        val sortOrder: Int = 0,

        // 0: section flow
        // otherwise: embed flow
        val type: Int = 0,
    ) : ListItem {
        /**
         * The id is built from tabId's hashCode, so tabs with equal tabId share an id, and
         * different tabIds can still collide.
         */
        override val id: Long get() = tabId.hashCode().toLong()
    }
}
