/*
 * Wraps Material's TabLayoutMediator so callers use this package's TabLayout and strategy type.
 * Each call is handed straight to the wrapped mediator, and the strategy is asked to set up each
 * tab as the mediator creates it.
 */
package com.pelneren.moss.common.ui.tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout.Tab

/**
 * Keeps a [TabLayout]'s tabs in step with a ViewPager2's pages: one tab a page, set up by
 * [strategy], selection following the pager and the pager following the tabs ([attach] /
 * [detach]), as Material's TabLayoutMediator does.
 */
class TabLayoutMediator @JvmOverloads constructor(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    strategy: TabConfigurationStrategy
) {
    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: Tab, position: Int)
    }

    private val mediator = com.google.android.material.tabs.TabLayoutMediator(
        tabLayout, viewPager, autoRefresh, smoothScroll
    ) { tab, position -> strategy.onConfigureTab(tab, position) }

    /**
     * Material's mediator requires the pager to have an adapter by the time this is called.
     */
    fun attach() = mediator.attach()

    fun detach() = mediator.detach()

    fun isAttached(): Boolean = mediator.isAttached
}
