/*
 * Gates a page's actions on login. An extension function binds the checker to a fragment, activity
 * or dialog, and requireLogin then runs actions with a Boolean result. doAfterLogin passes the
 * source on as the title of requireLogin.
 */
package app.login

import androidx.fragment.app.DialogFragment
import android.content.Context
import app.paging.BaseDialogFragment
import app.ui.context.LoginLauncher
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment

/**
 * The login gate of a page: attached to its fragment, activity or dialog while the page is set up,
 * it runs an action once the user is logged in, starting the login page first when needed.
 * As a LoginLauncher, doAfterLogin is requireLogin and the login context is the page's.
 */
interface LoginChecker : LoginLauncher {

    /**
     * These are member extensions, so they can be called only within an implementation's scope, on
     * the page as receiver.
     */
    fun BaseDialogFragment.attachToFragment()

    fun BaseActivity.attachToActivity()

    fun DialogFragment.attachToDialog()

    fun requireLogin(config: LoginConfig? = null, title: String? = null, action: (Boolean) -> Unit)

    override fun doAfterLogin(loginConfig: LoginConfig?, source: String?, callback: (Boolean) -> Unit) =
        requireLogin(loginConfig, source, callback)
}
