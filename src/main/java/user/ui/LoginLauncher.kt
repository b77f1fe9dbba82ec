/*
 * Two ways in, with the same generic params type: showLogin reports through an optional Boolean
 * callback, while createContract yields a contract whose result carries typed LoginResultParams.
 */
package user.ui

import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams

/** The login page behind UserApi: shown over a page's fragments, or started for a result. */
interface LoginLauncher {
    fun <T : Parcelable> showLogin(fm: FragmentManager, loginParams: LoginParams<T>, callback: ((Boolean) -> Unit)?)

    fun <T : Parcelable> createContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>>
}
