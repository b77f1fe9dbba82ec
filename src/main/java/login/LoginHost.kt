/*
 * Callers start a flow and pass a listener that receives its outcome; they can also dismiss the
 * page, reset the state, or ask whether an activity is the login page.
 */
package login

import android.app.Activity
import android.content.Context
import app.account.service.AccountService

/**
 * The login page host registered with AccountManager (the one-key carrier login): starts a login
 * flow for a page, closes its own page, and is released when the page that asked goes away.
 */
interface LoginHost : AccountService {
    fun startOneKeyLogin(context: Context, listener: LoginListener2)

    fun dismissLoginPage()

    fun resetLoginState()

    fun isLoginAuthActivity(activity: Activity): Boolean
}
