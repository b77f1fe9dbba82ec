/*
 * Describes the subscription tab, which requires login; its fragment comes from the first
 * ConfigService found by ClaymoreServiceLoader, and its icons and title come from resources.
 */
package home.tabs

import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import app.wallet2.ConfigService
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.ResourceUtils

class SubscribeTab : TabModel() {
    override fun key(): String {
        // The key is "subscription", so anything that finds this tab by key must use that
        // spelling.
        return "subscription"
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    override fun createFragment(): Fragment {
        return ClaymoreServiceLoader.loadFirst(ConfigService::class.java).createSubscribeFragment()
    }

    override fun getActiveIconRes(): Int {
        return R.drawable.home_subscribe_active_ic
    }

    override fun getIconRes(): Int {
        return R.drawable.home_subscribe_ic
    }

    override fun getTitle(): String {
        return ResourceUtils.getString(R.string.setting_subscribe)
    }

}
