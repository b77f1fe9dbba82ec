/*
 * Binds the login implementation to LoginLauncher and offers two ways to run it. The first is an
 * ActivityResultContract that opens LoginProxyActivity and reads its result. The second is
 * showLogin, which adds a headless LoginHostFragment that launches that contract once and reports
 * success to a callback. Parameters reach the fragment through its arguments bundle, so they
 * survive recreation, and the fragment clears its callback and removes itself after the first
 * result.
 */
package login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import annotations.ComponentBinding
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.business.user.api.LoginResultParams
import com.pelneren.moss.business.user.mainland.ui.onekey.LoginProxyActivity
import user.ui.LoginLauncher

@ComponentBinding(LoginLauncher::class)
class LoginServiceImpl : LoginLauncher {
    /**
     * Starts the login over the given fragments through a headless fragment, which hands the
     * outcome to the callback and removes itself.
     */
    override fun <T : Parcelable> showLogin(
        fm: FragmentManager,
        loginParams: LoginParams<T>,
        callback: ((Boolean) -> Unit)?
    ) {
        val host = LoginHostFragment()
        host.arguments = Bundle().apply { putParcelable(LoginHostFragment.KEY_PARAMS, loginParams) }
        host.callback = callback
        // commitAllowingStateLoss lets this run even after state is saved; the fragment's onCreate
        // then starts the login.
        fm.beginTransaction().add(host, LoginHostFragment.TAG).commitAllowingStateLoss()
    }

    override fun <T : Parcelable> createContract(): ActivityResultContract<LoginParams<T>, LoginResultParams<T>> {
        return LoginContract()
    }


    class LoginContract<T: Parcelable>: ActivityResultContract<LoginParams<T>, LoginResultParams<T>>() {
        override fun createIntent(context: Context, input: LoginParams<T>): Intent {
            return LoginProxyActivity.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResultParams<T> {
            // A missing intent or a missing login_result extra yields a default LoginResultParams,
            // whatever the resultCode.
            return intent?.getParcelableExtra("login_result") ?: LoginResultParams()
        }

    }

    /** Launches the login for showLogin and reports whether it succeeded. */
    class LoginHostFragment : Fragment() {
        var callback: ((Boolean) -> Unit)? = null

        /**
         * Registered during construction, before the fragment is created, as
         * registerForActivityResult requires.
         */
        private val launcher: ActivityResultLauncher<LoginParams<Parcelable>> =
            registerForActivityResult(LoginContract<Parcelable>()) { result ->
                callback?.invoke(result.success)
                // Cleared so the caller is notified only once.
                callback = null
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Launches only on first creation; after recreation the launch is already pending, and
            // its result arrives at the newly registered launcher.
            if (savedInstanceState == null) {
                @Suppress("DEPRECATION")
                val params = requireArguments().getParcelable<LoginParams<Parcelable>>(KEY_PARAMS) ?: LoginParams()
                launcher.launch(params)
            }
        }

        companion object {
            const val TAG = "LoginHostFragment"
            const val KEY_PARAMS = "login_params"
        }
    }
}
