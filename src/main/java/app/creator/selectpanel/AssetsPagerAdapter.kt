/*
 * Supplies two asset pages, or three when showPortrait is set, creating an AssetPageFragment for
 * each position. Pages 0 and 1 are both in "asset" mode, for UPLOADS and CREATION, and page 2 is
 * in "portrait" mode.
 */
package app.creator.selectpanel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.selectpanel.grid.AssetPageFragment
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam

/**
 * ViewPager2 adapter for the assets sub-tabs.
 *
 */
internal class AssetsPagerAdapter(
    fragment: Fragment,
    private val param: SelectMediaPanelParam,
    private val showPortrait: Boolean,
) : FragmentStateAdapter(fragment) {

    /**
     * This count must match the tab list built in AssetsPageFragment.bindTabs for the same
     * showPortrait value.
     */
    override fun getItemCount(): Int = if (showPortrait) 3 else 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> AssetPageFragment.newInstance("asset", param, "UPLOADS")
            1 -> AssetPageFragment.newInstance("asset", param, "CREATION")
            2 -> AssetPageFragment.newInstance("portrait", param)
            else -> throw IllegalArgumentException("Invalid position: $position")
        }

    /**
     * Ids equal positions, which is what lets getAssetFragmentAt find page 1 under tag "f1".
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * With showPortrait false, id 2 is reported as absent.
     */
    override fun containsItem(itemId: Long): Boolean = itemId in 0 until itemCount
}
