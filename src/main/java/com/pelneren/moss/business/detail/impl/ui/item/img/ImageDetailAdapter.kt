/*
 * Builds one ImageDetailItemFragment per pager position and hands it that position's item through
 * its argument Bundle. The adapter starts with an empty list.
 */
package com.pelneren.moss.business.detail.impl.ui.item.img

import pager.BasePagerAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.params.putContainerData

/**
 * 单图详情页面的适配器
 *
 */
@Suppress("UNCHECKED_CAST")
class ImageDetailAdapter(val fragment: Fragment) : BasePagerAdapter<ImageDetailItemFragment.Item>(fragment, mutableListOf()) {
    override fun createFragment(position: Int): Fragment {
        val item = dataList.get(position) as ImageDetailItemFragment.Item
        return ImageDetailItemFragment().apply {
            // The item goes into the fragment's arguments, which Android restores when it
            // recreates the fragment.
            this.arguments = Bundle().apply { putContainerData(item) }
        }
    }
}
