/*
 * Defines the assets tab, which requires login, with key "assets", the assets icons, a resource
 * title and a feed fragment from the first FeedApi found by ClaymoreServiceLoader. TabViewDelegate
 * calls createFragment only when it has no cached fragment, then reuses the result for later
 * requests.
 */
package home.tabs

import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import feed2.FeedApi

class AssetsTab : TabModel() {
    override fun key(): String {
        return "assets"
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    override fun createFragment(): Fragment {
        // The fragment comes from the first registered FeedApi, so one must be registered
        // before the tab is shown.
        return ClaymoreServiceLoader.loadFirst(FeedApi::class.java).createFeedFragment()
    }

    override fun getActiveIconRes(): Int {
        return R.drawable.home_assets_ic_active
    }

    override fun getIconRes(): Int {
        return R.drawable.home_assets_ic
    }

    override fun getTitle(): String {
        return ResourceUtils.getString(R.string.tab_assets)
    }

    companion object {
        const val MINE_PAGE_PATH = "mine.html"
    }
}
