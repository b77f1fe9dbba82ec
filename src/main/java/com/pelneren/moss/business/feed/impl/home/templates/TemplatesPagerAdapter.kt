/*
 * Pages over template category tabs, building one category fragment per tab from that tab's block
 * id.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import androidx.fragment.app.Fragment
import feed.templates.TopicSubBlockTab
import autoscroll.AutoScrollPagerAdapter

class TemplatesPagerAdapter(
    private val fragment: TemplatesFragment,
    private var data: List<TopicSubBlockTab>
) : AutoScrollPagerAdapter<TopicSubBlockTab>(
    fragment,
    data
) {

    override fun createFragment(position: Int): Fragment {
        val blockTab = dataList[position]
        return TemplatesCategoryFragment.newInstance(
            TemplatesCategoryFragment.Args(
                blockId = blockTab.blockId
            )
        )
    }

    /**
     * Reads and writes the constructor's data field, so createFragment sees each newly assigned
     * list.
     */
    override var dataList: List<TopicSubBlockTab>
        get() = data
        set(value) {
            data = value
        }
}
