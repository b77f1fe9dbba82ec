// Stand-in for Umeng's one-key carrier login (UMVerify, built on Aliyun number auth; not served): a
// plain stand-in. This machine has no SIM and no carrier network, so asking for a login token or
// pre-fetching the number always fails, with the SDK's JSON result posted to the listener on the main
// thread; the auth page is never shown.
package com.umeng.umverify

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthUIConfig

class UMVerifyHelper private constructor(private var tokenListener: UMTokenResultListener?) {
    var sdkInfo: String? = null
        private set
    var uiConfig: UMAuthUIConfig? = null
        private set
    var uiClickListener: UMAuthUIControlClickListener? = null
        private set
    private var loggerEnabled = false
    private val main = Handler(Looper.getMainLooper())

    fun setAuthListener(listener: UMTokenResultListener?) {
        tokenListener = listener
    }

    fun setLoggerEnable(enable: Boolean) {
        loggerEnabled = enable
    }

    fun setAuthSDKInfo(info: String) {
        sdkInfo = info
    }

    fun setAuthUIConfig(config: UMAuthUIConfig) {
        uiConfig = config
    }

    fun setUIClickListener(listener: UMAuthUIControlClickListener) {
        uiClickListener = listener
    }

    fun accelerateLoginPage(timeout: Int, listener: UMPreLoginResultListener) {
        main.post { listener.onTokenFailed(VENDOR, NO_SIM) }
    }

    fun getLoginToken(context: Context, timeout: Int) {
        val listener = tokenListener
        main.post { listener?.onTokenFailed(NO_SIM) }
    }

    fun quitLoginPage() {}

    fun hideLoginLoading() {}

    companion object {
        const val CODE_NO_SIM = "600007"
        private const val VENDOR = "none"
        private const val NO_SIM = "{\"code\":\"$CODE_NO_SIM\",\"msg\":\"no SIM card\"}"

        /**
         * Each call builds a fresh helper, so settings made on one don't reach the next, while
         * Umeng's getInstance returns one shared helper.
         */
        @JvmStatic
        fun getInstance(context: Context, listener: UMTokenResultListener?): UMVerifyHelper = UMVerifyHelper(listener)
    }
}
