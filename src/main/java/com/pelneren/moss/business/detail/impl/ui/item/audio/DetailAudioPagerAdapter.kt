/*
 * Supplies the audio pager's pages: each position gets a new DetailAudioPageFragment built from
 * the Item at that position in dataList, which the owning fragment fills.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

import pager.BasePagerAdapter as ListFragmentAdapter
import androidx.fragment.app.Fragment

class DetailAudioPagerAdapter(fragment: Fragment) :
    ListFragmentAdapter<DetailAudioPageFragment.Item>(fragment, mutableListOf()) {

    override fun createFragment(position: Int): Fragment {
        val item = dataList[position] as DetailAudioPageFragment.Item
        return DetailAudioPageFragment.newInstance(item)
    }
}
