/*
 * Gathers the account calls used across the app: opening profiles, adding logout and log-off
 * callbacks through a FragmentManager, fetching the IP location in a coroutine, and checking for
 * the login verification activity. Login starts either through an activity-result contract or
 * through showLogin on a FragmentManager with an optional callback.
 */
package app.login

import android.os.Parcelable
import com.pelneren.moss.business.user.api.LoginParams
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.business.user.api.LoginResultParams

/**
 * Account screens and session: profile, logout and log-off listeners, IP location. UserImpl implements it.
 */
interface UserApi {
    fun openUserProfile(context: Context, userId: String, entrance: String)

    fun addLogoutListener(fm: FragmentManager, onLogout: () -> Unit)

    fun addLogoffListener(fm: FragmentManager, onLogoff: () -> Unit)

    fun isGuestAllowed(): Boolean

    /** Whether the account page offers to export the account's details (a signed-in, non-anonymous account). */
    fun isFeatureEnabled(): Boolean

    /**
     * A suspend function that returns Unit, so the location is not handed back to the caller.
     */
    suspend fun fetchIpLocation()

    fun isLoginVerifyActivity(activity: AppCompatActivity): Boolean

    fun createAccountFragment(): Fragment

    /** The contract that starts the login page and reads its result. */
    fun <T : Parcelable> getContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>>

    fun <T : Parcelable> showLogin(fm: FragmentManager, loginParams: LoginParams<T>, function: ((Boolean) -> Unit)? = null)
}
