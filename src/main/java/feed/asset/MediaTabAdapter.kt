/*
 * Supplies the pages of a tab pager for AssetFragment: a video feed tab, plus a folder grid tab
 * only when tabVisible is true at construction, since the list is built once.
 */
package feed.asset

import androidx.fragment.app.Fragment
import app.folder.ui.FolderListFragment
import app.folder.ui.ListStyle
import com.pelneren.moss.ui.autoscroll.BaseTabAdapter
import app.list.ListItem

class MediaTabAdapter(val fragment: AssetFragment) : BaseTabAdapter<MediaTabAdapter.Tab>(
    fragment = fragment,
    items = if (fragment.viewModel.tabVisible) listOf(Tab(AssetType.Video), Tab(AssetType.Folder)) else listOf(Tab(AssetType.Video))
) {
    override fun createFragment(position: Int): Fragment {
        val tab = items[position].tab

        return when (tab) {
            AssetType.Video -> AssetFeedFragment.newInstance(fragment.getSelectParams())
            AssetType.Folder -> FolderListFragment.newInstance(ListStyle.Grid)
        }
    }

    class Tab(val tab: AssetType): ListItem {
        /**
         * Tab does not override hashCode, so each instance gets its own identity-based id, even
         * for the same type.
         */
        override val id: Long
            get() = hashCode().toLong()
    }
}
