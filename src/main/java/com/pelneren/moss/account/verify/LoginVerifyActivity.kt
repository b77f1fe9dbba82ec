/*
 * Hosts LoginVerifyFragment in a container activity and offers an ActivityResultContract that
 * starts it with LoginVerifyParams and turns its reply into a LoginVerifyResult. The params travel
 * as an intent extra under PARAMS_KEY. The fragment receives the whole extras bundle as its
 * arguments. Only a RESULT_OK reply is read, under RESULT_KEY.
 */
package com.pelneren.moss.account.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import account.verify.LoginVerifyFragment
import app.params.BundleKey
import app.params.putExtra
import app.params.readValue
import com.pelneren.moss.account.util.LoginType
import com.pelneren.moss.account.util.LoginVerifyParams
import com.pelneren.moss.account.util.LoginVerifyResult
import com.pelneren.moss.common.ui.activity.ContainerActivity

class LoginVerifyActivity : ContainerActivity<LoginVerifyFragment>() {

    override fun createContentFragment(): LoginVerifyFragment {
        // The launch intent's extras are passed on unchanged, so the fragment finds the params
        // under PARAMS_KEY.
        return LoginVerifyFragment().also { it.arguments = intent.extras }
    }

    companion object {
        const val PARAMS_KEY = "LOGIN_VERIFY_PARAMS"
        const val RESULT_KEY = "LOGIN_VERIFY_RESULT"

        fun contract() = object : ActivityResultContract<LoginVerifyParams, LoginVerifyResult>() {
            override fun createIntent(context: Context, input: LoginVerifyParams): Intent {
                return Intent(context, LoginVerifyActivity::class.java).apply {
                    putExtra(BundleKey(PARAMS_KEY, LoginVerifyParams::class.java), input)
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): LoginVerifyResult {
                return if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the returned intent must carry a value under RESULT_KEY, or the
                    // !! throws NullPointerException.
                    intent?.extras?.readValue(BundleKey(RESULT_KEY, LoginVerifyResult::class.java))!!
                } else {
                    // Cancel or any non-OK code becomes a failed result with LoginType.DEFAULT
                    // instead of null.
                    LoginVerifyResult(false, LoginType.DEFAULT)
                }
            }
        }
    }
}
