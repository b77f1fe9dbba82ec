/*
 * Implements UserApi for the user feature. Login UI calls look up the first LoginLauncher through
 * ClaymoreServiceLoader on every call. Login-state checks read AccountManager, the IP location
 * fetch goes to UserRepository, and the remaining methods open the profile screen or create
 * account screens.
 */
package user.ui

import app.account.AccountManager
import account.AccountFragment
import android.content.Context
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.login.UserApi
import com.pelneren.moss.account.verify.LoginVerifyActivity
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.business.user.impl.ui.profile.UserProfileActivity
import androidx.activity.result.contract.ActivityResultContract
import user.repository.UserRepository

@ComponentBinding(UserApi::class)
class UserImpl : UserApi {

    override fun openUserProfile(context: Context, userId: String, entrance: String) {
        // Only the context reaches the profile screen; userId and entrance are not passed along.
        UserProfileActivity.start(context)
    }

    override fun addLogoutListener(fm: FragmentManager, onLogout: () -> Unit) {
    }

    override fun addLogoffListener(fm: FragmentManager, onLogoff: () -> Unit) {

    }

    override fun isGuestAllowed(): Boolean {
        return false
    }

    /**
     * This is true only for a logged-in, non-anonymous user. If there is no current user, null
     * compared with false gives false.
     */
    override fun isFeatureEnabled(): Boolean =
        AccountManager.isLogin() && AccountManager.getCurrentUser()?.isAnonymousAccount == false

    override suspend fun fetchIpLocation() {
        UserRepository.fetchIpLocation()
    }

    override fun <T : Parcelable> getContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>> {
        // The launcher is resolved again on every call, so each call creates a new contract.
        return ClaymoreServiceLoader.loadFirst(LoginLauncher::class.java).createContract()
    }

    override fun <T : Parcelable> showLogin(fm: FragmentManager, loginParams: LoginParams<T>, function: ((Boolean) -> Unit)?) {
        ClaymoreServiceLoader.loadFirst(LoginLauncher::class.java).showLogin(fm, loginParams, function)
    }

    override fun isLoginVerifyActivity(activity: AppCompatActivity): Boolean {
        // The is check also matches subclasses of LoginVerifyActivity.
        return activity is LoginVerifyActivity
    }

    override fun createAccountFragment(): Fragment {
        // Each call creates a new fragment instance.
        return AccountFragment()
    }

}
