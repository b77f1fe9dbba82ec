/*
 * Hosts the phone login screen inside a container activity. Callers build an intent whose extra is
 * a nested bundle holding the login parameters. The activity passes that same bundle to the
 * fragment it creates, and it opens with a bottom transition.
 */
package com.pelneren.moss.business.user.mainland.ui.phone

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.pelneren.moss.business.user.api.LoginParams
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.params.BundleKey
import app.params.readValueQuietly

class PhoneLoginActivity : ContainerActivity<PhoneLoginFragment>() {
    
    val swipeBackEnabled: Boolean = true

    /**
     * Lazy, so the intent is read on first use. The value is null when the nested bundle is
     * absent.
     */
    private val loginParams: LoginParams<*>? by lazy { readLoginParams(this) }

    override val transitionConfig: ActivityTransition by lazy { createActivityConfig() }
    
    /**
     * Hands the whole nested bundle to the fragment factory, not just the parameters. The !! means
     * an intent that was not built by createIntent, and so lacks that bundle, throws here.
     */
    override fun createContentFragment(): PhoneLoginFragment = PhoneLoginFragment.factory.create(intent.getBundleExtra(KEY_ENTER_LOGIN_BUNDLE)!!)

    companion object {
        const val KEY_ENTER_LOGIN_PARAMS = "enter_login_params"

        const val KEY_LOGIN_RESULT = "login_result"

        const val KEY_ENTER_LOGIN_BUNDLE = "enter_login_bundle"

        // The parameters go into an inner bundle under KEY_ENTER_LOGIN_PARAMS, and that bundle
        // goes under KEY_ENTER_LOGIN_BUNDLE. Both createContentFragment and readLoginParams expect
        // this layout.
        fun createIntent(context: Context, loginParams: LoginParams<*>): Intent =
            Intent(context, PhoneLoginActivity::class.java).putExtra(
                KEY_ENTER_LOGIN_BUNDLE,
                bundleOf(KEY_ENTER_LOGIN_PARAMS to loginParams)
            )

        fun start(context: Context, loginParams: LoginParams<*>) = context.startActivity(createIntent(context, loginParams))

        private fun createActivityConfig(): ActivityTransition = ActivityTransition.BOTTOM

        private fun readLoginParams(activity: PhoneLoginActivity): LoginParams<*>? = activity.intent.getBundleExtra(KEY_ENTER_LOGIN_BUNDLE)?.readValueQuietly(BundleKey(KEY_ENTER_LOGIN_PARAMS, LoginParams::class.java))
    }
}
