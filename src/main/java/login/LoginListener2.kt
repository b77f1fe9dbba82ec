/*
 * A page passes one listener into a login flow. The flow calls back to switch channel, to run a
 * platform login while driving the given loading listener, to report the chosen login type, and to
 * deliver the result.
 */
package login

import android.app.Activity
import android.content.Context
import com.pelneren.moss.common.bean.user.UserBean

/** What a login flow tells the page that started it. */
interface LoginListener2 {
    /**
     * These are the channels that a platform login or a switch can target.
     */
    enum class Channel { PHONE, WECHAT }

    /** Shown over a login page while a channel login runs. */
    interface LoadingListener {
        fun showLoading()
        fun hideLoading()
    }

    /** Leave the current login for another channel (the phone login when one-key is not available). */
    fun onSwitchLogin(canUseSystemOperatorLogin: Boolean, context: Context, platform: Channel?, isRootPage: Boolean, loginletData: Int = 0)

    fun onPlatformLogin(activity: Activity, platform: Channel, listener: LoadingListener)

    fun onLoginTypeReport(loginType: String)

    /** isFinal: no other channel is offered after a failure. */
    fun onLoginResult(result: Boolean, resultCode: Int, errorMsg: String = "", user: UserBean? = null, isFinal: Boolean = false)
}
