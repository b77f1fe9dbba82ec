/*
 * Builds a two-page pager: the template tab first, then the free-select tab, each titled from a
 * string resource and each page's fragment created by its own PanelItem.
 */
package app.creator.panel

import androidx.fragment.app.Fragment
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import ui.autoscroll.BaseViewPager2Adapter

class CameraPagerAdapter(
    val fragment: Fragment
) : BaseViewPager2Adapter<PanelItem>(
    fragment,
    mutableListOf<PanelItem>().apply {
        add(
            TemplateTab(
                ResourceUtils.getStringRes(R.string.camera_control_template)
            )
        )
        add(
            FreeTab(
                ResourceUtils.getStringRes(R.string.camera_control_free_select)
            )
        )
    }
) {
    // A position without an item yields an empty Fragment rather than throwing, because getOrNull
    // returns null there.
    override fun createFragment(position: Int): Fragment = items.getOrNull(position)?.createFragment() ?: Fragment()
}
