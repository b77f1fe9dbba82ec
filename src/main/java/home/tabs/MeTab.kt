/*
 * Describes the "me" tab, which requires login, with the me icons and a resource title. Its
 * fragment is the account screen made by the first UserApi from ClaymoreServiceLoader.
 */
package home.tabs

import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import app.login.UserApi
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.util.ResourceUtils

class MeTab : TabModel() {

    override fun key(): String {
        return "me"
    }

    override fun requiresLogin(): Boolean {
        return true
    }

    /**
     * TabViewDelegate.getFragment calls this and keeps the returned fragment for reuse.
     */
    override fun createFragment(): Fragment {
        return ClaymoreServiceLoader.loadFirst(UserApi::class.java).createAccountFragment()
    }

    override fun getActiveIconRes(): Int {
        return R.drawable.home_me_ic_active
    }

    override fun getIconRes(): Int {
        return R.drawable.home_me_ic
    }

    override fun getTitle(): String {
        return ResourceUtils.getString(R.string.tab_me)
    }

}
