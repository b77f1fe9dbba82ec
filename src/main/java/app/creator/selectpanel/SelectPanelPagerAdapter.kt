/*
 * Provides the two top-level select panel pages: Recents at position 0 and Assets at position 1.
 * showPortrait is passed through to the Assets page.
 */
package app.creator.selectpanel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam

/**
 * ViewPager2 adapter for select panel pages.
 *
 */
internal class SelectPanelPagerAdapter(
    fragment: Fragment,
    private val param: SelectMediaPanelParam,
    private val showPortrait: Boolean,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> RecentsPageFragment.newInstance(param)
            1 -> AssetsPageFragment.newInstance(param, showPortrait)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }

    /**
     * Item ids equal positions, so containsItem accepts only 0 and 1.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount
}
