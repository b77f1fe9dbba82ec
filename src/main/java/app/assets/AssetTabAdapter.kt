/*
 * Pager adapter with a fixed upload tab followed by a creation tab, where each page is built by
 * its tab's createFragment.
 */
package app.assets

import androidx.fragment.app.Fragment
import com.pelneren.moss.common.util.R as AppResourceIds
import com.pelneren.moss.common.util.ResourceUtils
import ui.autoscroll.BaseViewPager2Adapter

class AssetTabAdapter(
    val fragment: Fragment,
) : BaseViewPager2Adapter<AssetTab>(
    fragment,
    arrayListOf(
        UploadedTab(ResourceUtils.getString(AppResourceIds.string.image_assets_tab_my_upload)),
        CreationTab(ResourceUtils.getString(AppResourceIds.string.image_assets_tab_my_creation))
    )
) {
    
    override fun createFragment(position: Int): Fragment {
        // An out-of-range position yields a blank Fragment instead of throwing.
        return items.getOrNull(position)?.createFragment() ?: Fragment()
    }
}
