/*
 * Implements UserApi with listener setters and logout that do nothing. getContract hands out a new
 * LoginContract on each call.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentManager
import annotations.ComponentMapping
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams

@ComponentMapping(UserApi::class)
class LoginCheckImpl : UserApi {

    /**
     * The contract ignores its input, context, result code and returned Intent: it always builds
     * an empty Intent and yields a default LoginResultParams.
     */
    class LoginContract<T : Parcelable> : ActivityResultContract<LoginParams<T>, LoginResultParams<T>>() {

        override fun createIntent(context: Context, input: LoginParams<T>): Intent {
            return Intent()
        }

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResultParams<T> {
            return LoginResultParams()
        }
    }

    override fun setLogoffListener(fm: FragmentManager, onLogoff: () -> Unit) {
        return
    }

    override fun setLogoutListener(fm: FragmentManager, onLogout: Function0<Unit>) {
        return
    }

    override suspend fun logout()  = Unit


    /**
     * The type parameter only fixes the contract's parcelable type; the returned contract behaves
     * the same for every T.
     */
    override fun <T : Parcelable> getContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>> {
        return LoginContract()
    }
}
