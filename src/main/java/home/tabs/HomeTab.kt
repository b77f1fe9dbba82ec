/*
 * Describes the home tab, open without login under key "home", with the home icons, a title from
 * resources, and a home fragment from the first FeedApi registered with ClaymoreServiceLoader.
 */
package home.tabs

import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import feed2.FeedApi

class HomeTab : TabModel() {
    override fun key(): String {
        return "home"
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        // The fragment comes from the first registered FeedApi.
        return ClaymoreServiceLoader.loadFirst(FeedApi::class.java).createHomeFragment()
    }

    override fun getActiveIconRes(): Int {
        return R.drawable.home_ic_active
    }

    override fun getIconRes(): Int {
        return R.drawable.home_ic
    }

    override fun getTitle(): String {
        // Read on each call, but TabModel's titleLiveData keeps the first result it gets.
        return ResourceUtils.getString(R.string.h5_tab_home)
    }
}
