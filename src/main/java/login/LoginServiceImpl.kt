package login

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import annotations.ComponentBinding
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.business.user.mainland.ui.onekey.LoginProxyActivity
import k.LoginVerifyContract
import user.ui.LoginLauncher

@ComponentBinding(LoginLauncher::class)
class LoginServiceImpl : LoginLauncher {
    /**
     * The body is empty: no fragment is shown and the callback is never invoked.
     */
    override fun <T : Parcelable> showLogin(
        fm: FragmentManager,
        loginParams: LoginParams<T>,
        callback: ((Boolean) -> Unit)?
    ) {
    }

    override fun <T : Parcelable> createContract(): LoginVerifyContract<LoginParams<T>, LoginResultParams<T>> {
        return LoginContract()
    }


    /**
     * Result transport is fixed: the activity must return its result under the "login_result" key.
     */
    class LoginContract<T: Parcelable>: LoginVerifyContract<LoginParams<T>, LoginResultParams<T>>() {
        override fun createIntent(context: Context, input: LoginParams<T>): Intent {
            return LoginProxyActivity.createIntent<T>(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResultParams<T> {
            // A missing intent or a missing "login_result" extra yields a default
            // LoginResultParams, so callers never receive null.
            return intent?.getParcelableExtra("login_result") ?: LoginResultParams()
        }

    }
}
