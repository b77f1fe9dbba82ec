/*
 * Guards actions behind login for a fragment, dialog or activity host. An attach call records the
 * host and registers an activity-result launcher for the UserApi contract. requireLogin then runs
 * the action at once when an account is logged in. Otherwise it stores the action in
 * pendingCallback and launches login with action id 1 and a LoginEventModel titled by the caller
 * or the event host. An attach call must come before requireLogin, since the context, launcher and
 * event host all come from the recorded host.
 */
package app.login

import androidx.fragment.app.DialogFragment
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.account.AccountManager
import appenv.AppContext
import app.paging.BaseDialogFragment
import app.ui.context.FragmentModel
import app.ui.context.findEventHostForActivity
import app.ui.context.findEventHostForFragment
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.common.model.event.user.LoginEventModel
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.findActivity
import com.pelneren.moss.common.util.isActivityActive
import com.pelneren.moss.common.util.isFragmentActive

/**
 * 登陆检测实现
 * */
class LoginCheck : LoginChecker {

    companion object {
        const val STABLE_VERSION = 1
    }

    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var pendingCallback: ((Boolean) -> Unit)? = null
    private var loginLauncher: ActivityResultLauncher<LoginParams<Parcelable>>? = null
    private var logoutCallback: ((Boolean) -> Unit)? = null

    override fun getLoginContext(): Context = context

    /**
     * Prefers the attached fragment's context and falls back to the activity. With neither
     * attached the !! throws, and requireContext throws if the fragment is detached.
     */
    private val context: Context
        get() = fragment?.requireContext() ?: activity!!

    override fun BaseDialogFragment.attachToFragment() {
        this@LoginCheck.fragment = this

        // Forwards only results tagged with action id 1, the id requireLogin launches with, and
        // only while the host is active. pendingCallback is cleared on every result, so an old
        // action is not run by a later one.
        loginLauncher = registerForActivityResult(loadFirst<UserApi>().getContract<Parcelable>()) {
            if (it.actionId == 1 && isHostActive) {
                pendingCallback?.invoke(it.success)
            }
            pendingCallback = null
        }
    }

    /**
     * Activity hosts follow the same path, but context, isHostActive and eventHost still prefer a
     * fragment if one was also attached.
     */
    override fun BaseActivity.attachToActivity() {
        this@LoginCheck.activity = this

        loginLauncher = registerForActivityResult(loadFirst<UserApi>().getContract<Parcelable>()) {
            if (it.actionId == 1 && isHostActive) {
                pendingCallback?.invoke(it.success)
            }
            pendingCallback = null
        }
    }

    override fun DialogFragment.attachToDialog() {
        this@LoginCheck.fragment = this

        // Same flow as attachToFragment, for dialogs (common and bottom-sheet ones).
        loginLauncher = registerForActivityResult(loadFirst<UserApi>().getContract<Parcelable>()) {
            if (it.actionId == 1 && isHostActive) {
                pendingCallback?.invoke(it.success)
            }
            pendingCallback = null
        }
    }

    /**
     * A logged-in user gets action(true) synchronously. Otherwise the action waits in
     * pendingCallback, so a second call before the result arrives replaces the first action, which
     * is then never invoked.
     */
    override fun requireLogin(config: LoginConfig?, title: String?, action: (Boolean) -> Unit) {
        if (AccountManager.isLoggedIn()) {
            action(true)
            return
        }

        val activity: Activity? = context.findActivity()
        if (activity == null || eventHost == null) {
            // In debug builds a missing event host throws IllegalArgumentException. In release
            // builds, or when only the activity is missing, action(false) runs at once.
            require(!AppContext.get().isDebug() || eventHost != null) { "吊起登录的event host不能为" }
            action(false)
        } else {
            pendingCallback = action

            // 使用传入的 title，如果没有则使用 eventHost 的 title
            val eventTitle = title ?: eventHost!!.title
            val eventModel = LoginEventModel(eventTitle)

            loginLauncher?.launch(
                LoginParams(
                    1,
                    eventModel,
                    loginConfig = config
                )
            )
        }
    }

    /**
     * Unlike requireLogin, this skips the login-state check and the registered launcher. An
     * explicit title lets it go on without an event host: title "Pay" with no host still shows
     * login, while a null title with no host returns false at once.
     */
    fun launchLoginDialog(
        fm: FragmentManager,
        title: String?,
        config: LoginConfig?,
        action: (Boolean) -> Unit
    ) {
        val host = eventHost
        if (title == null && host == null) {
            action(false)
            return
        }
        loadFirst<UserApi>().showLogin(
            fm,
            LoginParams<Parcelable>(
                // 使用传入的 title，如果没有则使用 eventHost 的 title
                loginEventModel = LoginEventModel(title ?: host!!.title),
                loginConfig = config
            ),
            function = {
                if (isHostActive) {
                    action(it)
                }
            }
        )
    }

    /**
     * Fragment state decides when a fragment is attached; with no host at all this reads false.
     */
    val isHostActive: Boolean
        get() = fragment?.isFragmentActive ?: activity?.isActivityActive() ?: false

    /**
     * Throws when neither a fragment nor an activity was attached, because of activity!!.
     */
    val eventHost: FragmentModel<*>?
        get() = if (fragment != null) fragment!!.findEventHostForFragment()
            else activity!!.findEventHostForActivity()
}
